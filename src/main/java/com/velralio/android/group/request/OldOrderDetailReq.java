/*
 * Order-detail request options carrying wrapperId, accessToken, uid, card number, OrderID and an
 * isLogin flag.
 */
package com.velralio.android.group.request;

import com.velralio.framework.netmid.request.RequestOption;

public class OldOrderDetailReq extends RequestOption {

    public String wrapperId;

    public String accessToken;

    public long uid;

    public long CardNo;

    public String OrderID;

    public boolean isLogin;
}
