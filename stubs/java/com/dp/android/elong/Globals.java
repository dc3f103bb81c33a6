/* Stand-in for the host app's Globals: holds the application context that the app sets at start. */
package com.dp.android.elong;

import android.content.Context;

public class Globals {
    private static Context context;

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context c) {
        context = c.getApplicationContext();
    }
}
