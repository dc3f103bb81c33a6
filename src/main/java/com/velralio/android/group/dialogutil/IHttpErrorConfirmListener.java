/*
 * Button callbacks: HttpErrorDialog's confirm calls onHttpErrorConfirm and HttpTimeoutDialog's
 * continue calls onHttpContinue, each with the bound request.
 */
package com.velralio.android.group.dialogutil;

import com.velralio.framework.netmid.ElongRequest;

/**
 * 此接口中定义了用户对网络错误提示的点击响应  
 */

public interface IHttpErrorConfirmListener {

	public void onHttpErrorConfirm(ElongRequest request);
	
	public void onHttpContinue(ElongRequest request);
}
