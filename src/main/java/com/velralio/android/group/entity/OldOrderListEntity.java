package com.velralio.android.group.entity;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * The type Old order list entity. 我的订单实体
 */
public class OldOrderListEntity {
    /** The Booking nums. */
    @JSONField(name = "BookingNums")
    public int bookingNums;

    /** The Booking tel. */
    @JSONField(name = "BookingTel")
    public String bookingTel;

    /** The Groupon id. */
    @JSONField(name = "GrouponID")
    public int grouponID;

    /** The Is allow continue pay. */
    @JSONField(name = "IsAllowContinuePay")
    public boolean isAllowContinuePay;

    /** The Is allow refund. */
    @JSONField(name = "IsAllowRefund")
    public boolean isAllowRefund;

    /** The Is invoice. */
    @JSONField(name = "IsInvoice")
    public boolean isInvoice;

    /** The New pay status. */
    @JSONField(name = "NewPayStatus")
    public int newPayStatus;

    /** The Order id. */
    @JSONField(name = "OrderID")
    public String orderID;

    /** The Order status. */
    @JSONField(name = "OrderStatus")
    public int orderStatus;

    /** The Pay provider. */
    @JSONField(name = "PayProvider")
    public String payProvider;

    /** The Pay status. */
    @JSONField(name = "PayStatus")
    public int payStatus;

    /** The Pay type. */
    @JSONField(name = "PayType")
    public String payType;

    /** The Prod id. */
    @JSONField(name = "ProdId")
    public int prodId;

    /** The Prod name. */
    @JSONField(name = "ProdName")
    public String prodName;

    /** The Prod type. */
    @JSONField(name = "ProdType")
    public int prodType;

    /** The Sale price. */
    @JSONField(name = "SalePrice")
    public int salePrice;

    /** The Telephone. */
    @JSONField(name = "Telephone")
    public String telephone;

    /**
     * TotalPrice is a double here but a String in OldOrderDetailEntity, and SalePrice is an int.
     * OrderID and TradeNo are strings here, while the detail entity reads them as int and long, so
     * the two classes cannot share parsing code for these keys.
     */
    @JSONField(name = "TotalPrice")
    public double totalPrice;

    /** The Trade no. */
    @JSONField(name = "TradeNo")
    public String tradeNo;

}
