/*
 * Lists the groupon service endpoints as IHusky constants. Each constant carries a method name, a
 * relative path, a request type and a queue level. OrderDetailActivity passes a constant to
 * requestHttp, then reads it back from the request option to tell which call a reply answers.
 * Every constant shown uses the three-argument constructor, so each one has queue level 2 and the
 * path SERVER_URL_GROUPON.
 */
package com.velralio.android.group;

import com.dp.android.elong.AppConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum GrouponAPI implements IHusky {
    getOrderList("getOrderList", GroupConstants.SERVER_URL_GROUPON, ReqType.JAVA_GET),
    deleteOrder("deleteOrder", GroupConstants.SERVER_URL_GROUPON, ReqType.JAVA_POST_URL),
    getOrderDetail("getOrderDetail", GroupConstants.SERVER_URL_GROUPON, ReqType.JAVA_GET),
    cancelOrder("cancelOrder", GroupConstants.SERVER_URL_GROUPON, ReqType.JAVA_POST_URL),
    cancelTickets("cancelTickets", GroupConstants.SERVER_URL_GROUPON, ReqType.JAVA_POST_URL),
    createOrder("createOrder", GroupConstants.SERVER_URL_GROUPON, ReqType.JAVA_POST_URL),
    getTicketsNo("getTicketsNo", GroupConstants.SERVER_URL_GROUPON, ReqType.JAVA_GET),
    getDefaultGuestHistory("getDefaultGuestHistory", GroupConstants.SERVER_URL_GROUPON, ReqType.JAVA_GET),
    getAreaCode("getAreaCode", GroupConstants.SERVER_URL_GROUPON, ReqType.JAVA_GET),
    addressList("addressList", GroupConstants.SERVER_URL_GROUPON, ReqType.JAVA_GET),
    addAddress("addAddress", GroupConstants.SERVER_URL_GROUPON, ReqType.JAVA_POST_URL),
    modifyAddress("modifyAddress", GroupConstants.SERVER_URL_GROUPON, ReqType.JAVA_POST_URL),
    oldOrderList("oldOrderList", GroupConstants.SERVER_URL_GROUPON, ReqType.JAVA_GET),
    oldOrderDetail("oldOrderDetail", GroupConstants.SERVER_URL_GROUPON, ReqType.JAVA_GET);

    private String name;
    private String url;
    private ReqType type;
    /**
     * Queue level handed to the request layer. It is 2 unless the four-argument constructor is
     * used.
     */
    private int queneLev;

    GrouponAPI(String name, String url, ReqType type) {
        this(name, url, type, 2);
    }

    GrouponAPI(String name, String url, ReqType type, int queneLev) {
        this.name = name;
        this.url = url;
        this.type = type;
        this.queneLev = queneLev;
    }

    public String getName() {
        return name;
    }

    /**
     * GROUPON_SERVICE is true and SERVER_URL_GROUP equals AppConstants.SERVER_URL, so both
     * branches give the same result. For example, getOrderList yields AppConstants.SERVER_URL +
     * "groupon/", and no method name is added to it here.
     */
    public String getUrl() {
        if (GroupConstants.GROUPON_SERVICE) {
            return AppConstants.SERVER_URL + url;
        } else {
            return GroupConstants.SERVER_URL_GROUP + url;
        }
    }

    public ReqType getType() {
        return type;
    }

    public int getQueneLev() {
        return queneLev;
    }

    @Override
    public String toString() {
        // For example, "getOrderList groupon/ JAVA_GET queneLev:2". It prints the relative url
        // field, not getUrl().
        return name + " " + url + " " + type + " queneLev:" + queneLev;
    }
}
