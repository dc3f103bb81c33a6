/* Stand-in for the host app's crash log writer: logs to logcat; the host's crash upload is not rebuilt. */
package com.dp.android.elong.crash;

import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

public class LogWriter {
    public static void logException(String tag, String msg, Throwable e) {
        Log.e(tag, msg, e);
    }

    public static void logException(String tag, int level, Throwable e) {
        Log.e(tag, String.valueOf(level), e);
    }

    public static String getStackTrace(Throwable e) {
        StringWriter out = new StringWriter();
        e.printStackTrace(new PrintWriter(out));
        return out.toString();
    }

    public static void sendCrashLogToServer(Throwable e, int level) {
        Log.e("LogWriter", "crash log (level " + level + ")", e);
    }
}
