/*
 * Serializable invoice form with public fields for recipient, address, title and content;
 * receiptType holds "1" until a caller assigns another value.
 */
package com.velralio.android.group.entity;

import java.io.Serializable;

/**
 * 发票接口实体
 */

public class Invoice implements Serializable {

    public String area;
    public String city;
    public String price;
    public int    productId;
    public String province;
    public String receiptAddress;
    public String receiptContent;
    public String receiptPerson;
    public String receiptPhone;
    public String receiptPostCode;
    public String receiptTitle;
    public String receiptType = "1";
}
