/*
 * Describes one entry of the Quans list in OldOrderDetailEntity; fastjson fills its public fields
 * from the annotated keys, and the class has no logic of its own.
 */
package com.velralio.android.group.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Date;

public class OldOrderDetailQuansEntity {
    @JSONField(name = "BookingStatus")
    public int bookingStatus;
    /**
     * fastjson turns EffectEndTime and EffectStartTime into java.util.Date, unlike the date
     * strings kept as text in OldOrderDetailReservationEntity.
     */
    @JSONField(name = "EffectEndTime")
    public Date effectEndTime;
    @JSONField(name = "EffectStartTime")
    public Date effectStartTime;
    @JSONField(name = "GrouponID")
    public int grouponID;
    @JSONField(name = "IsAllowBooking")
    public boolean isAllowBooking;
    @JSONField(name = "IsAllowRefund")
    public boolean isAllowRefund;
    @JSONField(name = "Mobile")
    public String mobile;
    @JSONField(name = "OrderID")
    public int orderID;
    @JSONField(name = "ProdId")
    public int prodId;
    @JSONField(name = "ProdName")
    public String prodName;
    @JSONField(name = "ProviderID")
    public int providerID;
    @JSONField(name = "QuanCode")
    public String quanCode;
    @JSONField(name = "QuanID")
    public int quanID;
    @JSONField(name = "QuanPwd")
    public String quanPwd;
    @JSONField(name = "QuanType")
    public int quanType;
    /**
     * Status is text while bookingStatus and quanType are ints; none of them is interpreted here.
     */
    @JSONField(name = "Status")
    public String status;
}
