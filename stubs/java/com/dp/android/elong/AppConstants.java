/* Stand-in for the host app's constants: SERVER_URL is a setting, the system property
 * "groupon.server", whose default is the groupon stub server on this machine's loopback. */
package com.dp.android.elong;

public class AppConstants {
    public static final String SERVER_URL = System.getProperty("groupon.server", "http://127.0.0.1:18765/");
}
