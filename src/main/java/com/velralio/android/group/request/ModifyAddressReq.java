/*
 * Carries the same fields as AddAddressReq, with the same names and types, as a separate
 * RequestOption subclass; here Id is marked as the address entry id and the operator fields are
 * annotated.
 */
package com.velralio.android.group.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Description:<br/>
 * 修改地址
 */
public class ModifyAddressReq extends RequestOption {

    public long CardNo;

    public String Pwd;

    public String Name;

    public String PhoneNo;

    public String Province;

    public String City;

    public String AreaCode;

    public String Address;

    public String PostCode;

    public boolean DefAddress;

    public String ChannelId;

    public String DeviceId;

    public long Id; // 地址栏id

    public String OperatorName; // 操控者名字

    public String OperatorIP; // 操控者ip
}
