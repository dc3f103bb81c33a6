package com.velralio.android.group.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velralio.android.group.R;

/**
 * Builds a dialog on the layout dialog_normal. Title, message, content and buttons start hidden
 * there and each setter shows its part. A button runs its listener with the matching
 * DialogInterface.BUTTON_* value and then closes the dialog.
 */
public class CustomDialogBuilder {

	/**
	 * 页面实现它，show 时页面已不在（正在结束）就不显示对话框
	 */
	public interface Observer {
		boolean isAlive();
	}

	/**
	 * dialog_normal 中的视图：标题栏、标题、内容文字、自定义内容、确定按钮、取消按钮
	 */
	public static final int[] DIALOG_IDS = { R.id.dialog_title_container, R.id.dialog_title, R.id.dialog_message,
			R.id.dialog_contentview, R.id.dialog_positive_button, R.id.dialog_negative_button };

	private final Context mContext;
	private final Dialog mDialog;
	private final View mMainView;
	private final int[] mIds;

	/**
	 * @param ids   the views of dialog_normal in the order of DIALOG_IDS
	 * @param style 1 gives the untitled BaseDialog style; any other value the platform dialog
	 *              style
	 */
	public CustomDialogBuilder(Context context, int[] ids, int style) {
		mContext = context;
		mIds = ids;
		mDialog = style == 1 ? new Dialog(context, R.style.BaseDialog) : new Dialog(context);
		mMainView = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
		mDialog.setContentView(mMainView);
	}

	/**
	 * 空标题不显示标题栏
	 */
	public void setTitle(String title) {
		if (title != null && title.length() > 0) {
			mMainView.findViewById(mIds[0]).setVisibility(View.VISIBLE);
			((TextView) mMainView.findViewById(mIds[1])).setText(title);
		}
	}

	public void setMessage(String msg) {
		TextView msgView = (TextView) mMainView.findViewById(mIds[2]);
		msgView.setText(msg);
		msgView.setVisibility(View.VISIBLE);
	}

	public void setContentView(View content) {
		ViewGroup container = (ViewGroup) mMainView.findViewById(mIds[3]);
		container.removeAllViews();
		container.addView(content);
		container.setVisibility(View.VISIBLE);
	}

	public void setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
		setButton(mIds[4], textId, listener, DialogInterface.BUTTON_POSITIVE);
	}

	public void setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
		setButton(mIds[5], textId, listener, DialogInterface.BUTTON_NEGATIVE);
	}

	private void setButton(int id, int textId, final DialogInterface.OnClickListener listener, final int which) {
		TextView button = (TextView) mMainView.findViewById(id);
		button.setText(textId);
		button.setVisibility(View.VISIBLE);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onClick(mDialog, which);
				}
				mDialog.dismiss();
			}
		});
	}

	public void setCancelable(boolean cancelable) {
		mDialog.setCancelable(cancelable);
	}

	public void show() {
		if (mContext instanceof Observer && !((Observer) mContext).isAlive()) {
			return;
		}
		mDialog.show();
	}
}
