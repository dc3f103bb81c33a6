/*
 * Queries ConnectivityManager and TelephonyManager for the device's connection state.
 * getNetworkInfo builds a new NetworkEntity from the active network on every call and detects WAP
 * connections by name. isWap, getWapProxyIP and getNetworkType read that entity, and
 * getCarrierNetworkType builds on getNetworkType. isNetworkReady and getMacAddress check Wi-Fi
 * first and then mobile, each through its own lookup. Of the two, only isNetworkReady updates the
 * shared s_macAddress. Methods without a Context parameter depend on Globals.getContext().
 */
package com.velralio.android.group.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

import com.dp.android.elong.Globals;
import com.dp.android.elong.crash.LogWriter;
import com.velralio.infrastructure.net.NetworkEntity;

public class NetUtils {
	public static final String CMWAP_GATEWAY = "10.0.0.172:80";
	/**
	 * CMWAP代理服务器IP
	 */
	public final static String CMWAP_IP = "10.0.0.172";
	/**
	 * 联通代理服务器IP
	 */
	public final static String UNIWAP_IP = "10.0.0.172";
	/**
	 * 电信代理服务器IP
	 */
	public final static String CTWAP_IP = "10.0.0.200";
	/**
	 * 移动代理服务器端口
	 */
	public final static int CMWAP_PORT = 80;
	/**
	 * 移动CMWAP XHOST
	 */
	public final static String CMWAP_XHOST = "X-Online-Host";
	/**
	 * 3GWAP 符号
	 */
	public static final String WAP3G_SYMBOL = "3gwap";
	/**
	 * CMWAP 符号
	 */
	public static final String WAPTYPE_CMWAP = "cmwap";
	/**
	 * CTWAP 符号
	 */
	public static final String WAPTYPE_CTWAP = "ctwap";
	/**
	 * UNIWAP 符号
	 */
	public static final String WAPTYPE_UNIWAP = "uniwap";

	/**
	 * These codes don't follow generation order, and 3G (0) is also the fallback in
	 * getNetworkType.
	 */
	public final static int NETWORK_TYPE_3G = 0;
	public final static int NETWORK_TYPE_2G = 1;
	public final static int NETWORK_TYPE_WIFI = 2;
	public final static int NETWORK_TYPE_4G = 3;
	public static final String TAG = "NetUtils";

	/**
	 * 是不是cwap,uniwap,ctwap连接
	 */
	public static final boolean isWap() {
		return getNetworkInfo().isWap;
	}

	/**
	 * 检查手机网络是否已连接或正在连接
	 */

	public static boolean isMobileNetwork(Context context) {
		// Unlike isNetworkReady, this counts a mobile link that is still CONNECTING as true.
		boolean flag = false;

		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm != null) {
			NetworkInfo networkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			if (networkInfo != null) {
				NetworkInfo.State state = networkInfo.getState();
				if (state == NetworkInfo.State.CONNECTED
						|| state == NetworkInfo.State.CONNECTING) {
					flag = true;
				}
			}
		}

		return flag;
	}

	/**
	 * 获取wifi网络下的mac地址
	 * @param context
	 */
	public static final String getMacAddress(Context context) {
		// Returns "" when Wi-Fi is not connected or when any lookup throws. Unlike isNetworkReady,
		// it does not update s_macAddress.
		String macAddress = "";

		try {

			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
				//网络设备是wifi，获取mac地址
				WifiManager wifi = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);


				WifiInfo info = wifi.getConnectionInfo();

				macAddress = info.getMacAddress();

			}
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);

		}

		return macAddress;
	}

	/**
	 * 检查当前网络是否可用，WIFI连接时记录mac地址
	 */
	public static final boolean isNetworkReady(Context context) {

		// A failure anywhere in the lookup, including a missing service, is logged and reported as
		// not ready.
		try {

			ConnectivityManager cm = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo ni = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			// Wi-Fi is checked first, and recording the MAC is a side effect of finding it
			// connected. Mobile is only checked when Wi-Fi is not connected.
			if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
				//网络设备是wifi，获取mac地址
				WifiManager wifi = (WifiManager) context
						.getSystemService(Context.WIFI_SERVICE);
				WifiInfo info = wifi.getConnectionInfo();
				s_macAddress = info.getMacAddress();
			} else {
				ni = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				// A connected mobile link is enough for true and leaves s_macAddress unchanged.
				if (ni != null && ni.getState() == NetworkInfo.State.CONNECTED) {
					//是手机网络。
				} else {
					return false;
				}
			}
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);
			return false;
		}

		return true;
	}

	public static final int getNetworkType() {
		NetworkEntity netInfo = getNetworkInfo();

		int ret = NETWORK_TYPE_3G;

		// Wi-Fi wins outright. Otherwise the subtype decides: EDGE gives 2G, LTE gives 4G, and
		// anything unlisted, such as UMTS, gives 3G.
		if (netInfo.networkType == ConnectivityManager.TYPE_WIFI) {
			ret = NETWORK_TYPE_WIFI;
		} else if (netInfo.networkSubType == TelephonyManager.NETWORK_TYPE_1xRTT
				|| netInfo.networkSubType == TelephonyManager.NETWORK_TYPE_CDMA
				|| netInfo.networkSubType == TelephonyManager.NETWORK_TYPE_EDGE
				|| netInfo.networkSubType == TelephonyManager.NETWORK_TYPE_GPRS) {
			ret = NETWORK_TYPE_2G;
		} else if (netInfo.networkSubType == TelephonyManager.NETWORK_TYPE_LTE) {
			// 4G
			ret = NETWORK_TYPE_4G;
		} else {
			ret = NETWORK_TYPE_3G;
		}

		return ret;
	}

	/**
	 * Keeps its initial value until isNetworkReady sees a connected Wi-Fi network.
	 */
	public static String s_macAddress = "00:00:00:00:00:00";

	/**
	 * 获取wap代理的ip地址
	 * 
	 * 
	 * @return ip地址
	 */

	public static final String getWapProxyIP() {

		// Only set when the active mobile network's extra info names one of the WAP types.
		return getNetworkInfo().wapProxyServer;
	}

	/**
	 * 获取当前活动网络的信息
	 */

	public static final NetworkEntity getNetworkInfo() {

		// A new entity is built on every call, so results always reflect the network at that
		// moment.
		NetworkEntity info = new NetworkEntity();

		ConnectivityManager connectivityManager = (ConnectivityManager) Globals
				.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
		if (activeNetInfo != null) {
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				// 取当前网络的详细信息，然后再：cmwap,,uniwp,ctwap为判断，
				String netInfoLowerCase = activeNetInfo.getExtraInfo();
				if (netInfoLowerCase != null) {
					// Matching is by lowercased substring in the order cmwap, ctwap, uniwap, and
					// the first match wins. For example, "CMWAP" selects CMWAP_IP. WAP3G_SYMBOL is
					// not checked here.
					netInfoLowerCase = netInfoLowerCase.toLowerCase();
					if (netInfoLowerCase.contains(WAPTYPE_CMWAP)) {
						info.isWap = true;
						info.wapProxyServer = CMWAP_IP;
					} else if (netInfoLowerCase.contains(WAPTYPE_CTWAP)) {
						info.isWap = true;
						info.wapProxyServer = CTWAP_IP;

					} else if (netInfoLowerCase.contains(WAPTYPE_UNIWAP)) {
						info.isWap = true;
						info.wapProxyServer = UNIWAP_IP;
					}
				}
				info.networkType = ConnectivityManager.TYPE_MOBILE;
				// A subtype is recorded only for mobile networks; for Wi-Fi it keeps the entity's
				// default.
				info.networkSubType = activeNetInfo.getSubtype();

			}
			// A separate check from the mobile one. Network types other than mobile and Wi-Fi
			// leave the entity's defaults untouched.
			if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {

				info.networkType = ConnectivityManager.TYPE_WIFI;

			}

		}

		return info;

	}

	/**
	 * 获取运营商信息
	 */
	public static final String getCarrier() {
		try {

			TelephonyManager manager = (TelephonyManager) Globals.getContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Any exception is logged and turned into "unknown".
			return manager.getNetworkOperatorName();

		} catch (Exception e) {
			LogWriter.logException(TAG, "No carrier found", e);
		}

		return "unknown";

	}

	/**
	 * 获取运营商及网络类型信息
	 */
	public static final String getCarrierNetworkType() {
		try {

			TelephonyManager manager = (TelephonyManager) Globals.getContext()
					.getSystemService(Context.TELEPHONY_SERVICE);
			String networkType = "unknown";
			switch (NetUtils.getNetworkType()) {
			case NetUtils.NETWORK_TYPE_2G: {
				networkType = "2G";
				break;
			}
			case NetUtils.NETWORK_TYPE_3G: {
				networkType = "3G";
				break;
			}
			case NetUtils.NETWORK_TYPE_4G: {
				networkType = "4G";
				break;
			}
			case NetUtils.NETWORK_TYPE_WIFI: {
				networkType = "WIFI";
				break;
			}
			default: {
				break;
			}
			}

			// Joins the operator name and the label with ';', for example "Carrier;WIFI". An empty
			// operator name gives ";WIFI".
			return manager.getNetworkOperatorName() + ";" + networkType;

		} catch (Exception ex) {
			LogWriter.logException(TAG, "No carrier found", ex);
		}

		return "unknown";
	}

}
