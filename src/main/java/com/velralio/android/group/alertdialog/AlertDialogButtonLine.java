/*
 * Shows a full-width sheet of rows anchored to the bottom of the screen. The three-argument
 * constructor stores its inputs and calls initView. initView sizes and places the window, appends
 * a cancel row that dismisses the dialog, and inserts a title row first when a title is given. The
 * finished list then goes to AlertDialogBtnAdapter.
 */
package com.velralio.android.group.alertdialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import com.velralio.android.group.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 横放在屏幕最低端的按钮列表对话框，末尾自动添加取消按钮
 * 
 */
public class AlertDialogButtonLine extends Dialog {

	private Activity act;
	private List<AlertDialogBtn> btns;
	private String title;

	/**
	 * Sets only the theme; no layout or rows are built, because initView is not called.
	 */
	public AlertDialogButtonLine(Context context) {
		super(context, R.style.mmalertdialog);
		
	}
	/**
	 * 构造方法
	 * @param context
	 * @param btns 按钮列表，为null时只显示取消按钮
	 * @param title 标题，为空时不显示
	 */
	public AlertDialogButtonLine(Activity context, List<AlertDialogBtn> btns, String title) {
		super(context, R.style.mmalertdialog);
		// A non-null list is used as is, so the cancel and title rows are added to the caller's
		// own list.
		this.btns = btns;
		this.act = context;
		this.title = title;
		initView();
	}

	private void initView() {
		Display display = act.getWindowManager().getDefaultDisplay();
		setContentView(R.layout.alert_dialog_menu_layout);
		Window window = getWindow();
		/*
		 * 获取Window的LayoutParams
		 */
		window.setWindowAnimations(R.style.DialogAnimation);
		WindowManager.LayoutParams lp = window.getAttributes();
		lp.width = display.getWidth();

		window.setAttributes(lp);

		/*
		 * 设置对话框的位置：底部居中
		 */
		window.setGravity(Gravity.BOTTOM|Gravity.CENTER);
		AlertDialogBtn cancelBtn = new AlertDialogBtn("取消",AlertDialogBtnStyle.CANCEL,new AlertBtnOnClickListener() {
			@Override
			public void onclick() {
				dismiss();
			}
		});
		if(btns == null){
			btns = new ArrayList<AlertDialogBtn>();
		}
		btns.add(cancelBtn);
		// Whitespace-only titles are skipped, so a title of "  " adds no title row.
		if (null != title && !("").equals(title.trim())) {
			btns.add(0,new AlertDialogBtn(title, AlertDialogBtnStyle.TITLE, null));
		}
		ListView contentList = (ListView) findViewById(R.id.content_list);
		AlertDialogBtnAdapter adapter = new AlertDialogBtnAdapter(act, btns);
		contentList.setAdapter(adapter);
	}
}
