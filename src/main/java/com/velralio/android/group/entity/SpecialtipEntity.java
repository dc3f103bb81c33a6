/*
 * Serializable bean nested in PurnotesEntity as its specialtip, holding four unannotated strings
 * that are stored and returned as given, with no parsing of refundd, refundt, tlimit or sfee.
 */
package com.velralio.android.group.entity;

import java.io.Serializable;

public class SpecialtipEntity implements Serializable {

	private String refundd;
	private String refundt;
	private String tlimit;
	private String sfee;
	public void setRefundd(String refundd) {
		this.refundd = refundd;
	}
	public void setRefundt(String refundt) {
		this.refundt = refundt;
	}
	public void setTlimit(String tlimit) {
		this.tlimit = tlimit;
	}
	public void setSfee(String sfee) {
		this.sfee = sfee;
	}
	public String getRefundd() {
		return refundd;
	}
	public String getRefundt() {
		return refundt;
	}
	public String getTlimit() {
		return tlimit;
	}
	public String getSfee() {
		return sfee;
	}
}
