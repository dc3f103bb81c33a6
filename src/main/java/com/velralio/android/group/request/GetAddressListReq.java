/*
 * Paged address-list request: card number, Pwd, page index and size, plus channel and device ids,
 * on a RequestOption subclass.
 */
package com.velralio.android.group.request;

import com.velralio.framework.netmid.request.RequestOption;

public class GetAddressListReq extends RequestOption {

    public long CardNo;

    public String Pwd;

    public int PageIndex;

    public int PageSize;

    public String ChannelId;

    public String DeviceId;
}
