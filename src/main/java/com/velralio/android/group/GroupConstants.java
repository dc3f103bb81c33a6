package com.velralio.android.group;

import com.dp.android.elong.AppConstants;

/**
 * Service addresses of the groupon module. With GROUPON_SERVICE the services sit under the host's
 * AppConstants.SERVER_URL, else under SERVER_URL_GROUP.
 */
public class GroupConstants {
    public static final boolean GROUPON_SERVICE = true;
    public static final String SERVER_URL_GROUP = AppConstants.SERVER_URL;
    public static final String SERVER_URL_GROUPON = "groupon/";
    /** Set while a virtual location replaces the real one. */
    public static boolean isVirtualLocation = false;
}
