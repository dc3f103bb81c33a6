/*
 * Analytics event serialised with fixed JSON keys and stored as one EVENT row.
 */
package com.velralio.lps.countly.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.velralio.lps.countly.LPSCountly;

public class Event {
    @JSONField(name="Eventid")
    public int Eventid;

    /**
     * Read from the config at construction, so parsing stored events also needs LPSCountly.init
     * first.
     */
    @JSONField(name="ClientType")
    public int ClientType = LPSCountly.getConfig().getClientType();

    @JSONField(name="ProductLine")
    public int ProductLine = LPSCountly.getConfig().getProductLine();

    @JSONField(name="Page")
    public String Page = null;

    @JSONField(name="Point")
    public String Point = null;

    @JSONField(name="ClickTime")
    public String ClickTime = null;
}
