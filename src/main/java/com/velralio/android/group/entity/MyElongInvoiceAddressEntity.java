/*
 * Invoice delivery address mapped to JSON through fastjson annotations on both getter and setter,
 * so reading and writing use the same key. Most keys are capitalized (Id, AddressContent,
 * DefAddress, PostCode, Name, AreaCode), while isDefault, province and city are lower case.
 * phoneNumber maps to the key PhoneNo. The two default-address flags, defAddress and isDefault,
 * are independent fields with their own keys, and neither setter touches the other.
 */
package com.velralio.android.group.entity;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * 发票配送地址
 */

public class MyElongInvoiceAddressEntity implements Serializable {
    /**
     * Fixed version id, so Java deserialization accepts instances written earlier as long as the
     * field layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * areaCode, province and city are plain text with no format check.
     */
    private String            areaCode;
    private String            province;
    private String            city;
    /**详细地址    */
    private String            addressContent;
    /**是否为默认地址    */
    private boolean           defAddress;
    /**是否为默认地址    */
    private boolean           isDefault;
    /**
     * A long, matching the JSON key Id; it stays 0 when the key is absent.
     */
    private long              id;

    /**邮编    */
    private String postCode;
    private String name;
    private String phoneNumber;


    //#region'Id-int64-地址编号'
    @JSONField(name = "Id")
    public long getId() {
        return id;
    }

    @JSONField(name = "Id")
    public void setId(long id) {
        this.id = id;
    }
    //#endregion

    //#region'AddressContent-string-详细地址'
    @JSONField(name = "AddressContent")
    public String getAddressContent() {
        return addressContent;
    }

    @JSONField(name = "AddressContent")
    public void setAddressContent(String addressContent) {
        this.addressContent = addressContent;
    }
    //#endregion

    //#region'DefAddress-bool-是否为默认地址'
    @JSONField(name = "DefAddress")
    public boolean isDefAddress() {
        return defAddress;
    }

    @JSONField(name = "DefAddress")
    public void setDefAddress(boolean defAddress) {
        this.defAddress = defAddress;
    }
    //#endregion

    //#region'PostCode-string-邮编'
    @JSONField(name = "PostCode")
    public String getPostCode() {
        return postCode;
    }

    @JSONField(name = "PostCode")
    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }
    //#endregion

    //#region'Name-string-收货人'
    /**收货人    */
    @JSONField(name = "Name")
    public String getName() {
        return name;
    }

    @JSONField(name = "Name")
    public void setName(String name) {
        this.name = name;
    }
    //#endregion

    //#region'PhoneNumber-string-联系电话'
    /**联系电话    */
    @JSONField(name = "PhoneNo")
    public String getPhoneNumber() {
        return phoneNumber;
    }

    @JSONField(name = "PhoneNo")
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
    //#endregion

    //#region'isDefault-bool-是否是默认'
    @JSONField(name = "isDefault")
    public boolean isDefault() {
        // The getter isDefault and setter setDefault both map to the isDefault key through their
        // annotations, not through their bean names.
        return isDefault;
    }

    @JSONField(name = "isDefault")
    public void setDefault(boolean aDefault) {
        isDefault = aDefault;
    }
    //#endregion

    @JSONField(name = "province")
    public String getProvince() {
        return province;
    }

    @JSONField(name = "province")
    public void setProvince(String province) {
        this.province = province;
    }

    @JSONField(name = "city")
    public String getCity() {
        return city;
    }

    @JSONField(name = "city")
    public void setCity(String city) {
        this.city = city;
    }

    @JSONField(name = "AreaCode")
    public String getAreaCode() {
        return areaCode;
    }

    @JSONField(name = "AreaCode")
    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }
}
