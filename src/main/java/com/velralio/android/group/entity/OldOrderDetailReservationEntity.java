/*
 * Holds the Reservation object nested in OldOrderDetailEntity; its date fields stay raw strings,
 * and IsBooking is an int rather than a boolean, so callers compare it numerically.
 */
package com.velralio.android.group.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class OldOrderDetailReservationEntity {
    @JSONField(name = "AheadDays")
    public int aheadDays;
    @JSONField(name = "ContactPhone")
    public String contactPhone;
    @JSONField(name = "EndAvailableDate")
    public String endAvailableDate;
    @JSONField(name = "IsBooking")
    public int isBooking;
    @JSONField(name = "NotApplicableDate")
    public String notApplicableDate;
    @JSONField(name = "StartAvailableDate")
    public String startAvailableDate;
}
