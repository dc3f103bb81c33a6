/*
 * Serializable bean nested in PurnotesEntity that holds four strings and a phone list, with no
 * annotations or checks.
 */
package com.velralio.android.group.entity;

import java.io.Serializable;
import java.util.List;

public class ReserveinfoEntity implements Serializable {

	private String phone;
	private String rtime;
	private String rtype;
	private String runit;
	/**
	 * phoneList and phone are set separately; nothing keeps phone among the list entries or keeps
	 * the list non-null.
	 */
	private List<String> phoneList;

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setRtime(String rtime) {
		this.rtime = rtime;
	}

	public void setRtype(String rtype) {
		this.rtype = rtype;
	}

	public void setRunit(String runit) {
		this.runit = runit;
	}

	public void setPhoneList(List<String> phoneList) {
		this.phoneList = phoneList;
	}

	public String getPhone() {
		return phone;
	}

	public String getRtime() {
		return rtime;
	}

	public String getRtype() {
		return rtype;
	}

	public String getRunit() {
		return runit;
	}

	/**
	 * Returns the stored list itself, so any change a caller makes to it shows up here.
	 */
	public List<String> getPhoneList() {
		return phoneList;
	}

}
