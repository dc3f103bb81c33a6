/*
 * Static helpers that build and show CustomDialogBuilder dialogs and Toasts, plus a
 * network-settings prompt and a password check. Each dialog helper first checks whether the
 * context is an Activity that is finishing; if it is, nothing is shown, and the overloads that
 * return the builder return null. Most info helpers make the dialog cancelable only when no click
 * listener is passed. Confirm dialogs are not cancelable unless the overload takes a cancelable
 * flag. validatePwdSuccess and showNetworkUnavailableDialog reuse these helpers to show their
 * messages.
 */
package com.velralio.android.group.base;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import com.velralio.android.group.R;
import com.velralio.android.group.ui.CustomDialogBuilder;
import com.velralio.android.group.utils.GroupUtils;

public class DialogUtils {

	public static void showConfirmDialogNoDail(Context ctx, String title, String msg,
			DialogInterface.OnClickListener listener) {
		// Only an Activity context can suppress the dialog; any other context goes straight to
		// building it.
		boolean hide = false;
		if (ctx instanceof Activity) {
			if (((Activity) ctx).isFinishing()) {
				hide = true;
			}
		}
		if (!hide) {
			CustomDialogBuilder builder = new CustomDialogBuilder(ctx, CustomDialogBuilder.DIALOG_IDS, 1);
			builder.setTitle(title);
			builder.setMessage(msg);
			builder.setPositiveButton(R.string.go_on, listener);
			// There is a single go_on button, and the dialog can be cancelled only when no
			// listener is waiting for that button.
			builder.setCancelable(listener == null);
			builder.show();
		}
	}

	/**
	 * <b>描 述:</b>显示浮层对话框（必须）
	 * <p/>
	 * <b>功能:</b>显示浮层对话框
	 * <p/>
	 * <b>用法:</b>显示浮层对话框
	 * <p/>
	 * <b>注意:</b>显示浮层对话框
	 * <p/>
	 *
	 * @param ctx      上下文
	 * @param title    标题
	 * @param msg      提示内容
	 * @param posId    positive 字符串的res ID(确定对应的字符串)
	 * @param negId    negative 字符串的res ID(取消对应的字符串)
	 * @param listener 用户点击操作的处理Listener
	 */
	public static final CustomDialogBuilder showConfirmDialog(Context ctx, String title, String msg, int posId,
			int negId, DialogInterface.OnClickListener listener) {
		// The builder stays null when the activity is finishing, so callers must check the
		// returned value before using it.
		CustomDialogBuilder builder = null;
		boolean hide = false;
		if (ctx instanceof Activity) {
			if (((Activity) ctx).isFinishing()) {
				hide = true;
			}
		}
		if (!hide) {
			builder = new CustomDialogBuilder(ctx, CustomDialogBuilder.DIALOG_IDS, 1);
			if (title != null) {
				builder.setTitle(title);
			}
			builder.setMessage(msg);
			// Both buttons share one listener, which tells them apart by its which argument.
			builder.setPositiveButton(posId, listener);
			builder.setNegativeButton(negId, listener);
			builder.setCancelable(false);
			builder.show();
		}
		return builder;
	}

	/**
	 * Matches the overload above, except that the caller chooses whether the dialog is cancelable.
	 */
	public static final CustomDialogBuilder showConfirmDialog(Context ctx, String title, String msg, int posId,
			int negId, boolean cancelable, DialogInterface.OnClickListener listener) {
		CustomDialogBuilder builder = null;
		boolean hide = false;
		if (ctx instanceof Activity) {
			if (((Activity) ctx).isFinishing()) {
				hide = true;
			}
		}
		if (!hide) {
			builder = new CustomDialogBuilder(ctx, CustomDialogBuilder.DIALOG_IDS, 1);
			if (title != null) {
				builder.setTitle(title);
			}
			builder.setMessage(msg);
			builder.setPositiveButton(posId, listener);
			builder.setNegativeButton(negId, listener);
			builder.setCancelable(cancelable);
			builder.show();
		}
		return builder;
	}

	public static final CustomDialogBuilder showConfirmDialog(Context ctx, String title, int msgId, int posId,
			int negId, boolean cancelable, DialogInterface.OnClickListener listener) {
		// Resolves the message id and delegates, so it has the same finishing-activity check and
		// null return as the String overload.
		return showConfirmDialog(ctx, title, ctx.getString(msgId), posId, negId, cancelable, listener);
	}

	/**
	 * <b>描 述:</b>显示提示对话框（必须）
	 * <p/>
	 * <b>功能:</b>显示提示对话框
	 * <p/>
	 * <b>用法:</b>显示提示对话框
	 * <p/>
	 * <b>注意:</b>显示提示对话框
	 * <p/>
	 *
	 * @param ctx      上下文
	 * @param title    标题
	 * @param msg      提示内容
	 * @param listener 用户点击操作的处理Listener
	 */
	public static void showInfo(Context ctx, String title, String msg, DialogInterface.OnClickListener listener) {
		boolean hide = false;
		if (ctx instanceof Activity) {
			if (((Activity) ctx).isFinishing()) {
				hide = true;
			}
		}
		if (!hide) {
			CustomDialogBuilder builder = new CustomDialogBuilder(ctx, CustomDialogBuilder.DIALOG_IDS, 1);
			builder.setTitle(title);
			builder.setMessage(msg);
			builder.setPositiveButton(R.string.confirm, listener);
			builder.setCancelable(listener == null);
			builder.show();
		}
	}

	/**
	 * The click listener is attached to the inflated content view, not to the goon_fillin button,
	 * which has no listener of its own. The dialog is cancelable only when that content listener
	 * is null.
	 */
	public static void showInfo(Context ctx, String title, String msg, int layoutResId, View.OnClickListener listener) {
		boolean hide = false;
		if (ctx instanceof Activity) {
			if (((Activity) ctx).isFinishing()) {
				hide = true;
			}
		}
		if (!hide) {
			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The layout is inflated with no parent, so layout parameters declared on the root of
			// layoutResId are dropped.
			View content = inflater.inflate(layoutResId, null);
			content.setOnClickListener(listener);
			CustomDialogBuilder builder = new CustomDialogBuilder(ctx, CustomDialogBuilder.DIALOG_IDS, 1);
			builder.setTitle(title);
			builder.setMessage(msg);
			builder.setContentView(content);
			builder.setPositiveButton(R.string.goon_fillin, null);
			builder.setCancelable(listener == null);
			builder.show();
		}
	}

	/**
	 * <b>描 述:</b>显示提示对话框（无取消按钮）
	 * <p/>
	 * <b>功能:</b>显示提示对话框
	 * <p/>
	 * <b>用法:</b>显示提示对话框
	 * <p/>
	 * <b>注意:</b>显示提示对话框
	 * <p/>
	 */
	public static void showNoCancelInfo(Context ctx, String title, String msg, DialogInterface.OnClickListener listener) {
		boolean hide = false;
		if (ctx instanceof Activity) {
			if (((Activity) ctx).isFinishing()) {
				hide = true;
			}
		}
		if (!hide) {
			CustomDialogBuilder builder = new CustomDialogBuilder(ctx, CustomDialogBuilder.DIALOG_IDS, 1);
			builder.setTitle(title);
			builder.setMessage(msg);
			builder.setPositiveButton(R.string.confirm, listener);
			// Unlike showInfo, this dialog is not cancelable even when listener is null.
			builder.setCancelable(false);
			builder.show();
		}
	}

	public static void showInfo(Context ctx, int titleid, int msgid, DialogInterface.OnClickListener listener) {
		boolean hide = false;
		if (ctx instanceof Activity) {
			if (((Activity) ctx).isFinishing()) {
				hide = true;
			}
		}
		if (!hide) {
			CustomDialogBuilder builder = new CustomDialogBuilder(ctx, CustomDialogBuilder.DIALOG_IDS, 1);
			// A titleid of -1 means no title, so getString is never called with it. msgid,
			// however, must be a real string id.
			if (titleid != -1) {
				builder.setTitle(ctx.getString(titleid));
			}
			builder.setMessage(ctx.getString(msgid));
			builder.setPositiveButton(R.string.confirm, listener);
			builder.setCancelable(listener == null);
			builder.show();
		}
	}

	/**
	 * <b>描 述:</b>显示提示对话框
	 * <p/>
	 * <b>功能:</b>显示提示对话框
	 * <p/>
	 * <b>用法:</b>显示提示对话框
	 * <p/>
	 * <b>注意:</b>显示提示对话框
	 * <p/>
	 *
	 * @param ctx     上下文
	 * @param titleid 标题string的id
	 * @param msgid   提示内容string的id
	 */
	public static void showInfo(final Context ctx, int titleid, int msgid) {
		// Turns -1 into a null title and forwards to the String overload. No listener is passed
		// there, so the dialog ends up cancelable.
		if (titleid != -1) {
			showInfo(ctx, ctx.getString(titleid), ctx.getString(msgid));
		} else {
			showInfo(ctx, null, ctx.getString(msgid));
		}
	}

	public static void showInfo(final Context ctx, String title, String msg) {
		showInfo(ctx, title, msg, null);
	}

	/**
	 * <b>描 述:</b>显示提示对话框
	 * <p/>
	 * <b>功能:</b>显示提示对话框，支持按钮值设置
	 * <p/>
	 * <b>用法:</b>显示提示对话框
	 * <p/>
	 * <b>注意:</b>显示提示对话框
	 * <p/>
	 *
	 * @param ctx      上下文
	 * @param title    标题
	 * @param msg      提示内容
	 * @param listener 用户点击操作的处理Listener int
	 *                 按钮模式,1：是/否 2：继续/拨打
	 */
	public static final CustomDialogBuilder showConfirmDialog(Context ctx, String title, String msg,
			DialogInterface.OnClickListener listener, Object... dialogTypes) {
		// The first dialogTypes element picks the button labels: 1 gives yes/no, 2 gives
		// go_on/dial, and any other value or no argument gives confirm/cancel. The value goes
		// through GroupUtils.convertToInt with 0 as the default. Later elements are ignored.
		CustomDialogBuilder builder = null;
		boolean hide = false;
		if (ctx instanceof Activity) {
			if (((Activity) ctx).isFinishing()) {
				hide = true;
			}
		}
		if (!hide) {
			builder = new CustomDialogBuilder(ctx, CustomDialogBuilder.DIALOG_IDS, 1);
			if (title != null) {
				builder.setTitle(title);
			}
			builder.setMessage(msg);
			int posRes = R.string.confirm;
			int negRes = R.string.cancel;
			if (dialogTypes.length > 0) {
				int dialogType = GroupUtils.convertToInt(dialogTypes[0], 0);
				if (dialogType == GroupUtils.CONFIRMDIALOG_TYPE_YESNO) {
					posRes = R.string.yes;
					negRes = R.string.no;
				}
				if (dialogType == GroupUtils.CONFIRMDIALOG_TYPE_YESDIAL) {
					posRes = R.string.go_on;
					negRes = R.string.dial;
				}
			}
			builder.setPositiveButton(posRes, listener);
			builder.setNegativeButton(negRes, listener);
			// This overload never lets the caller make the dialog cancelable, whichever button
			// pair was chosen.
			builder.setCancelable(false);
			builder.show();
		}
		return builder;
	}

	public static void showNetworkUnavailableDialog(final Activity activity) {
		// Uses the overload that sets cancelable to false, with network_setting as the positive
		// button and cancel as the negative one. The activity is kept so the click handler can
		// start the settings screen from it.
		DialogUtils.showConfirmDialog(activity, activity.getString(R.string.network_unavailable),
				activity.getString(R.string.network_unavailable_prompt), R.string.network_setting, R.string.cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Only the network_setting button opens the settings screen.
						if (which == DialogInterface.BUTTON_POSITIVE) {
							Intent intent;
							if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {// 3.0以上打开设置界面，也可以直接用ACTION_WIRELESS_SETTINGS打开到wifi界面
								intent = new Intent(Settings.ACTION_SETTINGS);
							} else {
								intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
							}
							activity.startActivity(intent);
						}
					}
				});

	}

	/**
	 * <b>描 述:</b>检查密码是否符合规定
	 * <p/>
	 * <b>功能:</b>检查密码是否符合规定
	 * <p/>
	 * <b>用法:</b>检查密码是否符合规定
	 * <p/>
	 * <b>注意:</b>检查密码是否符合规定
	 * <p/>
	 *
	 * @param phoneNo 手机号
	 * @param email   邮箱
	 * @param pwd     希望设置的密码
	 */
	public static boolean validatePwdSuccess(Activity activity, String phoneNo, String email, String pwd) {
		// errPwd stays null for VALIDATE_PWD_OK and for any code not listed here, and the method
		// then returns true. Each listed error code shows its message in an info dialog and
		// returns false. For example, a VALIDATE_PWD_ERROR_LENGTH result shows
		// password_error_length and returns false.
		String errPwd = null;
		switch (GroupUtils.validatePwd(phoneNo, email, pwd)) {
			case GroupUtils.VALIDATE_PWD_ERROR_SAME_SPECIAL:
				errPwd = activity.getString(R.string.password_error_character);
				break;
			case GroupUtils.VALIDATE_PWD_ERROR_SAME_EMAIL:
				errPwd = activity.getString(R.string.password_error_email);
				break;
			case GroupUtils.VALIDATE_PWD_ERROR_SAME_PHONE:
				errPwd = activity.getString(R.string.password_error_phone);
				break;
			case GroupUtils.VALIDATE_PWD_ERROR_LENGTH:
				errPwd = activity.getString(R.string.password_error_length);
				break;
			case GroupUtils.VALIDATE_PWD_ERROR_NULL:
				errPwd = activity.getString(R.string.password_error_null);
				break;
			case GroupUtils.VALIDATE_PWD_OK:
				break;
		}
		if (null != errPwd) {
			showInfo(activity, null, errPwd);
			return false;
		}
		return true;
	}

	/***
	 * 添加吐司提示
	 * @param isCenter 是否居中显示
	 */
	public static void showToast(Context context, int tipID, boolean isCenter) {
		// Both toast helpers use LENGTH_LONG. isCenter re-centers the toast with zero offsets;
		// otherwise the system's default position is kept.
		Toast toast = Toast.makeText(context, tipID, Toast.LENGTH_LONG);
		if (isCenter) {
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		toast.show();
	}

	/**
	 * 添加吐司提示
	 */
	public static void showToast(Context context, String tip, boolean isCenter) {
		Toast toast = Toast.makeText(context, tip, Toast.LENGTH_LONG);
		if (isCenter) {
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		toast.show();
	}

	/**
	 * <b>描 述:</b>显示提示对话框（必须）
	 * <p/>
	 * <b>功能:</b>显示提示对话框
	 * <p/>
	 * <b>用法:</b>显示提示对话框
	 * <p/>
	 * <b>注意:</b>显示提示对话框
	 * <p/>
	 *
	 * @param ctx      上下文
	 * @param title    标题
	 * @param msg      提示内容
	 * @param listener 用户点击操作的处理Listener
	 */
	public static final CustomDialogBuilder showConfirmDialog(Context ctx, String title, String msg, int negId,
			int posId, int layoutRes, boolean cancelable, DialogInterface.OnClickListener listener) {
		// In this overload negId comes before posId, the reverse of the other showConfirmDialog
		// overloads, so swapping the arguments swaps the button labels. The inflated layoutRes is
		// set as the content view alongside the message.
		CustomDialogBuilder builder = null;
		boolean hide = false;
		if (ctx instanceof Activity) {
			if (((Activity) ctx).isFinishing()) {
				hide = true;
			}
		}
		if (!hide) {
			LayoutInflater inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View content = inflater.inflate(layoutRes, null);
			builder = new CustomDialogBuilder(ctx, CustomDialogBuilder.DIALOG_IDS, 1);
			if (title != null) {
				builder.setTitle(title);
			}
			builder.setMessage(msg);
			builder.setContentView(content);
			builder.setPositiveButton(posId, listener);
			builder.setNegativeButton(negId, listener);
			builder.setCancelable(cancelable);
			builder.show();
		}
		return builder;
	}
}
