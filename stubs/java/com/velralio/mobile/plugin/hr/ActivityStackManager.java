/* Stand-in for the plugin platform's activity stack manager: the plugin host is not rebuilt, so a
 * finished page has no host stack to leave. */
package com.velralio.mobile.plugin.hr;

public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public void onActivityFinish(String packageName, String className, int code) {
    }
}
