/* Stand-in for the maker's network framework: an answer. */
package com.velralio.framework.netmid.response;

public interface IResponse<T> {
    T getContent();
}
