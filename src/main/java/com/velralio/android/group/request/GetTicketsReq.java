/*
 * A RequestOption subclass whose only added field is the order id string.
 */
package com.velralio.android.group.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Description:<br/>
 * 获取券号接口的请求参数
 */
public class GetTicketsReq extends RequestOption {
     public String orderId; // 订单号
}
