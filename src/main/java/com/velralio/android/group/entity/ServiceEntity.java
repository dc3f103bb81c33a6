/*
 * Serializable product service item whose only field, type, is a string code.
 */
package com.velralio.android.group.entity;

import java.io.Serializable;

/**
 * 产品服务项，type 为 "1" 表示随时退
 */
public class ServiceEntity implements Serializable {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
