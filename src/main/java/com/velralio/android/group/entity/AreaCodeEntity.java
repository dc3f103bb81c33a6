/*
 * Data holder for one country calling code entry: the code, a description, the app language, the
 * expected phone-number length and a validation regex. The JSONField names on the setters match
 * the field names, so fastjson fills each field from the key of the same name. Nothing here
 * applies the length or the regex.
 */
package com.velralio.android.group.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class AreaCodeEntity {
    /** 国家代码*/
    private String acCode;
    /** 说明*/
    private String acDsc;
    /** 所支持的App语言*/
    private int language;
    /** 校验手机号码时，手机号的长度*/
    private int length;
    /** 不同语言，不同国家号码下校验手机号码的正则表达式*/
    private String regRule;

    public String getAcCode() {
        return acCode;
    }

    @JSONField(name = "acCode")
    public void setAcCode(String acCode) {
        this.acCode = acCode;
    }

    public String getAcDsc() {
        return acDsc;
    }

    @JSONField(name = "acDsc")
    public void setAcDsc(String acDsc) {
        this.acDsc = acDsc;
    }

    public int getLanguage() {
        return language;
    }

    @JSONField(name = "language")
    public void setLanguage(int language) {
        this.language = language;
    }

    public String getRegRule() {
        return regRule;
    }

    @JSONField(name = "regRule")
    public void setRegRule(String regRule) {
        this.regRule = regRule;
    }

    public int getLength() {
        return length;
    }

    @JSONField(name = "length")
    public void setLength(int length) {
        this.length = length;
    }
}
