/*
 * Groups a ReserveinfoEntity, a PurnotesServiceEntity and a SpecialtipEntity, plus isinvoice and
 * hourlytime kept as strings. It is a plain Serializable bean with no annotations, and all three
 * nested types are Serializable too, which Java serialization of the whole object requires.
 */
package com.velralio.android.group.entity;

import java.io.Serializable;

public class PurnotesEntity implements Serializable {

	private ReserveinfoEntity reserveinfo;
	/**
	 * isinvoice is a string, not a boolean, and nothing here parses it.
	 */
	private String isinvoice;
	private PurnotesServiceEntity service;
	private SpecialtipEntity specialtip;
	private String hourlytime;
	public void setReserveinfo(ReserveinfoEntity reserveinfo) {
		this.reserveinfo = reserveinfo;
	}
	public void setIsinvoice(String isinvoice) {
		this.isinvoice = isinvoice;
	}
	public void setService(PurnotesServiceEntity service) {
		this.service = service;
	}
	public void setSpecialtip(SpecialtipEntity specialtip) {
		this.specialtip = specialtip;
	}
	public void setHourlytime(String hourlytime) {
		this.hourlytime = hourlytime;
	}
	public ReserveinfoEntity getReserveinfo() {
		return reserveinfo;
	}
	public String getIsinvoice() {
		return isinvoice;
	}
	public PurnotesServiceEntity getService() {
		return service;
	}
	public SpecialtipEntity getSpecialtip() {
		return specialtip;
	}
	public String getHourlytime() {
		return hourlytime;
	}

}
