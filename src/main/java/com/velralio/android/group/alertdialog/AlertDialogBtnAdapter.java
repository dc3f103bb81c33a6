/*
 * Builds one list row per AlertDialogBtn, inflating a layout chosen by the button's style and
 * wiring taps on the row's text view to the button's callback. Rows are inflated fresh on every
 * call, and convertView is not reused.
 */
package com.velralio.android.group.alertdialog;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.velralio.android.group.R;

import java.util.List;

class AlertDialogBtnAdapter extends ArrayAdapter<AlertDialogBtn>{

	public AlertDialogBtnAdapter(Activity context,List<AlertDialogBtn> btns){
		// Layout resource 0 is passed because getView inflates its own layouts.
		super(context, 0, btns);
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final AlertDialogBtn btn = getItem(position);
		View rowView = null;
		switch (btn.getBtnStyle()) {
		case TITLE:
			// With a null root, the inflated layout's own root layout parameters are not applied.
			rowView =((Activity) getContext()).getLayoutInflater().inflate(R.layout.alert_dialog_menu_list_item_title, null);
			break;
		case NORMAL:
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.alert_dialog_menu_list_item_normal, null);
			break;
		case SPECIAL:
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.alert_dialog_menu_list_item_special, null);
			break;
		case CANCEL:
			rowView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.alert_dialog_menu_list_item_cancel, null);
			break;
		default:
			break;
		}
		TextView popupText = (TextView) rowView.findViewById(R.id.popup_text);
		popupText.setText(btn.getBtnText());
		// The listener sits on the text view, so only taps on the text run the callback.
		popupText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 标题按钮没有监听器
				if (btn.getListener() != null) {
					btn.getListener().onclick();
				}
			}
		});
		return rowView;
	}
}
