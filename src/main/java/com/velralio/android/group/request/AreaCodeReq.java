/*
 * Request options for area codes, carrying only a language value as an int.
 */
package com.velralio.android.group.request;

import com.velralio.framework.netmid.request.RequestOption;

public class AreaCodeReq extends RequestOption {

    public int language;

}
