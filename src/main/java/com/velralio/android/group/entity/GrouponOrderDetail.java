/*
 * Order detail record filled by fastjson from the order response. It holds amounts and dates as
 * text, flags for what the user may do next, error fields, product info and the ticket list. Each
 * field's JSONField name equals the field name, so keys map one to one, and keys absent from the
 * JSON leave Java defaults (null, false, 0). OrderRefundDialog reads canCanceledTicketCount and
 * the product's sale price from it. The class does not implement Serializable.
 */
package com.velralio.android.group.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class GrouponOrderDetail {
    /**
     * Total kept as a String; it is not parsed anywhere in this class.
     */
    @JSONField(name = "amount")
    private String amount;
    @JSONField(name = "buyDate")
    private String buyDate;
    /**
     * canCancel, canPay and canRefundTicket default to false when the response omits them.
     */
    @JSONField(name = "canCancel")
    private boolean canCancel;
    @JSONField(name = "canPay")
    private boolean canPay;
    @JSONField(name = "canRefundTicket")
    private boolean canRefundTicket;
    /**
     * errorCode, errorMessage and isError are carried alongside the order data; this class does
     * not check them itself.
     */
    @JSONField(name = "errorCode")
    private int errorCode;
    @JSONField(name = "errorMessage")
    private String errorMessage;
    @JSONField(name = "gorderId")
    private String gorderId;
    @JSONField(name = "isError")
    private boolean isError;
    @JSONField(name = "orderId")
    private String orderId;
    @JSONField(name = "orderStatus")
    private String orderStatus;
    @JSONField(name = "phoneNumber")
    private String phoneNumber;
    /**
     * Holds the product data; OrderRefundDialog parses its sale price text as a double.
     */
    @JSONField(name = "productDetailInfo")
    private ProductDetailInfo productDetailInfo;
    @JSONField(name = "ticketStatusSummary")
    private TicketStatusSummary ticketStatusSummary;
    /**
     * ticketInfos is null when the key is missing; ticketCount is a separate number and is not
     * derived from this list's size.
     */
    @JSONField(name = "ticketInfos")
    private ArrayList<TicketInfosEntity> ticketInfos;
    @JSONField(name = "ticketCount")
    private int ticketCount;
    /**
     * Used by OrderRefundDialog as the largest number of tickets the user can pick for a refund.
     */
    @JSONField(name = "canCanceledTicketCount")
    private int canCanceledTicketCount;

    /**
     * skipProductDetail and changePriceDesc default to false and null when absent.
     */
    @JSONField(name = "skipProductDetail")
    private boolean skipProductDetail;
    @JSONField(name = "changePriceDesc")
    private String  changePriceDesc;

    public String getChangePriceDesc() {
        return changePriceDesc;
    }

    public void setChangePriceDesc(String changePriceDesc) {
        this.changePriceDesc = changePriceDesc;
    }

    public boolean isSkipProductDetail() {
        return skipProductDetail;
    }

    public void setSkipProductDetail(boolean skipProductDetail) {
        this.skipProductDetail = skipProductDetail;
    }

    public int getTicketCount() {
        return ticketCount;
    }

    public void setTicketCount(int ticketCount) {
        this.ticketCount = ticketCount;
    }

    public int getCanCanceledTicketCount() {
        return canCanceledTicketCount;
    }

    public void setCanCanceledTicketCount(int canCanceledTicketCount) {
        this.canCanceledTicketCount = canCanceledTicketCount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setBuyDate(String buyDate) {
        this.buyDate = buyDate;
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public void setCanPay(boolean canPay) {
        this.canPay = canPay;
    }

    public void setCanRefundTicket(boolean canRefundTicket) {
        this.canRefundTicket = canRefundTicket;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setGorderId(String gorderId) {
        this.gorderId = gorderId;
    }

    /**
     * Named setIsError to match the isError field and JSON key; the matching reader is getIsError.
     */
    public void setIsError(boolean isError) {
        this.isError = isError;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProductDetailInfo(ProductDetailInfo productDetailInfo) {
        this.productDetailInfo = productDetailInfo;
    }

    public void setTicketStatusSummary(TicketStatusSummary ticketStatusSummary) {
        this.ticketStatusSummary = ticketStatusSummary;
    }

    public void setTicketInfos(ArrayList<TicketInfosEntity> ticketInfos) {
        this.ticketInfos = ticketInfos;
    }

    public String getAmount() {
        return amount;
    }

    public String getBuyDate() {
        return buyDate;
    }

    /**
     * The boolean getters here use the get prefix (getCanCancel, getCanPay, getCanRefundTicket,
     * getIsError) rather than is, except for isSkipProductDetail.
     */
    public boolean getCanCancel() {
        return canCancel;
    }

    public boolean getCanPay() {
        return canPay;
    }

    public boolean getCanRefundTicket() {
        return canRefundTicket;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getGorderId() {
        return gorderId;
    }

    public boolean getIsError() {
        return isError;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public ProductDetailInfo getProductDetailInfo() {
        return productDetailInfo;
    }

    public TicketStatusSummary getTicketStatusSummary() {
        return ticketStatusSummary;
    }

    public ArrayList<TicketInfosEntity> getTicketInfos() {
        return ticketInfos;
    }

    /**
     * Prints the fields from amount through ticketInfos; ticketCount, canCanceledTicketCount,
     * skipProductDetail and changePriceDesc are not included.
     */
    @Override
    public String toString() {
        return "GrouponOrderDetail{" +
                "amount='" + amount + '\'' +
                ", buyDate='" + buyDate + '\'' +
                ", canCancel=" + canCancel +
                ", canPay=" + canPay +
                ", canRefundTicket=" + canRefundTicket +
                ", errorCode=" + errorCode +
                ", errorMessage='" + errorMessage + '\'' +
                ", gorderId='" + gorderId + '\'' +
                ", isError=" + isError +
                ", orderId='" + orderId + '\'' +
                ", orderStatus='" + orderStatus + '\'' +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", productDetailInfo=" + productDetailInfo +
                ", ticketStatusSummary=" + ticketStatusSummary +
                ", ticketInfos=" + ticketInfos +
                '}';
    }

    /**
     * One ticket row with a status and a ticket number, both text mapped from keys of the same
     * name; its toString prints only the status.
     */
    public static class TicketInfosEntity {
        public void setStatus(String status) {
            this.status = status;
        }

        @JSONField(name = "status")
        private String status;

        public String getStatus() {
            return status;
        }

        @JSONField(name = "ticketNo")
        private String ticketNo;

        public String getTicketNo() {
            return ticketNo;
        }

        public void setTicketNo(String ticketNo) {
            this.ticketNo = ticketNo;
        }

        @Override
        public String toString() {
            return "TicketInfosEntity{" +
                    "status='" + status + '\'' +
                    '}';
        }
    }
}
