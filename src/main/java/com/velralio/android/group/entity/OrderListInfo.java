/*
 * Describes one order entry through private fields exposed by accessor pairs, where both methods
 * of a pair carry the same fastjson key, so reading and writing use one name. Prices stay strings
 * as received, and a nested TicketStatusSummary carries the per-state counts. Because the class is
 * Serializable, the nested summary is serialized with it, which requires TicketStatusSummary to
 * stay Serializable.
 */
package com.velralio.android.group.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class OrderListInfo implements Serializable {
    private String gorderId;
    /**
     * count is an int and stays 0 when the key is missing.
     */
    private int count;
    /**
     * unitPrice and sumPrice are plain strings; nothing here ties sumPrice to count times
     * unitPrice.
     */
    private String unitPrice;
    private String sumPrice;
    private String hotelName;
    private String productName;
    private String startDate;  //到店日期
    private String endDate;  //离店日期
    // 改价提示
    private String changePriceDesc;

    /**
     * Stays null when the response has no ticketStatusSummary object.
     */
    private TicketStatusSummary ticketStatusSummary;

    @JSONField(name = "gorderId")
    public String getGorderId() {
        return gorderId;
    }

    @JSONField(name = "gorderId")
    public void setGorderId(String gorderId) {

        this.gorderId = gorderId;
    }

    @JSONField(name = "count")
    public int getCount() {
        return count;
    }

    @JSONField(name = "count")
    public void setCount(int count) {
        this.count = count;
    }

    @JSONField(name = "unitPrice")
    public String getUnitPrice() {
        return unitPrice;
    }

    @JSONField(name = "unitPrice")
    public void setUnitPrice(String unitPrice) {
        this.unitPrice = unitPrice;
    }

    @JSONField(name = "sumPrice")
    public String getSumPrice() {
        return sumPrice;
    }

    @JSONField(name = "sumPrice")
    public void setSumPrice(String sumPrice) {
        this.sumPrice = sumPrice;
    }

    /**
     * Both accessors bind to the key hotelName through the annotation, so a rename must keep it.
     */
    @JSONField(name = "hotelName")
    public String getHotelName() {
        return this.hotelName;
    }

    @JSONField(name = "hotelName")
    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    @JSONField(name = "productName")
    public String getProductName() {
        return productName;
    }

    @JSONField(name = "productName")
    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Bound to the key startDate although the accessor is named ArriveDate; without the annotation
     * fastjson would derive the name arriveDate from the accessor instead.
     */
    @JSONField(name = "startDate")
    public String getArriveDate() {
        return startDate;
    }

    @JSONField(name = "startDate")
    public void setArriveDate(String arriveDate) {
        this.startDate = arriveDate;
    }

    @JSONField(name = "endDate")
    public String getLeaveDate() {
        return endDate;
    }

    /**
     * The leave date splits its names the same way: key endDate, accessor LeaveDate, field
     * endDate.
     */
    @JSONField(name = "endDate")
    public void setLeaveDate(String leaveDate) {
        this.endDate = leaveDate;
    }

    @JSONField(name = "ticketStatusSummary")
    public TicketStatusSummary getTicketStatusSummary() {
        return ticketStatusSummary;
    }

    @JSONField(name = "ticketStatusSummary")
    public void setTicketStatusSummary(TicketStatusSummary ticketStatusSummary) {
        this.ticketStatusSummary = ticketStatusSummary;
    }

	/**
	 * changePriceDesc stays null when the key is absent.
	 */
	@JSONField(name = "changePriceDesc")
	public String getChangePriceDesc() {
		return changePriceDesc;
	}

	@JSONField(name = "changePriceDesc")
	public void setChangePriceDesc(String changePriceDesc) {
	 	this.changePriceDesc = changePriceDesc;
	}
}
