/*
 * Sets up the network layer and the payment framework from one static call. NetConfig gets the app
 * context, an API key and a session client that supplies the session token and device id each time
 * it is asked. PaymentConfig then gets the WeChat Pay activity and app id, HTTPS and debug
 * switches, a channel number, the server URL and a user client. The user client forwards login
 * state, token, password, card number and the cash-account password flag to the User singleton.
 * updateServerURL later replaces only the payment API URL.
 */
package com.velralio.android.group.payment;

import android.content.Context;

import com.dp.android.elong.AppConstants;
import com.dp.android.elong.wxapi.WXPayEntryActivity;
import com.velralio.android.group.utils.Utils;
import com.velralio.framework.netmid.NetConfig;
import com.velralio.framework.netmid.process.ISessionClient;
import com.velralio.myelong.usermanager.User;
import com.velralio.payment.PaymentConfig;
import com.velralio.payment.utils.UserClientUtil;

public class PaymentHelper {

	public static void initPayment(final Context context) {
		NetConfig.init(context);
		// Api 加密key
		String apiKey = "YOUR_API_KEY";
		NetConfig.setApiKey(apiKey);
		// Each getter runs when NetConfig calls it, so the token follows the current login state,
		// and the device id is read through the context passed to initPayment.
		NetConfig.setSessionClient(new ISessionClient() {
			@Override
			public String getSession() {
				return User.getInstance().getSessionToken();
			}

			@Override
			public String getDeviceId() {
				return Utils.getDeviceID(context);
			}

			@Override
			public double getLongitude() {
				// Location is always reported as 0 for both longitude and latitude.
				return 0;
			}

			@Override
			public double getLatitude() {
				return 0;
			}
		});
		//以下为支付框架的一些配置
		PaymentConfig.setWxPayActivity(WXPayEntryActivity.class);
		PaymentConfig.setDebugHttpActivity(null);
		PaymentConfig.setDebugOn(false);
		PaymentConfig.setWxAppKey("YOUR_WX_APP_ID");
		PaymentConfig.setWxUseable(true);
		PaymentConfig.useHttpsForPayment(true);
		PaymentConfig.setPaymentChannel(9103);
		PaymentConfig.setAPIUrl(AppConstants.SERVER_URL);
		PaymentConfig.setAutoTestOn(false);
		// Every method reads User.getInstance() at call time, so a login or logout after
		// initPayment is seen without calling it again.
		PaymentConfig.setUserClient(new UserClientUtil.UserClient() {
			@Override
			public boolean isLogin() {
				return User.getInstance().isLogin();
			}

			@Override
			public String getSessionToken() {
				return User.getInstance().getSessionToken();
			}

			@Override
			public String getPassword() {
				return User.getInstance().getPassword();
			}

			@Override
			public long getCardNo() {
				return User.getInstance().getCardNo();
			}

			@Override
			public boolean isHasSetPwdForCashAccount() {
				return User.getInstance().isHasSetPwdForCashAccount();
			}

			@Override
			public void setHasSetPwdForCashAccount(boolean hasSetPwdForCashAccount) {
				User.getInstance().setHasSetPwdForCashAccount(hasSetPwdForCashAccount);
			}
		});
	}

	/**
	 * Only PaymentConfig's API URL changes; NetConfig keeps the settings made in initPayment.
	 */
	public static void updateServerURL(String serverURL) {
		PaymentConfig.setAPIUrl(serverURL);
	}
}
