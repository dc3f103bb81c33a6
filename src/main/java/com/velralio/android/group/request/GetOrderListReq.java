/*
 * Order-list query parameters on a RequestOption subclass, filtered by status and paged by pageNo
 * and pageSize.
 */
package com.velralio.android.group.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

/**
 * Description:<br/>
 * 获取订单列表接口的请求参数
 */
public class GetOrderListReq extends RequestOption {
    public String userId; // 用户ID
     public int status; // 订单状态
     public int pageNo; // 页码
     public int pageSize; // 每页内容数

    /**
     * Only delegates to the parent, so headers are handled wholly by RequestOption.
     */
    @Override
    public void setHttpHeader(Map<String, String> headers) {
        super.setHttpHeader(headers);
    }
}
