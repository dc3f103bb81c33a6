/* Stand-in for the maker's network framework (not served anywhere): names one service, as
 * getUrl() + getName(), with its request type and queue level. */
package com.velralio.framework.netmid.api;

public interface IHusky {
    String getName();

    String getUrl();

    ReqType getType();

    int getQueneLev();
}
