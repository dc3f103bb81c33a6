/*
 * Plain Serializable bean of four unannotated strings held inside PurnotesEntity; none is parsed,
 * so numeric-looking fields such as breaknum stay text.
 */
package com.velralio.android.group.entity;

import java.io.Serializable;

public class PurnotesServiceEntity implements Serializable {

	private String breaknum;

	private String feebed;

	private String upgrades;
	/**
	 * feebreak and feebed are independent strings; nothing links either one to breaknum.
	 */
	private String feebreak;

	public void setFeebreak(String feebreak) {
		this.feebreak = feebreak;
	}

	public void setBreaknum(String breaknum) {
		this.breaknum = breaknum;
	}

	public void setFeebed(String feebed) {
		this.feebed = feebed;
	}

	public void setUpgrades(String upgrades) {
		this.upgrades = upgrades;
	}

	public String getFeebreak() {
		return feebreak;
	}

	public String getBreaknum() {
		return breaknum;
	}

	public String getFeebed() {
		return feebed;
	}

	public String getUpgrades() {
		return upgrades;
	}
}
