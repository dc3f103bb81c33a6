/*
 * Shows messages through one shared Toast, so a new message replaces the text of the current toast
 * instead of queuing another. init must run first, because every show overload ends in
 * show(Context, String, int), which gets the toast from the no-argument getInstance built on
 * mContext. Resource ids are also resolved through mContext. The Context arguments callers pass
 * are not used for display. dismiss cancels and clears the shared toast, so the next show creates
 * a new one.
 */
package com.velralio.android.group.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 单例模式
 */
public class ToastUtils {

    /** Toast对象 */
    private static Toast mToast = null;
    /** ToastUtils 需要初始化 上下文 */
    private static Context mContext;

    /**
     * 初始化 Toast 必须调用
     *
     * @param context
     */
    public static void init(Context context) {
        mContext = context;
    }


    /**
     * 获取实例,并传递Context参数
     *
     * @param context
     */
    @SuppressLint("ShowToast")
    private static Toast getInstance(Context context) {
        if (mToast != null) {
            return mToast;
        } else {
            synchronized (Toast.class) {
                if (mToast == null) {
                    // Created with empty text; the text and duration are set on each show.
                    mToast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
                }
            }
        }
        return mToast;
    }

    /**
     * 获取实例.<br/>
     * 注:需要初始化 ToastUtils 上下文
     */
    @SuppressLint("ShowToast")
    private static Toast getInstance() {
        // Fails fast when init has not supplied a context.
        if (mContext == null) {
            throw new IllegalArgumentException("context为空,没有进行初始化");
        }
        if (mToast != null) {
            return mToast;
        } else {
            synchronized (Toast.class) {
                if (mToast == null) {
                    mToast = Toast.makeText(mContext, "", Toast.LENGTH_SHORT);
                }
            }
        }
        return mToast;
    }

    public static void show(Context context, int msgResId) {
        // The id is resolved through mContext before getInstance runs. If init was never called,
        // this throws NullPointerException rather than the IllegalArgumentException from
        // getInstance.
        show(context, mContext.getString(msgResId), Toast.LENGTH_SHORT);
    }

    public static void show(Context context, int msgResId, int duration) {
        show(context, mContext.getString(msgResId), duration);
    }

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        // The context argument is ignored; the toast always comes from mContext.
        mToast = getInstance();
        mToast.setText(msg);
        mToast.setDuration(duration);
        mToast.show();
    }

    public static void show(String msg) {
        // Null or empty text is skipped here, while the other overloads show whatever they are
        // given.
        if (!TextUtils.isEmpty(msg)) {
            show(null, msg, Toast.LENGTH_SHORT);
        }

    }

    public static void show(int msgResId) {
        show(null, mContext.getString(msgResId), Toast.LENGTH_SHORT);
    }
    
    public static void dismiss() {
    	if (mToast != null) {
    		// Clearing the field after cancel makes the next show build a fresh toast.
    		mToast.cancel();
    		mToast = null;
    	}
    }
}
