/*
 * Serializable holder for an invoice title's text. fastjson maps it to and from the JSON key
 * "Value" through the annotated getter and setter.
 */
package com.velralio.android.group.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 发票抬头
 */
public class MyElongInvoiceTitleEntity implements Serializable {

    private static final long serialVersionUID = 1L;

    /**抬头内容    */
    private String value;

    @JSONField(name = "Value")
    public String getValue() {
        return value;
    }

    @JSONField(name = "Value")
    public void setValue(String value) {
        this.value = value;
    }
}
