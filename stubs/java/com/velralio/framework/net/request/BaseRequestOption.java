/* Stand-in for the maker's network framework: the options of a Volley request. */
package com.velralio.framework.net.request;

public class BaseRequestOption {
}
