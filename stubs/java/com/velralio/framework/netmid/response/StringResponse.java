/* Stand-in for the maker's network framework: an answer read as a string. */
package com.velralio.framework.netmid.response;

public class StringResponse extends BaseResponse {
}
