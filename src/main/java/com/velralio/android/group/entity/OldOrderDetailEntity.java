/*
 * Receives an order detail response through fastjson, which fills the public fields from the keys
 * named in their annotations, including a list of OldOrderDetailQuansEntity and one nested
 * OldOrderDetailReservationEntity. The only logic is getInvoiceModeString, which turns invoiceMode
 * into display text.
 */
package com.velralio.android.group.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 我的订单团购详情
 */
public class OldOrderDetailEntity {

    @JSONField(name = "ErrorCode")
    public String errorCode;
    @JSONField(name = "ErrorMessage")
    public String errorMessage;
    @JSONField(name = "GrouponOrderStatus")
    public int grouponOrderStatus;
    @JSONField(name = "GrouponPayStatus")
    public int grouponPayStatus;
    @JSONField(name = "InvoiceMode")
    public int invoiceMode;
    @JSONField(name = "IsAllowContinuePay")
    public boolean isAllowContinuePay;
    @JSONField(name = "IsAllowRefund")
    public boolean isAllowRefund;
    @JSONField(name = "IsError")
    public boolean isError;
    @JSONField(name = "IsInvoice")
    public boolean isInvoice;
    @JSONField(name = "Mobile")
    public String mobile;
    @JSONField(name = "NewPayStatus")
    public int newPayStatus;
    @JSONField(name = "OrderID")
    public int orderID;
    @JSONField(name = "OrderStatus")
    public String orderStatus;
    @JSONField(name = "PayStatus")
    public String payStatus;
    @JSONField(name = "ProdName")
    public String prodName;
    @JSONField(name = "ProdType")
    public int prodType;
    @JSONField(name = "Quans")
    public List<OldOrderDetailQuansEntity> quans;
    @JSONField(name = "Reservation")
    public OldOrderDetailReservationEntity reservation;
    @JSONField(name = "TotalPrice")
    public String totalPrice;
    /**
     * TradeNo is a long, so values beyond int range still fit.
     */
    @JSONField(name = "TradeNo")
    public long tradeNo;

    /**
     * Any invoiceMode other than 0, including negatives, gives the second message; a response
     * lacking InvoiceMode leaves the int default 0 and so gets the hotel-issued message.
     */
    public String getInvoiceModeString() {
        if (invoiceMode == 0) {
            return "本单由酒店提供发票";
        } else {
            return "本单由艺龙旅行网提供发票";
        }
    }

}
