/*
 * Refund parameters on a RequestOption subclass: String user and order ids plus an int count.
 */
package com.velralio.android.group.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Description:<br/>
 * 退款请求的参数
 */
public class GrouponCancelTicketsReq extends RequestOption {
    public String userId; //用户ID
    public String orderId; // 订单ID
    public int count; // 退款数量
}
