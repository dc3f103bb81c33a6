/*
 * Enumerates the request endpoints as IHusky values, each pairing a request name with a base URL,
 * a ReqType and a queue level that the network layer reads through the getters; addFlowData posts
 * to analysis/addFlowData.
 */
package com.velralio.lps.countly.net;

import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;
import com.velralio.lps.countly.LPSCountly;

public enum API implements IHusky {

	/**
	 * The server URL is read from the config once, when the enum class initializes, so later
	 * config changes reach it only through setUrl.
	 */
	addFlowData("analysis/addFlowData",LPSCountly.getConfig().getServerUrl(),ReqType.JAVA_POST_URL);

	private String name;
	private String url;
	private ReqType type;
	private int queneLev;

	/**
	 * Queue level defaults to 1 when not given.
	 */
	private API(String name, String url, ReqType type) {
		this(name, url, type, 1);
	}

	private API(String name, String url, ReqType type, int quenelev) {
		setName(name);
		setUrl(url);
		setType(type);
		setQueneLev(quenelev);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setType(ReqType type) {
		this.type = type;
	}

	public void setQueneLev(int quenelev) {
		queneLev = quenelev;
	}

	@Override
	public String getName() {
		return name;
	}

	public int getQueneLev() {
		return queneLev;
	}


	public ReqType getType() {
		return type;
	}

	@Override
	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
