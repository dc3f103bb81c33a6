/*
 * Order-detail request options on a RequestOption subclass, keyed by userId and gorderId.
 */
package com.velralio.android.group.request;

import com.velralio.framework.netmid.request.RequestOption;

public class OrderDetailReq extends RequestOption {

    public String userId;

    public String gorderId;

    @Override
    public String toString() {
        return "OrderDetailReq{" +
                "userId='" + userId + '\'' +
                ", gorderId='" + gorderId + '\'' +
                '}';
    }
}
