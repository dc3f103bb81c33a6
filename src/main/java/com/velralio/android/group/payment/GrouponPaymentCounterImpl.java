/*
 * Payment-method choice screen for group-buy orders, built on the shared payment counter activity.
 * tryRequestBefundToken sends the order id to the token endpoint. processTask checks each reply
 * from that endpoint and either passes the parsed body to resolveGetTokenData or opens a failure
 * dialog whose confirm button sends the request again. requestTokenCount is shared by the dialog
 * and the request path, and it caps those resends. finish reports the closing to the activity
 * stack manager before the normal finish runs.
 */
package com.velralio.android.group.payment;

import android.os.Bundle;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.group.R;
import com.velralio.android.group.payment.bean.GetBefundTokenReq;
import com.velralio.android.group.utils.EventReportTools;
import com.velralio.android.group.utils.GroupUtils;
import com.velralio.android.group.utils.ToastUtils;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.StringResponse;
import com.velralio.mobile.plugin.hr.ActivityStackManager;
import com.velralio.payment.AbsPaymentCounterActivity;
import com.velralio.payment.dialogutil.IHttpErrorConfirmListener;
import com.velralio.payment.utils.PaymentUtil;

public class GrouponPaymentCounterImpl extends AbsPaymentCounterActivity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventReportTools.sendPageOpenEvent("grouponPaymentChoosePage");
	}

	@Override
	protected boolean isSupportCA() {
		return false;
	}

	@Override
	protected void setBizType() {
		bizType = 1018;
	}

	/**
     * 请求获取tradetoken接口
     */
    private int requestTokenCount = 0;
    private final int requestMaxLimited = 2;
    public void tryRequestBefundToken(){
    	// A token is requested only while notifyUrl is empty; once a notify URL is set the call
    	// does nothing.
    	if(GroupUtils.isEmptyString(notifyUrl)){
    		GetBefundTokenReq req = new GetBefundTokenReq();
    		req.gorderId = this.orderId;
    		req.setCompress("");
    		requestHttp(req, PaymentExtraApi.groupon_getToken,
    				StringResponse.class, true);
    		Log.d("支付tokenReq",JSON.toJSONString(req));
    		Log.d("payTokenHeader",JSON.toJSONString(req));
    	}
    }
    
    @Override
    public void processTask(ElongRequest request, IResponse<?> t) {
    	super.processTask(request, t);
    	// Only replies to PaymentExtraApi requests are handled here; all others are left to the
    	// superclass call above.
    	if (request.getRequestOption().getHusky().getClass()
				.equals(PaymentExtraApi.class)) {
    		Log.d(request.getRequestOption().getHusky().toString(),"-->"+ t.toString() +"<--");

			JSONObject result = null;
			try {
				result = JSON.parseObject(((StringResponse)t).getContent());
			} catch (JSONException e) {
				// not JSON, or not an object: the retry dialog below
			}
			// An empty body, a body that is no JSON object, or IsError=true sends the user to the
			// retry dialog instead of the token handling below.
			if("".equals(((StringResponse)t).getContent()) || result==null || result.getBooleanValue("IsError")){
				tryGetTokenAgain();
				return;
			}
			
			Log.d("支付获取token:", result.toJSONString());
			if (checkResponseIsError(t.toString()))
				return;
			switch ((PaymentExtraApi) request.getRequestOption().getHusky()) {
			case groupon_getToken:
				try {
					// A JSONException raised while parsing or resolving shows a toast instead of
					// the retry dialog.
					resolveGetTokenData(JSON.parseObject(t.toString()));
				} catch (JSONException e) {
					ToastUtils.show(this, getString(R.string.get_pay_token_error));
				}
				break;
			default:
				break;
			}
		}
    }
    
    private void tryGetTokenAgain(){
    	PaymentUtil.showInfo(this, "获取支付信息失败", new IHttpErrorConfirmListener() {
			
			@Override
			public void onHttpErrorConfirm(ElongRequest request) {
				// With the count starting at 0 and resends allowed while it is <= 2, at most three
				// resends follow the first request (at counts 0, 1 and 2).
				if(requestTokenCount<=requestMaxLimited){
					requestTokenCount++;
					tryRequestBefundToken();
				}
			}
			
			@Override
			public void onHttpContinue(ElongRequest request) {
			}
		});
    }
    
    @Override
    public void finish(){
    	// Reports the superclass name rather than this subclass, together with the group package
    	// and the fixed code 9527.
    	String actName = this.getClass().getSuperclass().getName();
		String pkgName = "com.velralio.android.group";
		ActivityStackManager.getInstance().onActivityFinish(pkgName, actName, 9527);
		super.finish();
    }
}
