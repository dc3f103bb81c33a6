/*
 * Plain Serializable bean that carries the values used to fill in a group-buy order, with a getter
 * and setter per field and no logic or JSON annotations. Every scalar, including the coordinates,
 * dates and max, is stored as a String exactly as set. Any parsing or validation therefore happens
 * in the code that reads these values.
 */
package com.velralio.android.group.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 此实体主要用在填写团购订单时候使用
 */
public class FillOrderParam implements Serializable {

    private String hotelname;
    private String shortName;
    private String tel;
    /**
     * Longitude and latitude stay as text; nothing here converts or range-checks them.
     */
    private String lon;
    private String lat;
    /**
     * Java serialization of this object also writes price, purnotes and every element of imgs and
     * service, so those types must be Serializable too or the write fails.
     */
    private PriceEntity price;
    private PurnotesEntity purnotes;
    private String useBeginDate;
    private String useEndDate;
    /**
     * Kept as a String; readers must parse it before using it as a number.
     */
    private String max;
    private String invoiceType;
    private String id;
    private List<ImgsEntity> imgs;
    private List<ServiceEntity> service;


    public void setHotelname(String hotelname) {
        this.hotelname = hotelname;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setPrice(PriceEntity price) {
        this.price = price;
    }

    public void setPurnotes(PurnotesEntity purnotes) {
        this.purnotes = purnotes;
    }

    public void setUseBeginDate(String useBeginDate) {
        this.useBeginDate = useBeginDate;
    }

    public void setUseEndDate(String useEndDate) {
        this.useEndDate = useEndDate;
    }

    public void setMax(String max) {
        this.max = max;
    }

    public void setInvoiceType(String invoiceType) {
        this.invoiceType = invoiceType;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Stores the list reference it is given, not a copy, so later changes to the caller's list
     * show through getImgs.
     */
    public void setImgs(List<ImgsEntity> imgs) {
        this.imgs = imgs;
    }

    public void setService(List<ServiceEntity> service) {
        this.service = service;
    }

    public String getHotelname() {
        return hotelname;
    }

    public String getShortName() {
        return shortName;
    }

    public String getTel() {
        return tel;
    }

    public String getLon() {
        return lon;
    }

    public String getLat() {
        return lat;
    }

    public PriceEntity getPrice() {
        return price;
    }

    public PurnotesEntity getPurnotes() {
        return purnotes;
    }

    public String getUseBeginDate() {
        return useBeginDate;
    }

    public String getUseEndDate() {
        return useEndDate;
    }

    public String getMax() {
        return max;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    public String getId() {
        return id;
    }

    public List<ImgsEntity> getImgs() {
        return imgs;
    }

    public List<ServiceEntity> getService() {
        return service;
    }

}
