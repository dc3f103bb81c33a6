/*
 * Timeout prompt with preset texts 继续 (continue), 取消 (cancel) and 网络不给力 (weak network). Continue
 * hands the bound request to the listener's onHttpContinue, and cancel cancels the request if one
 * is bound. Both buttons then dismiss.
 */
package com.velralio.android.group.dialogutil;

import android.content.Context;
import android.view.View;

import com.velralio.android.group.R;

public class HttpTimeoutDialog extends BaseHttpDialog implements View.OnClickListener{

	private IHttpErrorConfirmListener confirmListener;

	public HttpTimeoutDialog(Context context) {
		super(context);

		mainView.findViewById(R.id.dialog_positive_button).setOnClickListener(this);
		mainView.findViewById(R.id.dialog_negative_button).setOnClickListener(this);
		
		// Runs after super, so mainView is already inflated.
		setPositiveText("继续");
		setNegativeText("取消");
		setMessage("网络不给力");
	}

	@Override
	public void setParentView() {
		parentViewId = R.layout.dialog_normal;
	}

	@Override
	public void onClick(View v) {
        int clickId = v.getId();
		if(clickId == R.id.dialog_positive_button){
			if (confirmListener != null) {
				confirmListener.onHttpContinue(request);
			}
			
			dismiss();
		} else if(clickId == R.id.dialog_negative_button){
			if (request != null) {
				request.cancel();
			}
			
			dismiss();
		}
	}
	
	/**
	 * Returns this so the call can be chained, e.g. new
	 * HttpTimeoutDialog(ctx).bindHttpErrorConfirmListener(l).show().
	 */
	public HttpTimeoutDialog bindHttpErrorConfirmListener(IHttpErrorConfirmListener confirmListener) {
		this.confirmListener = confirmListener;

		return this;
	}
}
