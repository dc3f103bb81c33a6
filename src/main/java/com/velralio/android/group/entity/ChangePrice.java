/*
 * Serializable holder of three JSON-mapped text fields: a change id, a price and a time range, all
 * kept as strings.
 */
package com.velralio.android.group.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 团购详情页面---
 */
public class ChangePrice implements Serializable{

    @JSONField(name = "changeId")
    public String changeId;
    @JSONField(name = "dPrice")
    public String dPrice;
    @JSONField(name = "timeRange")
    public String timeRange;


}
