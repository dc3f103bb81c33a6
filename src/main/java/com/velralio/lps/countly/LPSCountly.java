/*
 * Static entry point for the analytics library: init stores a config, and the page-show, click,
 * immediate-send and lifecycle calls forward to the CountlyManager singleton only when that config
 * has analytics switched on. Each forwarding method catches any exception and logs it, so a
 * missing config or a failed setup never reaches the caller, and that call is simply lost.
 * getConfig is the accessor that throws, and the manager, queues, events and database read their
 * settings through it.
 */
package com.velralio.lps.countly;

import android.util.Log;

import com.velralio.lps.countly.utils.LPSCountlyConfig;

/**
 * 埋点对外操作类
 * <p>
 * 1.初始化配置;
 * <p>
 * 2.页面打开事件记录，页面中点击事件记录;
 * <p>
 * 3.记录上报;
 */
public class LPSCountly {

    private static final String TAG = "LPSCountly";
    private static LPSCountlyConfig countlyConfig;

    /**
     * init the LPSCountlyConfig
     */
    public static void init(LPSCountlyConfig config) {
        // Calling init again replaces the config; a null argument returns the library to the
        // uninitialised state.
        countlyConfig = config;
    }

    /**
     * 配置是否已初始化
     */
    public static boolean isInit() {
        return countlyConfig != null;
    }

    public static LPSCountlyConfig getConfig() {
        // The rest of the library reads settings here, so init has to run before any of it is
        // used.
        if (countlyConfig == null) {
            throw new IllegalStateException("LPSCountlyConfig has not init.");
        }
        return countlyConfig;
    }

    /**
     * 记录页面打开事件
     *
     * @param activityCode 页面Code码
     */
    public static void recordShowEvent(String activityCode) {
        // A page-show event is recorded as a click event with an empty element code.
        recordEvent(activityCode, "", false);
    }

    /**
     * 记录页面打开事件
     *
     * @param activityCode 页面Code码
     * @param isOnlineEvent 是否立即上报
     */
    public static void recordShowEvent(String activityCode, boolean isOnlineEvent) {
        recordEvent(activityCode, "", isOnlineEvent);
    }

    /**
     * 记录点击事件
     *
     * @param activityCode  页面Code码
     * @param elementedCode 页面元素Code码
     */
    public static void recordClickEvent(String activityCode, String elementedCode) {
        recordEvent(activityCode, elementedCode, false);
    }

    /**
     * 记录点击事件
     *
     * @param activityCode  页面Code码
     * @param elementedCode 页面元素Code码
     * @param isOnlineEvent 是否立即上报
     */
    public static void recordClickEvent(String activityCode, String elementedCode, boolean isOnlineEvent) {
        recordEvent(activityCode, elementedCode, isOnlineEvent);
    }


    /**
     * If init was never called, countlyConfig is null and isCountlyOn throws; the catch logs it
     * and the event is dropped.
     */
    private static void recordEvent(String activityCode, String eventCode, boolean isOnlineEvent) {
        try {
            if (countlyConfig.isCountlyOn()) {
                CountlyManager.sharedInstance().recordEvent(activityCode, eventCode, isOnlineEvent);
            }
        } catch (Exception ex) {
            Log.e(TAG, "LPSCountly init failed");
        }
    }

    public static void sendEventImmediately() {
        try {
            if (countlyConfig.isCountlyOn()) {
                CountlyManager.sharedInstance().sendEventImmediately();
            }
        } catch (Exception ex) {
            Log.e(TAG, "LPSCountly init failed");
        }
    }

    /**
     * 页面启动时调用，开始会话
     */
    public final static void onStart() {
        // Calls must pair with onStop for each page, because the manager counts starts minus stops
        // to find the first and last page.
        try {
            if (countlyConfig.isCountlyOn()) {
                CountlyManager.sharedInstance().onStart();
            }
        } catch (Exception ex) {
            Log.e(TAG, "LPSCountly start failed");
        }
    }

    /**
     * 页面停止时调用，结束会话
     */
    public final static void onStop() {
        try {
            if (countlyConfig.isCountlyOn()) {
                CountlyManager.sharedInstance().onStop();
            }
        } catch (Exception ex) {
            Log.e(TAG, "LPSCountly stop failed");
        }
    }
}
