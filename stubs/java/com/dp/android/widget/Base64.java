/* Stand-in for the host app's Base64 widget helper: standard Base64 without line breaks. */
package com.dp.android.widget;

public class Base64 {
    public static String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
