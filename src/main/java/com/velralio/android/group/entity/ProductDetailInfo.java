/*
 * Holds product detail values that fastjson binds through annotations placed on the private
 * fields, while the getters and setters carry none. Hotel data, validity dates, invoice settings,
 * coordinates, rule text and price are each stored as received, without checks. The class does not
 * implement Serializable, so Java serialization of it fails.
 */
package com.velralio.android.group.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class ProductDetailInfo {

    /**
     * Each key equals its field name, and the annotation pins that key even if a field is renamed.
     */
    @JSONField(name = "bookingDesc")
    private String bookingDesc;
    @JSONField(name = "bookingPhoneNumber")
    private String bookingPhoneNumber;
    @JSONField(name = "cancelDesc")
    private String cancelDesc;
    @JSONField(name = "effectiveEndDate")
    private String effectiveEndDate;
    @JSONField(name = "effectiveStartDate")
    private String effectiveStartDate;
    @JSONField(name = "hotelAddress")
    private String hotelAddress;
    /**
     * hotelId is text while productId is an int, so the two ids are handled as different types.
     */
    @JSONField(name = "hotelId")
    private String hotelId;
    @JSONField(name = "hotelName")
    private String hotelName;
    @JSONField(name = "invoiceText")
    private String invoiceText;
    /**
     * invoiceType is an int code and invoiceText a separate string; nothing here keeps the two
     * consistent.
     */
    @JSONField(name = "invoiceType")
    private int invoiceType;
    /**
     * The coordinates stay strings and must be parsed before any numeric use; a missing key leaves
     * them null.
     */
    @JSONField(name = "latitude")
    private String latitude;
    @JSONField(name = "longitude")
    private String longitude;
    @JSONField(name = "productId")
    private int productId;
    @JSONField(name = "productName")
    private String productName;
    /**
     * productURL is stored as given, with no format check.
     */
    @JSONField(name = "productURL")
    private String productURL;
    @JSONField(name = "ruleDescription")
    private String ruleDescription;
    /**
     * salePrice is a string, like the amounts in PriceEntity, and is never parsed here.
     */
    @JSONField(name = "salePrice")
    private String salePrice;

    /**
     * The cancelDesc accessors sit apart from the others but do the same thing: a plain read and
     * write of the field.
     */
    public String getCancelDesc() {
        return cancelDesc;
    }

    public void setCancelDesc(String cancelDesc) {
        this.cancelDesc = cancelDesc;
    }

    /**
     * Setters assign without checks, so a null or empty value overwrites whatever was stored
     * before.
     */
    public void setBookingDesc(String bookingDesc) {
        this.bookingDesc = bookingDesc;
    }

    public void setBookingPhoneNumber(String bookingPhoneNumber) {
        this.bookingPhoneNumber = bookingPhoneNumber;
    }

    public void setEffectiveEndDate(String effectiveEndDate) {
        this.effectiveEndDate = effectiveEndDate;
    }

    public void setEffectiveStartDate(String effectiveStartDate) {
        this.effectiveStartDate = effectiveStartDate;
    }

    public void setHotelAddress(String hotelAddress) {
        this.hotelAddress = hotelAddress;
    }

    public void setHotelId(String hotelId) {
        this.hotelId = hotelId;
    }

    public void setHotelName(String hotelName) {
        this.hotelName = hotelName;
    }

    public void setInvoiceText(String invoiceText) {
        this.invoiceText = invoiceText;
    }

    public void setInvoiceType(int invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductURL(String productURL) {
        this.productURL = productURL;
    }

    public void setRuleDescription(String ruleDescription) {
        this.ruleDescription = ruleDescription;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * Getters return the stored value: null for any string key the response lacked and 0 for the
     * int fields.
     */
    public String getBookingDesc() {
        return bookingDesc;
    }

    public String getBookingPhoneNumber() {
        return bookingPhoneNumber;
    }

    public String getEffectiveEndDate() {
        return effectiveEndDate;
    }

    public String getEffectiveStartDate() {
        return effectiveStartDate;
    }

    public String getHotelAddress() {
        return hotelAddress;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getHotelName() {
        return hotelName;
    }

    public String getInvoiceText() {
        return invoiceText;
    }

    public int getInvoiceType() {
        return invoiceType;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductURL() {
        return productURL;
    }

    public String getRuleDescription() {
        return ruleDescription;
    }

    public String getSalePrice() {
        return salePrice;
    }
}
