/*
 * Carries the fields of an add-address request as public members of a RequestOption subclass: card
 * number, Pwd, contact and location details, a default-address flag, and channel, device and
 * operator data.
 */
package com.velralio.android.group.request;

import com.velralio.framework.netmid.request.RequestOption;

public class AddAddressReq extends RequestOption {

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

    public long Id;

    public String OperatorName;

    public String OperatorIP;
}
