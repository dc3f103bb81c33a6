/* Stand-in for the payment library (billing): dialogs, price format, and the billing answer. */
package com.velralio.payment.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

public class PaymentUtil {
    /** Billing answers unpaid unless a test set this through setPaidForTest. */
    private static volatile boolean paidForTest;

    public interface BillingCallback {
        void onBillingResult(boolean paid);
    }

    /** For tests only: makes billing answer paid (true) or unpaid (false, the default). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Asks billing to pay the order. Unpaid answers at once. Paid first posts the order and token to
     * notifyUrl on a worker thread, so the server marks the order paid, and answers on the main
     * looper: paid only when the server took the notice (HTTP 200 without IsError).
     */
    public static void requestBilling(final String notifyUrl, final String orderId, final String tradeToken,
            final BillingCallback callback) {
        if (!paidForTest || notifyUrl == null || notifyUrl.isEmpty()) {
            callback.onBillingResult(false);
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok;
            try {
                JSONObject body = new JSONObject();
                body.put("orderId", orderId);
                body.put("tradeToken", tradeToken);
                HttpURLConnection conn = (HttpURLConnection) new URL(notifyUrl).openConnection();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
                }
                ok = conn.getResponseCode() == HttpURLConnection.HTTP_OK && !JSON.parseObject(
                        new String(conn.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getBooleanValue("IsError");
                conn.disconnect();
            } catch (Exception e) {
                ok = false;
            }
            final boolean paid = ok;
            main.post(() -> callback.onBillingResult(paid));
        }, "billing-notify").start();
    }

    /** An error message; confirm calls onHttpErrorConfirm, dismissing it calls onHttpContinue. */
    public static void showInfo(Context context, String message, final IHttpErrorConfirmListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("重试", (dialog, which) -> listener.onHttpErrorConfirm(null))
                .setOnCancelListener(dialog -> listener.onHttpContinue(null))
                .show();
    }

    /** Two decimals: 70 gives "70.00". */
    public static String doubleFormat(double d) {
        return String.format(Locale.US, "%.2f", d);
    }
}
