/*
 * Order-list request options with card number and time range as Strings, paging ints and an int
 * OrderID.
 */
package com.velralio.android.group.request;

import com.velralio.framework.netmid.request.RequestOption;

public class OldOrderListReq extends RequestOption {

    public String CardNo;
    public String StartTime;
    public String EndTime;
    public int PageIndex;
    public int PageSize;
    public int OrderID;
}
