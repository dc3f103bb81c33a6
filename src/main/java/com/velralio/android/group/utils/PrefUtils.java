/*
 * Reads and writes small app settings through SharedPreferences. The new-message flag and search
 * histories live in the default preferences file, while the channel id lives in a separate private
 * file named by PREF_SP_FILE_NAME_HTTPHEADER. Each getter returns a fixed default when nothing has
 * been stored: false for the flag and "" for strings.
 */
package com.velralio.android.group.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 应用缓存数据工具类
 * 
 * 
 */
public class PrefUtils {
	public static final String PREF_IF_HAVE_NEW_MESSAGE = "ifHaveNewMessage";
	public static final String PREF_SP_FILE_NAME_HTTPHEADER = "HttpHeader";
	public static final String PREF_CHANNEL_ID = "channelId";
	public final static String SEARCH_HISTORIES = "searchHistories";

	private static final String TAG = PrefUtils.class.getSimpleName();

	/**
	 * 设置推送标记
	 * 
	 * @param context
	 * @param isHaveNewMessage
	 */
	public static void setIfHaveNewMessage(Context context,
			boolean isHaveNewMessage) {
		// Uses the app-wide default preferences, which are shared with any other code that uses
		// that file.
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		SharedPreferences.Editor editor = sp.edit();
		editor.putBoolean(PREF_IF_HAVE_NEW_MESSAGE, isHaveNewMessage);
		// commit writes synchronously; its boolean result is ignored.
		editor.commit();
	}

	/**
	 * 查询是否有新的消息待查阅
	 * 
	 * @param context
	 * @return boolean: true-有新消息 fasle-无新消息
	 */
	public static boolean getIfHaveNewMessage(Context context) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		// Defaults to false when the flag has never been saved.
		return sp.getBoolean(PREF_IF_HAVE_NEW_MESSAGE, false);
	}

	/**
	 * 保存首次安装包的渠道号
	 * 
	 * @param channelId
	 *            渠道号
	 * @param context
	 */
	public static void saveFirstInstalledChannelID(String channelId,Context context) {
		// getChannelId must read this same file name for the saved value to be found.
		SharedPreferences channelData = context.getSharedPreferences(
				PREF_SP_FILE_NAME_HTTPHEADER, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = channelData.edit();
		// Overwrites any earlier value; nothing here checks whether a channel id already exists.
		editor.putString(PREF_CHANNEL_ID, channelId);
		editor.commit();
	}

	public static String getChannelId(Context context) {
		SharedPreferences sp = context.getSharedPreferences(PREF_SP_FILE_NAME_HTTPHEADER, Context.MODE_PRIVATE);
		// Returns "" if nothing was saved.
		return sp.getString(PREF_CHANNEL_ID, "");
	}
	/**
	 * 从pref 中查询搜索历史
	 * */
	public static String getSearchHistories(Context context){
		SharedPreferences share = PreferenceManager.getDefaultSharedPreferences(context);
		// Returns "" when nothing is stored; no method in this class writes this key.
		return share.getString(SEARCH_HISTORIES, "");
	}
	
	
}
