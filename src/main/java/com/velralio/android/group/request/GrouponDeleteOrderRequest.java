/*
 * Order-deletion parameters on a RequestOption subclass, keyed by the String ids userId and
 * gorderId.
 */
package com.velralio.android.group.request;

import com.velralio.framework.netmid.request.RequestOption;

import java.util.Map;

/**
 * Description:<br/>
 * 删除订单的请求实体类
 */
public class GrouponDeleteOrderRequest extends RequestOption {
    public String userId; // 用户ID
    public String gorderId; // 订单号

    /**
     * Only calls the parent, so headers are set exactly as RequestOption sets them.
     */
    @Override
    public void setHttpHeader(Map<String, String> headers) {
        super.setHttpHeader(headers);
    }
}
