/*
 * Identifies the order to cancel by orderId plus userId, both Strings, on a RequestOption
 * subclass.
 */
package com.velralio.android.group.request;

import com.velralio.framework.netmid.request.RequestOption;

/**
 * Description:<br/>
 * 取消订单的请求
 */
public class GrouponCancelOrderReq extends RequestOption {
    public String orderId; // 要取消的订单号
    public String userId; // 用户ID
}
