/*
 * Enumerates extra payment endpoints as IHusky descriptors: each constant holds a name, a url
 * part, a request type and a queue level. getUrl builds the final address by putting a base chosen
 * by GroupConstants.GROUPON_SERVICE in front of the stored url part.
 */
package com.velralio.android.group.payment;

import com.dp.android.elong.AppConstants;
import com.velralio.android.group.GroupConstants;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.api.ReqType;

public enum PaymentExtraApi implements IHusky{

    groupon_getToken("orderToken/getToken", GroupConstants.SERVER_URL_GROUPON,ReqType.JAVA_GET);//获取交易token
    
	private String name;
	private String url;
	private ReqType type;
	private int queneLev;
	
    //构造方法
    PaymentExtraApi(String name, String url, ReqType type){

    	// Constants declared with three arguments get queue level 2.
    	this(name, url, type, 2);
    }
    
    //构造方法
    PaymentExtraApi(String name, String url, ReqType type, int queneLev){
        setName(name);
        setUrl(url);
        setType(type);
        setQueneLev(queneLev);
    }

    /**
     * @return 名称
     */
    public String getName() {
        return name;
    }
 
    /**
     * @param name 名称
     */
    public void setName(String name){
        this.name = name;
    }

    /**
     * @return 地址连接
     */
    public String getUrl() {
        // For groupon_getToken the stored url is GroupConstants.SERVER_URL_GROUPON, appended to
        // AppConstants.SERVER_URL when GROUPON_SERVICE is true and to
        // GroupConstants.SERVER_URL_GROUP otherwise; name is not part of the result.
        if(GroupConstants.GROUPON_SERVICE){
		return AppConstants.SERVER_URL + url;
        }else{
        	return GroupConstants.SERVER_URL_GROUP + url;
        }
    }
 
    /**
     * @param url 地址连接
     */
    public void setUrl(String url){
        this.url = url;
    }
    
    /**
     * @return 请求类型
     */
    public ReqType getType() {
        return type;
    }
 
    /**
     * @param type 请求类型
     */
    public void setType(ReqType type){
        this.type = type;
    }
    
    public int getQueneLev() {
		return queneLev;
	}

	public void setQueneLev(int queneLev) {
		this.queneLev = queneLev;
	}
	
	@Override
	public String toString(){
		// Uses the stored url rather than getUrl, so the logged text lacks the base prefix.
		return name+" "+url+" "+type+" queneLev:"+getQueneLev();
	}
	
}
