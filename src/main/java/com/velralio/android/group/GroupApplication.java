/*
 * Sets up the process at app start: it hands the application context to Globals, then initialises
 * the BDLocationManager singleton with it.
 */
package com.velralio.android.group;

import android.app.Application;

import com.dp.android.elong.Globals;
import com.velralio.android.group.utils.BDLocationManager;

public class GroupApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Globals.setContext(this);
        BDLocationManager.getInstance().init(this);
    }
}
