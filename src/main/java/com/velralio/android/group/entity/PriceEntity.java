/*
 * Holds a set of price values as plain Java bean properties with no annotations, so any JSON
 * binding follows the accessor names; every amount and the discount stay strings, and nothing here
 * parses or compares them.
 */
package com.velralio.android.group.entity;

import java.io.Serializable;

public class PriceEntity implements Serializable {

    private String currency;

    private String price;

    /**
     * oPrice, cPrice, sPrice, dPrice and aPrice each have a one-letter prefix; bean property names
     * come from their setters, so renaming a setter changes the property.
     */
    private String oPrice;

    private String cPrice;

    private String sPrice;
    private String discount;
    private String dPrice;

    private String aPrice;

    /**
     * Reached only through getChangePrice and setChangePrice, whose names differ in case from this
     * field.
     */
    private ChangePrice changeprice;

    public ChangePrice getChangePrice() {
        return changeprice;
    }

    public void setChangePrice(ChangePrice changePrice) {
        this.changeprice = changePrice;
    }


    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setOPrice(String oPrice) {
        this.oPrice = oPrice;
    }

    public void setCPrice(String cPrice) {
        this.cPrice = cPrice;
    }

    public void setSPrice(String sPrice) {
        this.sPrice = sPrice;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDPrice(String dPrice) {
        this.dPrice = dPrice;
    }

    public void setAPrice(String aPrice) {
        this.aPrice = aPrice;
    }

    public String getCurrency() {
        return currency;
    }

    public String getPrice() {
        return price;
    }

    public String getOPrice() {
        return oPrice;
    }

    public String getCPrice() {
        return cPrice;
    }

    public String getSPrice() {
        return sPrice;
    }

    public String getDiscount() {
        return discount;
    }

    public String getDPrice() {
        return dPrice;
    }

    public String getAPrice() {
        return aPrice;
    }

}
