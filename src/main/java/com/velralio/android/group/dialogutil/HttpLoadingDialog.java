/*
 * Loading dialog whose close button cancels the bound request and dismisses itself, so bindRequest
 * must be called before the user can press close.
 */
package com.velralio.android.group.dialogutil;

import android.content.Context;
import android.view.View;

import com.velralio.android.group.R;

public class HttpLoadingDialog extends BaseHttpDialog{

	public HttpLoadingDialog(Context context) {
		super(context);
		
		mainView.findViewById(R.id.dialog_close_button).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				request.cancel();
				
				dismiss();
			}
		});
	}

	@Override
	public void setParentView() {
		parentViewId = R.layout.dialog_loading;
	}

}
