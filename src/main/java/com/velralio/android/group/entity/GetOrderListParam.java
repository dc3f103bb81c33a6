/*
 * Request parameters for an order-list query, serialized with fastjson. Each getter and setter
 * carries a JSONField name, so the JSON key keeps the field's exact casing. For example, the key
 * is UserType rather than the userType that fastjson would derive from getUserType.
 */
package com.velralio.android.group.entity;

import com.alibaba.fastjson.annotation.JSONField;

public class GetOrderListParam {
    public Long userid;
    public Integer UserType;
    public Integer orderStatus;
    public Integer TagType;
    /**
     * This field is a primitive, so it defaults to 0 and is always written. The Integer fields
     * stay null until set, and fastjson omits null values by default.
     */
    public int PageNo;
    public Integer PageSize;

    @JSONField(name = "UserType")
    public Integer getUserType() {
        return UserType;
    }

    @JSONField(name = "UserType")
    public void setUserType(Integer userType) {
        UserType = userType;
    }

    @JSONField(name = "userid")
    public Long getUserid() {
        return userid;
    }

    @JSONField(name = "userid")
    public void setUserid(Long userid) {
        this.userid = userid;
    }

    @JSONField(name = "orderStatus")
    public Integer getOrderStatus() {
        return orderStatus;
    }

    @JSONField(name = "orderStatus")
    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }

    @JSONField(name = "TagType")
    public Integer getTagType() {
        return TagType;
    }

    @JSONField(name = "TagType")
    public void setTagType(Integer tagType) {
        TagType = tagType;
    }

    @JSONField(name = "PageNo")
    public int getPageNo() {
        return PageNo;
    }

    @JSONField(name = "PageNo")
    public void setPageNo(int pageNo) {
        PageNo = pageNo;
    }

    @JSONField(name = "PageSize")
    public Integer getPageSize() {
        return PageSize;
    }

    @JSONField(name = "PageSize")
    public void setPageSize(Integer pageSize) {
        PageSize = pageSize;
    }
}
