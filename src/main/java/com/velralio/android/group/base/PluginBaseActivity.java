/*
 * Base screen that loads its arguments, lets a subclass set the layout, and wires the shared
 * header's back button and message icon. onCreate reads arguments from saved state or intent
 * extras into myBundle, calls the subclass's initContentView, then wires the header views. If the
 * subclass returns a priority of 0 or more from getReceiverPriority, it registers a Receiver that
 * marks new messages. checkJSONResponse sorts server responses into transport errors and
 * application errors, and uses a per-instance flag so that only the first session timeout reaches
 * loginForSessionTimeout. finish reports to ActivityStackManager and pops the GroupUtils stack
 * that initLocalData pushed onto.
 */
package com.velralio.android.group.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.android.group.R;
import com.velralio.android.group.activity.GroupOnWebViewActivity;
import com.velralio.android.group.ui.CustomDialogBuilder;
import com.velralio.android.group.utils.Debug;
import com.velralio.android.group.utils.ElongValidator;
import com.velralio.android.group.utils.EventReportTools;
import com.velralio.android.group.utils.GroupUtils;
import com.velralio.android.group.utils.JSONHelper;
import com.velralio.android.group.utils.PrefUtils;
import com.velralio.mobile.plugin.hr.ActivityStackManager;

// 基类，封装一些各页面相同的操作
public abstract class PluginBaseActivity extends  Activity implements
		View.OnClickListener, CustomDialogBuilder.Observer {
	/**
	 * A priority of -1 means no receiver is registered. A subclass opts in by returning 0 or more
	 * from getReceiverPriority.
	 */
	private static final int DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER = -1;

	public static final String ERROR_CODE_NEED_VERIFYCODE = "turtle_1000";
	public static final String ERROR_CODE_SESSION_TIMEOUT = "session_1001";
	
	public static final String TAG = "PluginBaseActivity";

	protected boolean isHaveNewMessage;// 是否有新消息
	protected Bundle myBundle;// 上一个界面传递过来的参数
	protected boolean m_isFinishing;// 当前界面的状态
	protected boolean m_refreshFinished;// 是否刷新完成
	protected boolean m_refreshCompressData;// 是否有数据

	protected ImageView messageView;
	/**
	 * Elapsed-realtime milliseconds of the last click that isWindowLocked accepted. Starting at 0
	 * lets the first click through.
	 */
	protected long mLastOnClickTime = 0;// 最后一次点击的时间
	protected long mLastOnTouchTime = 0;// 最后一次执行Touch的时间

	/**
	 * 标示session超时后，是否首次发生
	 */
	private boolean isSessionTimeoutFirstTime = true;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Order matters: myBundle and the flags must exist before the subclass builds its layout,
		// and initViewByLocalData needs that layout to find the header views.
		initLocalData(savedInstanceState);
		initContentView();
		initViewByLocalData();
		
		// Kept in a field because onResume and Receiver read it again later.
		receiverPriority = getReceiverPriority ();

		if (receiverPriority > DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER) {
			registerReceiver(receiverPriority);
		}
	}

	/**
	 * 绑定本地数据
	 */
	private void initViewByLocalData() {
		// Both header views are optional, so layouts without them simply skip this wiring.
		View back = findViewById(R.id.common_head_back);

		messageView = (ImageView) findViewById(R.id.common_message);

		if (back != null) {
			back.setOnClickListener(this);
		}
		if (messageView != null) {
			messageView.setOnClickListener(this);
			messageView.setImageResource(PrefUtils.getIfHaveNewMessage(this) ? R.drawable.icon_message_has_new : R.drawable.icon_message_common);
		}
	}

	/**
	 * 
	 * 获取本地数据
	 * 
	 * @param savedInstanceState
	 */
	private void initLocalData(Bundle savedInstanceState) {
		// On recreation, saved state takes precedence over the intent extras. An empty Bundle is
		// the fallback, so subclasses can read myBundle without a null check.
		if (savedInstanceState == null) {
			myBundle = getIntent().getExtras();
		} else {
			myBundle = savedInstanceState;
		}
		if (myBundle == null)
			myBundle = new Bundle();
		m_isFinishing = false;
		m_refreshFinished = false;
		m_refreshCompressData = true;
		// Paired with GroupUtils.popActivity in finish, so the two calls bracket this screen's
		// time on that stack.
		GroupUtils.pushActivity(this);

		ElongValidator.setSpecialCharacters(this);
	}

	/**
	 * 加载布局
	 */
	protected abstract void initContentView();

	@Override
	public boolean isAlive() {
		// This class only ever sets m_isFinishing to false, so the screen reports alive unless a
		// subclass sets the flag.
		return !m_isFinishing;
	}

	/**
	 * 是否运行在其他宿主APP中（包名不是团购APP的包名）
	 * 
	 */
	protected boolean isTravelAPP() {
		String packageName = getApplicationContext().getPackageName();
		Debug.d(GroupOnWebViewActivity.TAG, "packageName = " + packageName);
		// True when running inside any host whose package name differs from this fixed one.
		return !"com.velralio.android.group".equals(packageName);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.common_head_back:
			back();
			break;
		case R.id.common_message:
			// Clearing the stored flag does not change the icon right away. The image is refreshed
			// in onResume, and only for screens that have a receiver.
			PrefUtils.setIfHaveNewMessage(this, false);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		Debug.u(TAG, "PluginBaseActivity onKeyDown()");
		// The back key goes through back(), so it is reported the same way as the header button.
		// Returning true consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 返回当前页面，并统计
	 */
	public void back() {
		finish();

		// The overridden finish runs first, and the back event is sent afterwards.
		EventReportTools.sendPageBackEvent(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 隐藏键盘
		GroupUtils.hidenputKeyboard(this, getWindow().getDecorView());

		// Refreshes the icon from the stored flag, picking up a message that arrived while another
		// screen was in front.
		if (receiverPriority > DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER && messageView != null) {
			messageView.setImageResource(PrefUtils.getIfHaveNewMessage(this) ? R.drawable.icon_message_has_new : R.drawable.icon_message_common);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// 暂停时，隐藏键盘
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hides any soft keyboard attached to this window's token before the screen leaves the
		// foreground.
		imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
	}

	/**
	 * 设置头部文字
	 * 
	 * @param resID
	 */
	public void setHeader(int resID) {
		// -1 is a sentinel that clears the title by passing null.
		if (resID == -1) {
			setHeader(null);
		} else {
			setHeader(getString(resID));
		}
	}

	/**
	 * 设置头部文字
	 * 
	 * @param str
	 */
	protected void setHeader(String str) {
		TextView tv = (TextView) findViewById(R.id.common_head_title);
		// The layout must contain a TextView with id common_head_title.
		tv.setText(str);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		if (savedInstanceState != null) {

			// Uses the same precedence as initLocalData: restored state replaces the current
			// arguments.
			myBundle = savedInstanceState;
		}
		super.onRestoreInstanceState(savedInstanceState);
	}

	/***
	 * 带返回结果的界面跳转
	 * 
	 * @param activity
	 * @param bundle
	 * @param requestCode
	 */
	public void myStartActivityForResult(Class<? extends Activity> activity, Bundle bundle, int requestCode) {
		Intent intent = new Intent();
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.setClass(this, activity);
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 跳转界面
	 * 
	 * @param activity
	 * @param bundle
	 *            跳转的时候，传递的数据
	 */
	public void startActivity(Class<? extends Activity> activity, Bundle bundle) {
		Intent intent = new Intent();
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		intent.setClass(this, activity);
		startActivity(intent);
	}

	@Override
	public void startActivity(Intent intent) {
		// Every intent started here gets a wall-clock mcurrentTimeMillis extra. This includes
		// intents from the Class-based overloads, which route through this override.
		intent.putExtra("mcurrentTimeMillis", System.currentTimeMillis());
		super.startActivity(intent);
	}

	public void startActivityFadeIn(Intent intent) {
		// The FadeIn variants call super directly and skip the timestamp extra.
		super.startActivity(intent);
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		intent.putExtra("mcurrentTimeMillis", System.currentTimeMillis());
		super.startActivityForResult(intent, requestCode);
	}

	public void startActivityForResultFadeIn(Intent intent, int requestCode) {
		super.startActivityForResult(intent, requestCode);
	}

	/**
	 * session过期，是否是首次出现
	 * 
	 * @param json
	 * @return
	 */
	protected boolean isLoginForSessionTimeout(JSONObject json) {
		// True only for the session_1001 code while the flag is still set. Once
		// loginForSessionTimeout clears it, later timeouts match isNoLoginForSessionTimeout
		// instead.
		return json != null && ERROR_CODE_SESSION_TIMEOUT.equals(json.getString("ErrorCode")) && isSessionTimeoutFirstTime;
	}

	/**
	 * session过期，处理方式
	 */
	protected void loginForSessionTimeout() {
		// The flag is never set back in this class, so the first-timeout branch fires once per
		// screen instance.
		isSessionTimeoutFirstTime = false;
	}

	/**
	 * 是否需要输入验证码
	 * 
	 * @param json
	 * @return
	 */
	protected boolean isNeedVerifyCode(JSONObject json) {
		return json != null && ERROR_CODE_NEED_VERIFYCODE.equals(json.getString("ErrorCode"));
	}

	/**
	 * 显示验证码输入框
	 * 
	 * @param json
	 */
	protected void showInputVerifyCodeWindow(JSONObject json) {
	}

	/**
	 * session过期，是否需要登录
	 * 
	 * @param json
	 * @return
	 */
	protected boolean isNoLoginForSessionTimeout(JSONObject json) {
		// Matches either the timeout code or one fixed ErrorMessage text, but only after the first
		// timeout has been handled. checkJSONResponse then shows nothing.
		return json != null && (ERROR_CODE_SESSION_TIMEOUT.equals(json.getString("ErrorCode")) || "登陆已经过期，请您重新登陆!".equals(json.getString("ErrorMessage"))) && !isSessionTimeoutFirstTime;
	}

	/**
	 * 检查JSON数据，是否为错误数据，如果为错误数据，则提示用户
	 * 
	 * @param data
	 * @return 是否为正确的
	 */
	public boolean checkJSONResponse(Object data, Object... args) {
		// Null data gives a network-error dialog and false. A transport error flag gives a dialog
		// chosen by errorCode and false. Otherwise IsError decides: for example, IsError true with
		// ErrorCode turtle_1000 returns false and calls showInputVerifyCodeWindow.
		boolean returnBoolean = true;
		JSONObject json = (JSONObject) data;

		Log.i("plugin", "--------------- checkjson");

		if (json != null) {
			Log.i("plugin", "---------------x1");

			// getBooleanValue yields false for a missing key, so ordinary server bodies take the
			// application-error branch.
			boolean isErrorByNetwork = json.getBooleanValue(JSONHelper.KEY_JSONHELPER_ERROR);
			if (isErrorByNetwork) {
				returnBoolean = false;
				int errorCode = json.getIntValue(JSONHelper.KEY_JSONHELPER_ERRORCODE);
				switch (errorCode) {
				case JSONHelper.EVENT_NETWORK_ERROR: {
					DialogUtils.showInfo(this, -1, R.string.network_error);
				}
					break;
				case JSONHelper.EVENT_SERVER_ERROR: {
					DialogUtils.showInfo(this, -1, R.string.server_error);
				}
					break;
				case JSONHelper.EVENT_JSON_ERROR: {
					DialogUtils.showInfo(this, -1, R.string.unknown_error);
				}
					break;
				// Unknown transport codes still return false, but show no dialog.
				default:
					break;
				}
			} else {
				// 应用层错误
				boolean isError = json.getBooleanValue("IsError");
				// A missing IsError reads as false, so the response counts as correct.
				returnBoolean = !isError;
				if (!returnBoolean) {
					if (isLoginForSessionTimeout(json)) {
						loginForSessionTimeout();
					} else if (isNoLoginForSessionTimeout(json)) {
						// session过期且非首次，不提示
					} else {
						if (isNeedVerifyCode(json)) {
							showInputVerifyCodeWindow(json);
						} else {
							String msg = json.getString("ErrorMessage");
							// An empty or missing ErrorMessage falls back to the generic
							// unknown-error text.
							if (GroupUtils.isEmptyString(msg)) {
								msg = getString(R.string.unknown_error);
							}
							DialogUtils.showNoCancelInfo(this, null, msg, null);
						}
					}
				}
			}

		} else {
			returnBoolean = false;
			DialogUtils.showInfo(getBaseContext(), -1, R.string.network_error);
		}
		return returnBoolean;
	}

	public boolean isWindowLocked() {
		long current = SystemClock.elapsedRealtime();
		Log.d("time", "current - mLastOnClickTime: " + (current - mLastOnClickTime) + ",current: " + current + ",mLastOnClickTime: " + mLastOnClickTime);
		// Only an accepted click moves the timestamp forward. For example, with the last accepted
		// click at 1000, a click at 1400 (400 ms later) is locked, while a click at 1600 is
		// accepted and stored.
		if (current - mLastOnClickTime > 500) {
			mLastOnClickTime = current;
			return false;
		}
		return true;
	}

	public void backFadeOut() {
		finish();
	}

	

	/**
	 * 收到数据
	 */
	protected void onReceive(Bundle bundle) {

	}

	/**
	 * 获取注册接收器优先级
	 * 
	 */
	protected int getReceiverPriority() {
		// A subclass overrides this to register Receiver at that priority. A value above 100 also
		// makes the receiver consume the broadcast.
		return DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER;
	}
	private Receiver receiver;

	private int receiverPriority = DEFAULT_RECEIVER_PRIORITY_NO_RECEIVER;

	private void registerReceiver(int receiverPriority) {
		// The Handler is bound to the thread running onCreate, and Receiver posts its onReceive
		// callbacks there.
		receiver = new Receiver(new Handler());

		IntentFilter intentFilter = new IntentFilter();

		// The filter priority orders this receiver among the receivers of an ordered broadcast.
		intentFilter.setPriority(receiverPriority);

		registerReceiver(receiver, intentFilter);

	}

	@Override
	protected void onDestroy() {
		// Null when getReceiverPriority kept the default, because nothing was registered.
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		// Reports the parent class of the concrete screen, not the concrete class itself, under a
		// fixed package name and code.
		String className = getClass().getSuperclass().getName();
		String packageName = "com.velralio.android.group";
		ActivityStackManager.getInstance().onActivityFinish(packageName, className, 9527);
		super.finish();
		GroupUtils.popActivity();
	}

	private class Receiver extends BroadcastReceiver {
		private final Handler handler;

		public Receiver(Handler handler) {
			this.handler = handler;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			// The broadcast is expected to carry extras. The payload is only logged.
			final Bundle bundle = intent.getExtras();

			String payloadData = bundle.getString("payload");

			Log.d(TAG, "payloadData --->" + payloadData);

			if (messageView != null) {

				// The icon is marked new whatever the priority is.
				messageView.setImageResource(R.drawable.icon_message_has_new);

			}

			// Above 100, the bundle goes to the screen's onReceive on the handler's thread and the
			// broadcast is aborted for lower-priority receivers. Otherwise the flag is stored, so
			// later screens show the new-message icon.
			if (receiverPriority > 100) {

				handler.post(new Runnable() {

					@Override
					public void run() {
						PluginBaseActivity.this.onReceive(bundle);

					}
				});

				abortBroadcast();

			}

			else {

				PrefUtils.setIfHaveNewMessage(context, true);

			}
		}

	}
}
