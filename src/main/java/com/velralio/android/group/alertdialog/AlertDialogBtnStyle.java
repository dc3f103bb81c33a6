/*
 * Row kinds; each one maps to its own list-item layout in the adapter.
 */
package com.velralio.android.group.alertdialog;

public enum AlertDialogBtnStyle {
	TITLE,NORMAL,SPECIAL,CANCEL
}
