/*
 * Sends a RequestOption to its IHusky endpoint through RequestExecutor and reports the outcome to
 * an onTaskPostListener. When an addFlowData response has an IsError flag that is false, the
 * listener receives the request's logId; on a network error it receives null.
 */
package com.velralio.lps.countly.net;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.framework.net.error.NetFrameworkError;
import com.velralio.framework.netmid.ElongRequest;
import com.velralio.framework.netmid.RequestExecutor;
import com.velralio.framework.netmid.api.IHusky;
import com.velralio.framework.netmid.request.RequestOption;
import com.velralio.framework.netmid.response.BaseResponse;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.framework.netmid.response.IResponseCallback;
import com.velralio.lps.countly.LPSCountly;

public class UpLoadService {

	/**
	 * 请求接口
	 * 
	 * @param option
	 *            请求的参数
	 * @param husky
	 *            标识
	 * @param beanClass
	 *            javabean 类 如果为空 则 生成BaseResponse
	 * @param listener
	 * @return
	 */
	public static ElongRequest requestHttp(final RequestOption option, IHusky husky, Class<? extends IResponse<?>> beanClass,
			final onTaskPostListener listener) {

		// A null beanClass falls back to BaseResponse, so the executor always has a response type
		// to build.
		if (beanClass != null) {
			option.setBeanClass(beanClass);
		} else {
			option.setBeanClass(BaseResponse.class);
		}
		option.setHusky(husky);
		// The processed option is what gets executed, while the logging below reads the original
		// option.
		RequestOption requestOption = option.process();

		if (LPSCountly.getConfig().isLog()) {
			Log.d("LPSCountly_requestUrl", option.getHusky().getUrl());
			Log.d("LPSCountly_request", option.getHusky().getName() + "  parmas  " + option.build());
			Log.d("LPSCountly_header", option.getHttpHeader().toString());
		}

		ElongRequest request = RequestExecutor.executeRequest(requestOption, new IResponseCallback() {
			public void onTaskReady(ElongRequest elongRequest) {
			}

			public void onTaskDoing(ElongRequest elongRequest) {
			}

			public void onTaskCancel(ElongRequest elongRequest) {
			}

			public void onTaskTimeoutMessage(ElongRequest elongRequest) {
			}

			public void onTaskPost(ElongRequest elongRequest, IResponse<?> resp) {
				try {

					// The response text is parsed as JSON; a missing IsError key reads as false
					// and counts as success, while IsError true or a parsing exception leaves the
					// listener uncalled.
					JSONObject objResult = JSON.parseObject(resp.toString());

					if (LPSCountly.getConfig().isLog()) {
						Log.d("LPSCountly_response", objResult.toString());
					}
					if (!objResult.getBooleanValue("IsError")) {
						API api = (API) elongRequest.getRequestOption().getHusky();
						switch (api) {
						case addFlowData:

							// The original option is cast here, so addFlowData must be sent with
							// an AddFlowDataReq.
							AddFlowDataReq req = (AddFlowDataReq) option;
							if (listener != null) {
								listener.onTaskPost(req.logId);
							}

							break;
						}
					}

				} catch (Exception e) {
				}
			}

			public void onTaskError(ElongRequest elongRequest, NetFrameworkError error) {
				// A null logId tells the listener the upload did not complete.
				if (listener != null) {
					listener.onTaskPost(null);
				}
			}
		});

		return request;
	}

	public interface onTaskPostListener {
		public void onTaskPost(String logId);
	}

}
