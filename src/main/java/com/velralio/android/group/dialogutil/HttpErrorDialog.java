/*
 * Shows a network error message with a confirm button and, in one variant, a phone-booking button.
 * Each static Show method builds a fresh dialog, binds the failed request and the listener, fills
 * in the text and shows it. A click reports back through the listener or the dail method, then
 * dismisses.
 */
package com.velralio.android.group.dialogutil;

import android.content.Context;
import android.view.View;

import com.velralio.android.group.R;
import com.velralio.framework.netmid.ElongRequest;

public class HttpErrorDialog extends BaseHttpDialog implements View.OnClickListener{

	private IHttpErrorConfirmListener errConfirmListener;

	/**
	 * Private, so instances come only from the static Show methods; click handling is attached
	 * here because mainView already exists.
	 */
	private HttpErrorDialog(Context context) {
		super(context);

		mainView.findViewById(R.id.dialog_positive_button).setOnClickListener(this);
		mainView.findViewById(R.id.dialog_negative_button).setOnClickListener(this);
	}

	@Override
	public void setParentView() {
		parentViewId = R.layout.dialog_normal;
	}

	@Override
	public void onClick(View v) {
        int clickId = v.getId();
		// Confirm passes the bound request to the listener, if one is set, before the dialog
		// closes.
		if(clickId == R.id.dialog_positive_button){
			if (errConfirmListener != null) {
				errConfirmListener.onHttpErrorConfirm(request);
			}
			dismiss();
		} else if(clickId == R.id.dialog_negative_button){
			dail();
			dismiss();
		}
	}
	
	private void dail(){
	    
	}

	public void setErrConfirmListener(IHttpErrorConfirmListener errConfirmListener) {
		this.errConfirmListener = errConfirmListener;
	}

	/**
	 * Sets only the confirm text (确定, "OK"); the negative button keeps whatever visibility the
	 * layout gives it.
	 */
	public static void ShowConfirm(Context context, ElongRequest request,
	                                  String errorMessage, IHttpErrorConfirmListener errConfirmListener) {
		HttpErrorDialog dlg = new HttpErrorDialog(context);
		if (dlg.isShowing()) {
			dlg.dismiss();
		}

		dlg.setErrConfirmListener(errConfirmListener);

		dlg.bindRequest(request);
		dlg.setMessage(errorMessage);
		dlg.setPositiveText("确定");
		dlg.show();
	}
	
	/**
	 * Same as ShowConfirm, but it also reveals the negative button as 电话预定 (phone booking), which
	 * calls dail before dismissing.
	 */
	public static void ShowConfirmWithDail(Context context, ElongRequest request,
									String errorMessage, IHttpErrorConfirmListener errConfirmListener) {
		HttpErrorDialog dlg = new HttpErrorDialog(context);
		if (dlg.isShowing()) {
			dlg.dismiss();
		}
		
		dlg.setErrConfirmListener(errConfirmListener);
		
		dlg.bindRequest(request);
		dlg.setMessage(errorMessage);
		dlg.setPositiveText("确定");
		dlg.setNegativeText("电话预定");
		dlg.show();
		}
	
}
