/* Stand-in for the maker's network framework: how a request is sent. JAVA_GET puts the JSON in the
 * query parameter "req"; JAVA_POST_URL posts it as the body. */
package com.velralio.framework.netmid.api;

public enum ReqType {
    JAVA_GET,
    JAVA_POST_URL
}
