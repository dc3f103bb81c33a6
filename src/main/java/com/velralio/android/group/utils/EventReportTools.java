/*
 * Sends page-view and click analytics through LPSCountly under a fixed channel name. A static
 * initializer sets LPSCountly up the first time this class is used, unless it is already
 * initialized elsewhere. Both sendPageBackEvent overloads funnel into sendPageSpotEvent with the
 * spot "back". The Activity overload maps specific screens to page keys, and for two other screens
 * it only flushes the queue. For one order page, a click on goToPay is flushed to the server
 * immediately rather than left queued.
 */
package com.velralio.android.group.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.Globals;
import com.velralio.android.group.activity.FillinOrderActivity;
import com.velralio.android.group.activity.GroupOnWebViewActivity;
import com.velralio.android.group.activity.MyOrderActivity;
import com.velralio.android.group.payment.GrouponPaymentCounterImpl;
import com.velralio.lps.countly.LPSCountly;
import com.velralio.lps.countly.utils.LPSCountlyConfig;
import com.velralio.myelong.usermanager.User;

import java.util.HashMap;

public class EventReportTools {

	private static final String CHANNEL = "newGroupon";
	static {
		// Runs once when the class loads. It needs Globals.getContext() to be usable by then,
		// because initLPSCountly reads it.
		if (!LPSCountly.isInit()) {
			initLPSCountly();
		}
	}
	
	private static void initLPSCountly() {
		 // The endpoint is the app's SERVER_URL with "house/" appended.
		 LPSCountlyConfig config = new LPSCountlyConfig(Globals.getContext(),
				 AppConstants.SERVER_URL+"house/", 4);
		 config.setCountlyOn(true);
		 LPSCountly.init(config);
	}
	
	/**
	 * 页面进入时上报
	 */
	public static final void sendPageOpenEvent(String pageName) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("page", pageName);
		map.put("ch", CHANNEL);
		map.put("channelId", GroupUtils.getChannelID());
		map.put("appt", "3");
		map.put("status", getUserStatus());
		LPSCountly.recordShowEvent(pageName);	
	}
	
	/**
	 * 页面中按键点击事件上报
	 */
	public static final void sendPageSpotEvent(String pageName, String spotkey) {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("page", pageName);
		map.put("clickSpot", spotkey);
		map.put("status", getUserStatus());
		map.put("ch", CHANNEL);
		// The click is always recorded first. The extra flush applies only to the goToPay spot on
		// grouponOrderFilledPage.
		LPSCountly.recordClickEvent(pageName,spotkey);
		if("grouponOrderFilledPage".equals(pageName)&&"goToPay".equals(spotkey)){
			LPSCountly.sendEventImmediately();
		}
	}
	/**
	 * 通過點擊返回鍵，再发送数据
	 */
	public static final void sendPageBackEvent(String pageName){
		// A null or empty page name records nothing.
		if (!TextUtils.isEmpty(pageName)) {
			sendPageSpotEvent(pageName, "back");
		}
	}
	/**
	 * 根据activity实例发送返回键数据
	 * @param activity
	 */
	public static final void sendPageBackEvent(Activity activity){
		String pageKey = "";
		// Order-fill and payment screens record a "back" click under their page key. The web view
		// and my-order screens only flush pending events, and any other activity does nothing.
		if (activity instanceof FillinOrderActivity) {
			pageKey = "grouponOrderFilledPage";
		}else if (activity instanceof GrouponPaymentCounterImpl) {
			pageKey = "grouponPaymentChoosePage";
		}else if (activity instanceof GroupOnWebViewActivity) {
			LPSCountly.sendEventImmediately();
		}else if (activity instanceof MyOrderActivity) {
			LPSCountly.sendEventImmediately();
		}
		if (!TextUtils.isEmpty(pageKey)) {
			sendPageSpotEvent(pageKey, "back");
		}
	}

	/**
	 * 登录成功后进行上报
	 */
	public static final void sendLoginSuccessEvent() {
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("action", "login");
		map.put("channelId", GroupUtils.getChannelID());
		map.put("appt", "3");
		map.put("status", getUserStatus());
		map.put("account", User.getInstance().getPhoneNo());
	}

	/**
	 * 1 means logged in, 2 means not logged in.
	 */
	private static final int getUserStatus() {
		return User.getInstance().isLogin() ?  1 : 2;
	}
}
