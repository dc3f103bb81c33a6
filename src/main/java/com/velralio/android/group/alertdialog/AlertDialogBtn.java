/*
 * Holds one dialog row: its text, its style, which picks the row layout, and an optional tap
 * callback.
 */
package com.velralio.android.group.alertdialog;

public class AlertDialogBtn {
	/**
	 * The listener goes through its setter, unlike the other two fields.
	 */
	public AlertDialogBtn(String btnText,AlertDialogBtnStyle btnStyle,AlertBtnOnClickListener listener){
		this.btnText = btnText;
		this.btnStyle = btnStyle;
		setListener(listener);
	}
	private String btnText;
	private AlertDialogBtnStyle btnStyle;
	/**
	 * May be null; the adapter then ignores taps, as it does for title rows.
	 */
	private AlertBtnOnClickListener listener;
	public String getBtnText() {
		return btnText;
	}
	public void setBtnText(String btnText) {
		this.btnText = btnText;
	}
	public AlertDialogBtnStyle getBtnStyle() {
		return btnStyle;
	}
	public void setBtnStyle(AlertDialogBtnStyle btnStyle) {
		this.btnStyle = btnStyle;
	}
	public AlertBtnOnClickListener getListener() {
		return listener;
	}
	public void setListener(AlertBtnOnClickListener listener) {
		this.listener = listener;
	}
	
}
