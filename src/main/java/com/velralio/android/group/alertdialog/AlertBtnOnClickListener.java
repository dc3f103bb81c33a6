/*
 * Callback with no arguments, run when a dialog row is tapped.
 */
package com.velralio.android.group.alertdialog;

public interface AlertBtnOnClickListener {
	void onclick();
}
