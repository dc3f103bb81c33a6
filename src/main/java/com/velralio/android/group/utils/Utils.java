/*
 * Static helpers for an Android app: password checks, a shared activity stack, device-ID creation
 * and caching, AES text encryption with Base64 output, Java object serialization to files and
 * streams, keyboard, toast and dialer helpers, and date and number formatting. pushActivity,
 * popActivity, getTopActivity and clearActivityStack all work on the static s_activitiesStack.
 * getDeviceID caches its result both in s_deviceID and in shared preferences, so later calls and
 * later processes get the same value. encryptByKey relies on convertTo16Key to size the key and on
 * ENCRYPT_IV for the cipher. The file and serialization helpers catch their exceptions and return
 * null or nothing instead of throwing.
 */
package com.velralio.android.group.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.dp.android.elong.Globals;
import com.dp.android.elong.crash.LogWriter;
import com.dp.android.widget.Base64;
import com.velralio.android.group.R;
import com.velralio.entity.GPSPoint;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Stack;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.engines.AESFastEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

public class Utils {

	public static final String TAG = "Utils";

	public static final int CONFIRMDIALOG_TYPE_YESNO = 0x01;
	public static final int CONFIRMDIALOG_TYPE_YESDIAL = 0x02;

	/**
	 * In-memory cache for getDeviceID; once non-empty it is returned at once, skipping preferences
	 * and system lookups.
	 */
	private static String s_deviceID = null;
	/**
	 * Candidate device IDs equal to one of these exact, case-sensitive strings are rejected by
	 * getDeviceID, which then falls back to a random UUID.
	 */
	private static final String[] DEVICEID_BLACK_LIST = {"TestWeb","111111111111111",
			"11111111111111","Unknown","02:00:00:00:00:00",
			"w1t9hFVX6Dai3jCCUcbI4E8EbwavBHfrSUHgcozHm5k=",
			"giaLUIEbCJeuw4Qc/m4qQ1uFPFgA82Cga/5KzLQS24g=",
			"000000000000000","0","00000000000000","0000000000000000",
			"00000000","111111111111119","358888888888886"};

	/**
	 * Most recently pushed activity sits on top; entries are added only by pushActivity and
	 * removed only by popActivity.
	 */
	public static Stack<Activity> s_activitiesStack = new Stack<Activity>();
	
	/**
	 * The layout resource comes first, followed by the view IDs inside it, so code reading this
	 * array depends on that order.
	 */
	public static final int[] DIALOG_IDS = new int[] { R.layout.dialog_normal,
		R.id.dialog_title_container, R.id.dialog_title, R.id.dialog_message,
		R.id.dialog_contentview, R.id.dialog_positive_button,
		R.id.dialog_negative_button, R.id.dialog_close_button };
	public static final String retriveCityName(Context context, String cityName) {
		return null;
	}

	public static final int VALIDATE_PWD_OK = 1;
	/**
	 * Error codes count down from OK: NULL is -1, LENGTH -2, SAME_PHONE -3, SAME_EMAIL -4,
	 * SAME_SPECIAL -5.
	 */
	public static final int VALIDATE_PWD_ERROR_NULL = VALIDATE_PWD_OK - 2;
	public static final int VALIDATE_PWD_ERROR_LENGTH = VALIDATE_PWD_OK - 3;
	public static final int VALIDATE_PWD_ERROR_SAME_PHONE = VALIDATE_PWD_OK - 4;
	public static final int VALIDATE_PWD_ERROR_SAME_EMAIL = VALIDATE_PWD_OK - 5;
	public static final int VALIDATE_PWD_ERROR_SAME_SPECIAL = VALIDATE_PWD_OK - 6;

	/**
	 * @param phone
	 * @param email
	 * @param pwd 6到30个字符，字母+数字
	 * @return
	 */
	public static int validatePwd(String phone, String email, String pwd) {
		// Null, blank text and the exact string "null" all count as empty here, via isEmptyString.
		if (isEmptyString(pwd)) {
			return VALIDATE_PWD_ERROR_NULL;
		}
		// Length is measured after trimming, so "  abc123  " has length 6 and passes.
		pwd = pwd.trim();
		// Checks run in a fixed order and the first failure wins, so a 4-character password
		// returns the length error even if it also contains symbols.
		if (pwd.length() < 6 || pwd.length() > 30) {
			return VALIDATE_PWD_ERROR_LENGTH;
		}
		// Rejects a password that appears anywhere inside the phone number, e.g. phone
		// "13800138000" with password "138001".
		if (null != phone && phone.trim().contains(pwd)) {
			return VALIDATE_PWD_ERROR_SAME_PHONE;
		}
		if (null != email && email.trim().contains(pwd)) {
			return VALIDATE_PWD_ERROR_SAME_EMAIL;
		}
		char[] chars = pwd.toCharArray();
		for (char aChar : chars) {
			// Only ASCII letters and digits pass; any other character, such as '_', a space inside
			// the text, or a Chinese character, returns the special-character code.
			if ((aChar < 'A' || aChar > 'Z') && (aChar < 'a' || aChar > 'z') && (aChar < '0' || aChar > '9')) {
				return VALIDATE_PWD_ERROR_SAME_SPECIAL;
			}
		}
		return VALIDATE_PWD_OK;
	}

	public static final void pushActivity(Activity activity) {
		Debug.u(TAG, "Push activity:" + activity.getClass().getName());
		if (null != s_activitiesStack) {
			s_activitiesStack.push(activity);
		}
	}

	/**
	 * Reads the top without removing it; returns null when the stack is empty.
	 */
	public static final Activity getTopActivity() {
		Activity activity = null;
		if (!s_activitiesStack.isEmpty()) {
			activity = s_activitiesStack.peek();
		}
		return activity;
	}

	/**
	 * Returns only the first line of PushId.txt on external storage, or null if the file is absent
	 * or reading fails.
	 */
	public static final String getPushIDFromLocal() {
		String path = getSDPath() + "/PushId.txt";
		String pushID = null;
		File file = new File(path);
		if (!file.exists())
			pushID = null;
		else
			try {
				FileReader reader = new FileReader(path);
				BufferedReader br = new BufferedReader(reader);
				pushID = br.readLine();
				br.close();
				reader.close();
			} catch (Exception ex) {
				Debug.u(TAG, ex.getMessage());
			}
		return pushID;
	}

	/**
	 * Returns null when external storage is not mounted.
	 */
	public static String getSDPath() {
		String sdDir = null;
		// 判断sd卡是否存在
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			sdDir = Environment.getExternalStorageDirectory().toString();// 获取跟目录
		}
		return sdDir;

	}

	/**
	 * Returns null for a null location; otherwise subtracts fixed offsets, e.g. longitude 116.4040
	 * and latitude 39.9150 become 116.3975 and 39.9090, unless isHKorMo is true.
	 */
	public static GPSPoint convertBaidu2GPS(BDLocation floc, boolean isHKorMo) {
		if (floc == null)
			return null;
		double longitude = floc.getLongitude();
		double latitude = floc.getLatitude();
		if (!isHKorMo) {
			// isHKorMo为true 说明是香港和澳门不需要纠偏。
			longitude = longitude - 0.0065;
			latitude = latitude - 0.006;
		}
		// GPSPoint takes latitude first, then longitude.
		return new GPSPoint(latitude, longitude);
	}

	/**
	 * Produces exactly 16 characters: longer keys are cut to their first 16, shorter ones are
	 * padded with '0'; a null or empty key yields null, which makes encryptByKey fall into its
	 * catch and return null.
	 */
	private static String convertTo16Key(String entryKey) {
		String key = null;
		if (!TextUtils.isEmpty(entryKey)) {
			if (entryKey.length() == 16) {
				key = entryKey;
			} else if (entryKey.length() > 16) {
				key = entryKey.subSequence(0, 16).toString();
			} else if (entryKey.length() < 16) {
				key = convet2Substi16Byte(entryKey);
			}
		}
		return key;
	}

	/**
	 * The loop bound reads the unchanged input length, so "secret" (6 characters) gets 10 zeros
	 * appended to reach 16.
	 */
	private static String convet2Substi16Byte(String key) {
		StringBuffer keyBuffer = new StringBuffer(key);
		for (int i = 0; i < 16 - key.length(); i++) {
			keyBuffer.append("0");
		}
		return keyBuffer.toString();
	}

	public static final String encryptByKey(String content, String key) {
		//加密byte[] cipher
		byte[] aesKey = null;
		String encryCntAfterBase64 = null;
		try 
		{
			// Key bytes use the platform default charset.
			aesKey = convertTo16Key(key).getBytes();
			//加密
			BufferedBlockCipher aesCipher = new PaddedBufferedBlockCipher(
					new CBCBlockCipher(new AESFastEngine()));
			aesCipher.init(true, new ParametersWithIV(
					new KeyParameter(aesKey), ENCRYPT_IV));
			byte[] aesData = content.getBytes("utf-8");
		
			// getOutputSize is an upper bound; the real length is len1 + len2, so the result is
			// copied into a trimmed array before encoding.
			byte[] output = new byte[aesCipher.getOutputSize(aesData.length)];
			int len1 = aesCipher.processBytes(aesData, 0, aesData.length,
					output, 0);		
			int len2 = aesCipher.doFinal(output, len1);		
		
			byte[] temp = new byte[len1+len2];		
			System.arraycopy(output, 0, temp, 0, temp.length);
		
			encryCntAfterBase64 = Base64.encode(temp);
			
		} catch (Exception e) {
			LogWriter.logException(TAG, "", e);			
			// Any failure, including a null content or key, results in null.
			encryCntAfterBase64 = null;
		}

		return encryCntAfterBase64;
	}

	// 将二进制对象还原
	public static final Object restoreObjectByBinarySystem(InputStream is) {
		ObjectInputStream objectInputStream = null;
		Object obj = null;
		try {
			objectInputStream = new ObjectInputStream(is);
			obj = objectInputStream.readObject();
		} catch (FileNotFoundException e) {
			LogWriter.logException(TAG, "", e);
		} catch (IOException e) {
			LogWriter.logException(TAG, "", e);
		} catch (ClassNotFoundException e) {
			LogWriter.logException(TAG, "", e);
		} finally {
			try {
				if (null != objectInputStream)
					objectInputStream.close();
				if (null != is)
					is.close();
			} catch (IOException e) {
				LogWriter.logException(TAG, "", e);
			}
		}
		return obj;
	}

	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to nearest: density 1.5 and 15 dp give 22.5 + 0.5 = 23 px.
		return (int) (dpValue * scale + 0.5f);
	}

	/**
	 * Returns a Chinese weekday label; the empty default stays only if DAY_OF_WEEK falls outside
	 * SUNDAY to SATURDAY.
	 */
	public static String getWeek(Calendar departDateTime) {
		String week = "";
		int indexOfWeek = departDateTime.get(Calendar.DAY_OF_WEEK);
		switch (indexOfWeek) {
		case Calendar.SUNDAY:
			week = "周日";
			break;
		case Calendar.MONDAY:
			week = "周一";
			break;
		case Calendar.TUESDAY:
			week = "周二";
			break;
		case Calendar.WEDNESDAY:
			week = "周三";
			break;
		case Calendar.THURSDAY:
			week = "周四";
			break;
		case Calendar.FRIDAY:
			week = "周五";
			break;
		case Calendar.SATURDAY:
			week = "周六";
			break;
		}

		return week;
	}
	
	public static void fileWriter(String fileName, String contents) {
		FileWriter fw;
		try {
			// The true flag appends to the file, creating it if it does not exist.
			fw = new FileWriter(fileName, true);
			fw.write(contents);
			fw.close();
		} catch (IOException e) {
			LogWriter.logException(TAG, "", e);
		}
	}

	/**
	 * Blank text and the exact String "null" return defVal without parsing.
	 */
	public static final int convertToInt(Object value, int defVal) {
		int retVal = defVal;
		try {
			if (null != value && !"".equals(value.toString().trim())
					&& !"null".equals(value)) {
				retVal = Integer.valueOf(value.toString());
			}
		} catch (Exception e) {
			// Integer parsing failed, so retry as a double: "3.7" gives 3, " 12 " gives 12 because
			// Double.valueOf ignores surrounding whitespace, and "3000000000" clamps to
			// Integer.MAX_VALUE; if this also fails, defVal is kept.
			try {
				retVal = Double.valueOf(value.toString()).intValue();
			} catch (Exception e1) {

			}
		}
		return retVal;
	}

	/**
	 * Removes and returns the top activity without finishing it; null when the stack is empty.
	 */
	public static final Activity popActivity() {
		Activity activity = null;
		if (!s_activitiesStack.isEmpty()) {
			activity = s_activitiesStack.pop();
		}
		return activity;
	}

	public static final void hidenputKeyboard(final Context context, final View v) {
		final InputMethodManager imm = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Hiding is deferred 50 ms through the view's message queue, so it runs on the UI thread
		// after pending work; nothing happens if the view is null or the input method is inactive.
		if (imm.isActive() && v != null) {
           v.postDelayed(new Runnable() {
			@Override
				public void run() {
					InputMethodManager imm = (InputMethodManager) context
							.getSystemService(Context.INPUT_METHOD_SERVICE);
	            	imm.hideSoftInputFromWindow(v.getWindowToken(),
                       InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}, 50);
		}
	}

	/**
	 * True for null, for values whose toString is blank, and for a String exactly equal to "null";
	 * " null " or "NULL" count as non-empty.
	 */
	public static final boolean isEmptyString(Object value) {
		return !(null != value && !"".equals(value.toString().trim()) && !"null".equals(value));
	}

	public static final double convertToDouble(Object value, double defVal) {
		double retVal = defVal;
		try {
			if (null != value && !"".equals(value.toString().trim())
					&& !"null".equals(value)) {
				// parseDouble accepts forms like "1e3" (1000.0); anything unparsable silently
				// leaves defVal.
				retVal = Double.parseDouble(value.toString());
			}
		} catch (Exception e) {

		}
		return retVal;
	}

	/**
	 * Returns null if the file is missing, unreadable, or holds a class not present at runtime.
	 */
	public static final Object restoreObject(String fileName) {
		File file = new File(fileName);
		if (!file.exists())
			return null;
		FileInputStream fileIn = null;
		ObjectInputStream objectInputStream = null;
		Object obj = null;
		try {
			fileIn = new FileInputStream(file);
			objectInputStream = new ObjectInputStream(fileIn);
			obj = objectInputStream.readObject();
		} catch (FileNotFoundException e) {
			LogWriter.logException(TAG, "", e);
		} catch (IOException e) {
			LogWriter.logException(TAG, "", e);
		} catch (ClassNotFoundException e) {
			LogWriter.logException(TAG, "", e);
		} finally {
			try {
				if (null != objectInputStream)
					objectInputStream.close();

				if (null != fileIn)
					fileIn.close();
			} catch (IOException e) {
				LogWriter.logException(TAG, "", e);
			}
		}
		return obj;		
	}

	/**
	 * Overwrites the file rather than appending; the object graph must be Serializable, otherwise
	 * the IOException is only logged.
	 */
	public static final void saveObject(String fileName, Object saveObject) {
		File file = new File(fileName);
		FileOutputStream fileOut = null;
		ObjectOutputStream objectOutput = null;

		try {
			fileOut = new FileOutputStream(file);
			objectOutput = new ObjectOutputStream(fileOut);

			objectOutput.writeObject(saveObject);

		} catch (FileNotFoundException e) {
			LogWriter.logException(TAG, "", e);
		} catch (IOException e) {
			LogWriter.logException(TAG, "", e);
		} finally {
			try {
				if (null != objectOutput)
					objectOutput.close();

				if (null != fileOut)
					fileOut.close();
			} catch (IOException e) {
				LogWriter.logException(TAG, "", e);
			}
		}
	}

	/**
	 * The title is not displayed; the info text is shown as a centered long toast.
	 */
	public static void showInfo(Context context, String title, String info) {
		showToast(context, info, true);
	}

	public static void showToast(Context con, String message, boolean isCenter) {
		Toast toast = Toast.makeText(con, message, Toast.LENGTH_LONG);
		if (isCenter) {
			toast.setGravity(Gravity.CENTER, 0, 0);
		}
		toast.show();
	}

	public static void showNoCancelInfo(Context context, String title,
			String info,
			DialogInterface.OnClickListener dialOnLis) {
		if (context instanceof Activity) {
			Activity activity = (Activity) context;
			if (activity.isFinishing()) {
				return;
			}
		}
	}

	/**
	 * Lookup order: memory cache, then the "device_id" preference, then a newly built ID.
	 */
	public static final String getDeviceID(final Context context){
		if (!TextUtils.isEmpty(s_deviceID)) {
			return s_deviceID;
		}
		String newDeviceID = null;
		SharedPreferences preferences = context.getSharedPreferences("user_device_id",
				Context.MODE_PRIVATE);
		try {
			if (null != preferences) {
				s_deviceID = preferences.getString("device_id", null);
				if (!TextUtils.isEmpty(s_deviceID)) {
					return s_deviceID;
				}
			}
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm.getDeviceId();
			// A null IMEI becomes "" so the empty checks below treat it as missing.
			imei = imei == null ? "" : imei.trim();
			final String androidId = (Settings.Secure.getString(context.getContentResolver(),
					Settings.Secure.ANDROID_ID) + "").trim();
			final String macAddress = NetUtils.getMacAddress(context);
			String oldDeviceID;
			// IMEI is preferred; ANDROID_ID is used only when the IMEI is empty.
			if (!TextUtils.isEmpty(imei)) {
				oldDeviceID = imei;
			} else {
				oldDeviceID = androidId;
			}
			// A blacklisted candidate is dropped, and because the candidate is non-empty the MAC
			// step is skipped, so a random UUID is used instead.
			if (!TextUtils.isEmpty(oldDeviceID) && !isDeviceIDInBlackList(oldDeviceID))
				newDeviceID = oldDeviceID;
			// The MAC address is used only when both IMEI and ANDROID_ID are empty.
			if (TextUtils.isEmpty(oldDeviceID) && !TextUtils.isEmpty(macAddress))
				newDeviceID = macAddress;
			if (TextUtils.isEmpty(newDeviceID))
				newDeviceID = UUID.randomUUID().toString();

			newDeviceID = addElongMark2DeviceID(newDeviceID);
			// Stored as "candidate||marked ID", keeping the unmarked source in front of the
			// separator.
			s_deviceID = (oldDeviceID + "").concat("||").concat(newDeviceID);
		} catch (Exception e) {
			// Any exception, such as a SecurityException from getDeviceId without phone-state
			// permission, produces a random UUID on both sides of the separator.
			String random = UUID.randomUUID().toString();
			s_deviceID = random.concat("||").concat(addElongMark2DeviceID(random));
		}
		// commit writes synchronously so the same ID is found by later processes.
		preferences.edit().putString("device_id", s_deviceID).commit();
		return s_deviceID;
	}

	/**
	 * Strings shorter than 15 are padded with '0' to 15 and not marked, e.g. "abc" becomes
	 * "abc000000000000". Longer ones have the characters at indexes 4, 7, 10 and 13 replaced with
	 * E, 1, 0 and 9: "123456789012345" becomes "1234E6719002395".
	 */
	private static final String addElongMark2DeviceID(String origin) {
		String ret = origin;
		if (TextUtils.isEmpty(origin) || origin.length() < 15) {
			int startPos = origin.length();
			while (startPos < 15) {
				origin = origin + "0";
				startPos++;
			}
			return origin;
		} else {
			ret = origin.substring(0,4) + "E" + origin.substring(5,7) + "1"
					+ origin.substring(8,10) + "0" + origin.substring(11,13)
					+ "9" + origin.substring(14);
		}
		return ret;
	}

	/**
	 * Exact, case-sensitive comparison against each entry.
	 */
	private static boolean isDeviceIDInBlackList(String deviceID){
		boolean result = false;
		for(String item:DEVICEID_BLACK_LIST){
			if(item.equals(deviceID)){
				result = true;
				break;
			}
		}
		return result;
	}

	public static void callServerPhone(Context context,String tel){
		try {
			/*** 拨打电话 */
			final Intent intent = new Intent(Intent.ACTION_DIAL,
					Uri.parse("tel:" + tel));
			PackageManager packageManager = context.getPackageManager();
			List<ResolveInfo> list = packageManager.queryIntentActivities(
					intent, PackageManager.MATCH_DEFAULT_ONLY);
			// Starting the intent only when some activity can handle it avoids an
			// ActivityNotFoundException on devices without a dialer; otherwise a toast is shown.
			if (null != list && list.size() > 0) {
				context.startActivity(intent);
			} else {
				Toast.makeText(context, "该机型不支持打电话功能！", Toast.LENGTH_LONG)
				.show();
			}
		} catch (Exception e) {
			LogWriter.logException(TAG, -2, e);
		}
	}

	/**
	 * Finishes activities from top to bottom; the stack entries themselves are not removed here.
	 */
	public static void clearActivityStack() {
		int size = s_activitiesStack.size();
		for(int i = size; i > 0; i--) {
			Activity activity = s_activitiesStack.get(i - 1);
			activity.finish();
		}
	}

	public static void showInputKeyboard(final Context context, final View view,
			int delayTime) {
		final Timer timer = new Timer();
		// Runs once on the Timer's background thread after delayTime milliseconds; cancelling the
		// timer afterwards lets that thread end.
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
				timer.cancel();
			}
		}, delayTime);
	}

	public static boolean isAppRunning(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Checks at most 100 tasks; true only when both the top and the base activity of a task
		// belong to "com.velralio.android.apartment".
		List<ActivityManager.RunningTaskInfo> forgroundActivities = activityManager.getRunningTasks(100);

		for (ActivityManager.RunningTaskInfo runningTaskInfo : forgroundActivities) {
			if (runningTaskInfo.topActivity.getPackageName().equals("com.velralio.android.apartment") && runningTaskInfo.baseActivity.getPackageName().equals("com.velralio.android.apartment")) {
				return true;
			}
		}
		return false;
	}
	
	/*获取channelID*/
	public static final String getChannelID(){
		// A channel saved in preferences takes priority over the manifest meta-data value.
		String channelId=getFirstInstalledChannelID();
		if(!TextUtils.isEmpty(channelId)){
			return channelId;
		} else {
			try {
				ApplicationInfo appInfo = Globals.getContext().getPackageManager().
						getApplicationInfo(Globals.getContext().getPackageName(), PackageManager.GET_META_DATA);
				channelId = appInfo.metaData.getString("UMENG_CHANNEL");
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// If the meta-data lookup fails, the "" from preferences is returned rather than null.
			return channelId;
		}
	}
	
	private static String getFirstInstalledChannelID(){
		SharedPreferences sharedPreferences = Globals.getContext().getSharedPreferences("channelId", Context.MODE_PRIVATE);
		// Returns "" when no channel has been saved.
		String channelId=sharedPreferences.getString("channelId", "");
		return channelId;
	}
	
	public static final void hidenputKeyboardImmediately(Context context, View v)
	{
    	// Hides at once on the calling thread, unlike hidenputKeyboard; v must not be null.
    	InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
    	imm.hideSoftInputFromWindow(v.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
	}
	
	/**获取webview的UA信息*/
	public static String getUserAgent(Context context,WebSettings settings)
	{
		String versionName ="";
		try {	    		
			PackageInfo packInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = String.format(packInfo.versionName);	    		
		} catch (Exception e) {
			LogWriter.sendCrashLogToServer(e, 0);
		}
		
		// Appends " ewandroid/" plus the app version; if the version lookup fails, the suffix ends
		// with "ewandroid/" and no version.
		return  settings.getUserAgentString()+" ewandroid/"+versionName;
	}
	
	/**
	 * 16 bytes, matching the AES block size that encryptByKey's CBC mode needs.
	 */
	public static final byte[] ENCRYPT_IV = new byte[16]; 
	
	/**
	 * 日期格式化
	 * @param formatDate
	 * @param date
	 * @return
	 */
	public static final String formatDateString(final String formatDate,
			Date date)  {
		Calendar cal = CalendarUtils.getCalendarInstance();
		cal.setTimeInMillis(date.getTime());
		// The pattern uses android.text.format.DateFormat syntax, applied to the Calendar from
		// CalendarUtils.
		return (String) DateFormat.format(formatDate, cal);
	}
	
	public static final String toJSONDate(Calendar calendar){
		// The offset is always the literal "+0800" whatever the calendar's time zone, e.g. 1000 ms
		// gives "/Date(1000+0800)/".
		return "/Date(" + calendar.getTimeInMillis() + "+0800)/";
	}
	
}
