/*
 * Passes a tag and a message straight on to Debug.d.
 */
package com.velralio.android.group.utils;

/**
 * 日志输出，交给 Debug 按其模式处理
 */
public class LogUtil {

	public static void LogMessage(String tag, String msg) {
		Debug.d(tag, msg);
	}
}
