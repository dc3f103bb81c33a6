/*
 * Holds a list of MyElongInvoiceAddressEntity items and a count, which fastjson fills through the
 * annotated accessors from the keys Addresses and TotalCount.
 */
package com.velralio.android.group.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;
import java.util.ArrayList;

public class MyElongInvoiceAddressListEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private ArrayList<MyElongInvoiceAddressEntity> addresses;
	/**
	 * Bound to the key TotalCount despite its spelling; stored as received and never checked
	 * against the list size.
	 */
	private int totleCount;
	
	@JSONField(name = "Addresses")
	public ArrayList<MyElongInvoiceAddressEntity> getAddresses() {
		return addresses;
	}
	@JSONField(name = "Addresses")
	public void setAddresses(ArrayList<MyElongInvoiceAddressEntity> addresses) {
		this.addresses = addresses;
	}
	
	@JSONField(name = "TotalCount")
	public int getTotleCount() {
		return totleCount;
	}
	@JSONField(name = "TotalCount")
	public void setTotleCount(int totleCount) {
		this.totleCount = totleCount;
	}
	
	
}
