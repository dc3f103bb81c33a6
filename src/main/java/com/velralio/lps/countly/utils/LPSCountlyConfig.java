/*
 * Holds the settings the countly code reads at run time: the on switch, Android context, server
 * URL, client type, product line and whether request and response logging is printed.
 */
package com.velralio.lps.countly.utils;

import android.content.Context;

public class LPSCountlyConfig {

	/**
	 * Counting is on unless turned off.
	 */
	private boolean isCountlyOn = true;

	private Context context;
	/*** 接口地址  ***/
	private String serverUrl;

	/*** 接口类型  ***/
	private int clientType = 2;
	/*** 产品线   ***/
	private int productLine;
	/*** log 需要打印吗   ***/
	private boolean isLog = false;

	/**
	 * Client type keeps its default of 2 and logging stays off unless set afterwards.
	 */
	public LPSCountlyConfig(Context context, String serverURL, int productLine) {
		setContext(context);
		setServerUrl(serverURL);
		setProductLine(productLine);
	}

	public void setCountlyOn(boolean isCountlyOn) {
		this.isCountlyOn = isCountlyOn;
	}

	public boolean isCountlyOn() {
		return this.isCountlyOn;
	}

	public Context getContext() {
		return context;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public String getServerUrl() {
		return serverUrl;
	}

	public void setServerUrl(String serverUrl) {
		this.serverUrl = serverUrl;
	}

	public int getClientType() {
		return clientType;
	}

	public void setClientType(int clientType) {
		this.clientType = clientType;
	}

	public int getProductLine() {
		return productLine;
	}

	public void setProductLine(int productLine) {
		this.productLine = productLine;
	}

	public boolean isLog() {
		return isLog;
	}

	/**
	 * UpLoadService checks this flag before logging the URL, parameters, headers and responses.
	 */
	public void setPrintLog(boolean isLog) {
		this.isLog = isLog;
	}

}
