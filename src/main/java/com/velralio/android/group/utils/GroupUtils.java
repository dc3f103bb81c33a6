/*
 * Static helpers for an Android app, with shared state only in the static fields s_activitiesStack
 * and s_deviceID. Activities are tracked on a stack through push, pop, peek and clear calls. A
 * device identifier is assembled once from the telephony, Android and MAC IDs, then cached in
 * memory and SharedPreferences. Other helpers validate passwords, AES-encrypt strings to Base64,
 * serialize objects to files and back, parse numbers with defaults, and show toasts, keyboards and
 * the dialer. Failures are mostly logged and turned into null, empty or default results rather
 * than thrown.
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

public class GroupUtils {

    public static final String TAG = "GroupUtils";
    /**
     * Result codes of validatePwd, checked in the order empty, length, phone, email, characters.
     * Each failure is a distinct negative value and only success is positive.
     */
    public static final int VALIDATE_PWD_ERROR_NULL = -1;
    public static final int VALIDATE_PWD_ERROR_LENGTH = -2;
    public static final int VALIDATE_PWD_ERROR_SAME_PHONE = -3;
    public static final int VALIDATE_PWD_ERROR_SAME_EMAIL = -4;
    public static final int VALIDATE_PWD_ERROR_SAME_SPECIAL = -5;
    public static final int VALIDATE_PWD_OK = 1;

    public static final String retriveCityName(Context context, String address) {
        return null;
    }

    /**
     * 验证密码是否合法
     * 
     * @param email 需要验证的邮箱，可为空
     * @param phoneNo 需要验证的手机号，可为空
     * @param pwd
     * @return
     */
    public static int validatePwd(String phoneNo, String email, String pwd) {
        // isEmptyString also rejects whitespace-only input and the literal string "null", so those
        // return VALIDATE_PWD_ERROR_NULL before any trimming.
        if (isEmptyString(pwd))
            return VALIDATE_PWD_ERROR_NULL;

        // Trimming happens before the length and containment checks, so "  abc123  " is measured
        // as six characters and passes the 6 to 30 length rule.
        pwd = pwd.trim();

        if (pwd.length() < 6 || pwd.length() > 30)
            return VALIDATE_PWD_ERROR_LENGTH;

        // Rejects a password that appears inside the trimmed phone number, for example "138001"
        // when the phone is "13800138000"; a null phone skips this check.
        if (phoneNo != null && phoneNo.trim().contains(pwd))
            return VALIDATE_PWD_ERROR_SAME_PHONE;

        if (email != null && email.trim().contains(pwd))
            return VALIDATE_PWD_ERROR_SAME_EMAIL;

        // Any character outside ASCII letters and digits yields VALIDATE_PWD_ERROR_SAME_SPECIAL,
        // so "abc_123" fails at the underscore while "Abc123" returns VALIDATE_PWD_OK.
        for (char c : pwd.toCharArray()) {
            if (!(c >= 'A' && c <= 'Z') && !(c >= 'a' && c <= 'z') && !(c >= '0' && c <= '9'))
                return VALIDATE_PWD_ERROR_SAME_SPECIAL;
        }

        return VALIDATE_PWD_OK;
    }

    public static final void pushActivity(Activity activity) {
        // Logs the class name, then pushes onto the shared stack read by getTopActivity,
        // popActivity and clearActivityStack; the push is skipped if the public static field has
        // been set to null.
        Debug.u(TAG, "Push activity:" + activity.getClass().getName());
        if (s_activitiesStack != null)
            s_activitiesStack.push(activity);
    }

    public static final Activity getTopActivity() {
        // Peeks without removing, and returns null instead of throwing EmptyStackException when
        // the stack is empty.
        return !s_activitiesStack.isEmpty() ? s_activitiesStack.peek() : null;
    }

    public static final String getPushIDFromLocal() {
        // Reads the first line of PushId.txt in the external storage root. Returns null when the
        // file is missing or reading fails; an empty file also gives null because readLine returns
        // null at end of stream.
        String filename = getSDPath() + "/PushId.txt";
        String userPushID = null;
        File file = new File(filename);
        if (!file.exists()) {
            return userPushID;
        }

        try (FileReader reader = new FileReader(filename)) {
            BufferedReader br = new BufferedReader(reader);
            userPushID = br.readLine();
        } catch (Exception e) {
            Debug.u(TAG, e.getMessage());
        }
        return userPushID;
    }

    public static String getSDPath() {
        String path = null;
        // Returns null unless the external storage state is MEDIA_MOUNTED, so callers must handle
        // a null path.
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            path = Environment.getExternalStorageDirectory().toString();
        }

        return path;
    }

    public static GPSPoint convertBaidu2GPS(BDLocation baiduLocation, boolean isHongKongOrMacao) {
        if (baiduLocation == null) {
            return null;
        }

        double longitude = baiduLocation.getLongitude();
        double latitude = baiduLocation.getLatitude();
        // Outside Hong Kong and Macao the Baidu coordinates are shifted by fixed offsets, e.g.
        // latitude 39.915 and longitude 116.404 become 39.909 and 116.3975; inside those regions
        // they pass through unchanged.
        if (!isHongKongOrMacao) {
            latitude -= 0.006;
            longitude -= 0.0065;
        }

        return new GPSPoint(latitude, longitude);
    }

    /**
     * 将字符串转换为16位密钥串
     * 
     * @param key
     * @return
     */
    private static String convertTo16Key(String key) {
        // Normalizes a key to exactly 16 characters: longer keys are cut to the first 16 and
        // shorter ones padded with '0', e.g. "secret" becomes "secret0000000000". A null or empty
        // key gives null.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        if (key.length() > 16) {
            return key.subSequence(0, 16).toString();
        } else if (key.length() < 16) {
            return convet2Substi16Byte(key);
        } else if (key.length() == 16) {
            return key;
        }
        return null;
    }

    /**
     * 用0对密钥补位，直到补够16位 *
     * 
     * @param key
     * 
     * @return
     */
    private static String convet2Substi16Byte(String key) {
        // Appends 16 minus the original length in zeros; the loop bound uses key.length(), which
        // stays fixed while sb grows, so a 10-character key gets exactly six zeros.
        StringBuffer sb = new StringBuffer(key);
        for (int i = 0; i < 16 - key.length(); i++) {
            sb.append("0");
        }
        return sb.toString();
    }

    /**
     * 使用对称密钥进行加密，返回Base64编码的加密串
     * 
     * @param content
     * @return
     */
    public static final String encryptByKey(String content, String key) {
        // Encrypts with AES in CBC mode under ENCRYPT_IV, using the PKCS7 padding that
        // PaddedBufferedBlockCipher applies by default, then Base64-encodes the ciphertext. Any
        // failure is logged and yields null, including the NullPointerException raised when a null
        // or empty key makes convertTo16Key return null.
        String result;
        byte[] keyBytes;
        try {
            keyBytes = convertTo16Key(key).getBytes();
            BufferedBlockCipher blockCipher = new PaddedBufferedBlockCipher(
                    new CBCBlockCipher(new AESFastEngine()));
            blockCipher.init(true, new ParametersWithIV(new KeyParameter(keyBytes), ENCRYPT_IV));
            // The content is encoded as UTF-8, so a null content throws here and the method also
            // returns null.
            byte[] contentBytes = content.getBytes("utf-8");
            // getOutputSize gives only an upper bound; the real length is len1 plus len2. For
            // example, 5 content bytes produce 0 bytes from processBytes and one 16-byte padded
            // block from doFinal.
            byte[] output = new byte[blockCipher.getOutputSize(contentBytes.length)];
            int len1 = blockCipher.processBytes(contentBytes, 0, contentBytes.length, output, 0);
            int len2 = blockCipher.doFinal(output, len1);

            // Copies only the bytes actually written, so unused buffer space is never encoded.
            byte copy[] = new byte[len1 + len2];
            System.arraycopy(output, 0, copy, 0, copy.length);
            result = Base64.encode(copy);
        } catch (Exception e) {
            LogWriter.logException(TAG, "", e);
            result = null;
        }
        return result;
    }

    /**
     * Reads one serialized object and closes both the ObjectInputStream and the passed stream in
     * finally, so the caller gives up ownership of fis. Returns null when reading or class lookup
     * fails.
     */
    public static final Object restoreObjectByBinarySystem(InputStream fis) {
        Object obj = null;

        ObjectInputStream oi = null;
        try {
            oi = new ObjectInputStream(fis);
            obj = oi.readObject();
        } catch (FileNotFoundException e) {
            LogWriter.logException(TAG, "", e);
        } catch (IOException e) {
            LogWriter.logException(TAG, "", e);
        } catch (ClassNotFoundException e) {
            LogWriter.logException(TAG, "", e);
        } finally {
            try {
                if (oi != null) {
                    oi.close();
                    oi = null;
                }
                if (fis != null) {
                    fis.close();
                    fis = null;
                }
            } catch (IOException e) {
                LogWriter.logException(TAG, "", e);
            }
        }

        return obj;
    }

    /**
     * Initialization vector passed with the key to the CBC cipher in encryptByKey; the same array
     * is used on every call.
     */
    public static final byte ENCRYPT_IV[] = new byte[] {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    /**
     * dip转换PX *
     * 
     * @param context
     * @param dipValue
     * @return
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive values to the nearest pixel, e.g. 3dip at
        // density 1.5 gives 4.5 + 0.5 = 5px.
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 获得星期
     * 
     * @param checkInTime
     * @return
     */
    public static String getWeek(Calendar checkInTime) {
        String week = "";
        // DAY_OF_WEEK runs from SUNDAY to SATURDAY and each value maps to a short Chinese weekday
        // label; any other value leaves the empty string.
        int day = checkInTime.get(Calendar.DAY_OF_WEEK);

        switch (day) {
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
            default:
                break;

        }
        return week;
    }

    /**
     * 写文件
     * 
     * @param path
     * @param text
     */
    public static void fileWriter(String path, String text) {
        // Opens in append mode and creates the file if it is absent, so repeated calls add text
        // rather than replace it. IO errors are only logged.
        try (FileWriter writer = new FileWriter(path, true)) {
            writer.write(text);
        } catch (IOException e) {
            LogWriter.logException(TAG, "", e);
        }
    }

    public static final int convertToInt(Object obj, int defaultValue) {
        int i = defaultValue;

        // Input that fails Integer parsing is retried as a double and truncated toward zero, e.g.
        // "3.9" gives 3 and "-2.5" gives -2. " 5 " fails Integer parsing because of the spaces,
        // but Double.valueOf trims them and gives 5. Empty, "null" or unparseable input returns
        // defaultValue.
        if (!isEmptyString(obj)) {
            try {
                i = Integer.valueOf(obj.toString());
            } catch (Exception e) {
                try {
                    i = Double.valueOf(obj.toString()).intValue();
                } catch (Exception e2) {

                }
            }
        }

        return i;
    }

    public static final Activity popActivity() {
        // Removes and returns the top activity, or null if the stack is empty; the activity is not
        // finished.
        return !s_activitiesStack.isEmpty() ? s_activitiesStack.pop() : null;
    }

    public static final void hidenputKeyboard(final Context context, final View v) {
        InputMethodManager imm = ((InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE));

        // Does nothing if the input method is not active or there is no view. Otherwise it hides
        // the keyboard 50 ms later on the view's message queue, fetching the manager again inside
        // the runnable.
        if (imm.isActive() && v != null) {
            v.postDelayed(new Runnable() {

                @Override
                public void run() {
                    InputMethodManager imm = ((InputMethodManager) context
                            .getSystemService(Context.INPUT_METHOD_SERVICE));
                    imm.hideSoftInputFromWindow(v.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

                }
            }, 50);
        }
    }

    public static final boolean isEmptyString(Object obj) {
        // True for null, for anything whose text is empty after trimming, and for an object equal
        // to the String "null". That last test is not trimmed, so " null " counts as non-empty.
        return (obj == null || "".equals(obj.toString().trim()) || "null".equals(obj));
    }

    public static final double convertToDouble(Object obj, double defaultValue) {
        double d = defaultValue;

        if (!isEmptyString(obj)) {
            try {
                // Double.parseDouble accepts surrounding whitespace and forms such as "1e3"; any
                // failure keeps defaultValue.
                d = Double.parseDouble(obj.toString());
            } catch (Exception e) {
            }
        }

        return d;
    }

    public static final Object restoreObject(String fileName) {
        Object obj = null;
        File f = new File(fileName);

        // A missing file returns null without logging; read or class-lookup failures are logged
        // and also give null.
        if (!f.exists())
            return obj;

        FileInputStream fis = null;
        ObjectInputStream oi = null;
        try {
            fis = new FileInputStream(f);
            oi = new ObjectInputStream(fis);
            obj = oi.readObject();
        } catch (FileNotFoundException e) {
            LogWriter.logException(TAG, "", e);
        } catch (IOException e) {
            LogWriter.logException(TAG, "", e);
        } catch (ClassNotFoundException e) {
            LogWriter.logException(TAG, "", e);
        } finally {
            try {
                if (oi != null) {
                    oi.close();
                    oi = null;
                }
                if (fis != null) {
                    fis.close();
                    fis = null;
                }
            } catch (IOException e) {
                LogWriter.logException(TAG, "", e);
            }
        }

        return obj;
    }

    public static final void saveObject(String fileName, Object saveObject) {
        File f = new File(fileName);

        FileOutputStream fos = null;
        ObjectOutputStream oo = null;
        try {
            // FileOutputStream without append truncates an existing file, so each save replaces
            // the previous object. A non-Serializable object makes writeObject throw an
            // IOException that is only logged.
            fos = new FileOutputStream(f);
            oo = new ObjectOutputStream(fos);
            oo.writeObject(saveObject);
        } catch (FileNotFoundException e) {
            LogWriter.logException(TAG, "", e);
        } catch (IOException e) {
            LogWriter.logException(TAG, "", e);
        } finally {
            try {
                if (oo != null) {
                    oo.close();
                    oo = null;
                }
                if (fos != null) {
                    fos.close();
                    fos = null;
                }
            } catch (IOException e) {
                LogWriter.logException(TAG, "", e);
            }
        }
    }

    public static void showInfo(final Context context, String title, String info) {
        // The title is ignored and info is shown as a long, centered toast.
        showToast(context, info, true);
    }

    public static void showToast(Context context, String tip, boolean isCenter) {
        // Always uses LENGTH_LONG; isCenter only moves the toast to the screen center with zero
        // offset.
        Toast toast = Toast.makeText(context, tip, Toast.LENGTH_LONG);
        if (isCenter) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    public static void showNoCancelInfo(Context context, String title, String info,
                                         DialogInterface.OnClickListener clickListener) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
    }

    public static String getUserAgent(Context context, WebSettings webSettings) {

        String version = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = String.format(packageInfo.versionName);
        } catch (Exception e) {
            LogWriter.sendCrashLogToServer(e, 0);
        }

        // Appends " ewandroid/" and the version name to the WebView user agent; if the package
        // lookup fails, the suffix ends with the bare slash.
        return webSettings.getUserAgentString() + " ewandroid/" + version;
    }

    /**
     * Cached result of getDeviceID in the form oldID||newID, kept for the life of the process once
     * set.
     */
    private static String s_deviceID = null;
    /**
     * 黑名单：这些设备ID视为无效
     */
    private static final String[] DEVICEID_BLACK_LIST = new String[] {
            "TestWeb", "111111111111111", "11111111111111", "Unknown", "02:00:00:00:00:00",
            "w1t9hFVX6Dai3jCCUcbI4E8EbwavBHfrSUHgcozHm5k=",
            "giaLUIEbCJeuw4Qc/m4qQ1uFPFgA82Cga/5KzLQS24g=", "000000000000000", "0",
            "00000000000000", "0000000000000000", "00000000", "111111111111119",
            "358888888888886"
    };

    /**
     * Builds the identifier only once. It checks the memory cache first, then the "device_id"
     * preference, and only then reads the telephony ID, Android ID and MAC address. The result is
     * written back to preferences so later launches reuse it.
     */
    @SuppressWarnings("deprecation")
    public static final String getDeviceID(Context context) {
        if (!TextUtils.isEmpty(s_deviceID)) {
            return s_deviceID;
        }
        SharedPreferences sp = context.getSharedPreferences("user_device_id", Context.MODE_PRIVATE);
        try {
            if (sp != null) {
                s_deviceID = sp.getString("device_id", null);
                if (!TextUtils.isEmpty(s_deviceID)) {
                    return s_deviceID;
                }
            }
            TelephonyManager telManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
            String deviceID = telManager.getDeviceId();
            deviceID = deviceID == null ? "" : deviceID.trim();
            // Appending "" turns a null ANDROID_ID into the text "null".
            String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID) + "";
            androidID = androidID.trim();
            String macAddress = NetUtils.getMacAddress(context);
            String oldDeviceID = "";
            String newDeviceID = "";
            // The telephony ID wins when present, otherwise the Android ID is used; this old ID is
            // stored unfiltered as the first half of the result.
            if (TextUtils.isEmpty(deviceID) == true) {
                oldDeviceID = androidID + "";
            } else {
                oldDeviceID = deviceID;
            }

            // A blacklisted old ID is not copied. Because the old ID is then non-empty, the MAC
            // branch below is skipped too and a random UUID is used.
            if (!TextUtils.isEmpty(oldDeviceID) && isDeviceIDInBlackList(oldDeviceID) == false) {
                newDeviceID = oldDeviceID;
            }

            if (TextUtils.isEmpty(oldDeviceID) && !TextUtils.isEmpty(macAddress)) {
                newDeviceID = macAddress;
            }

            if (TextUtils.isEmpty(newDeviceID)) {
                newDeviceID = UUID.randomUUID().toString();
            }

            newDeviceID = addElongMark2DeviceID(newDeviceID);

            // The stored value keeps the raw old ID before "||", e.g. an empty old ID with a MAC
            // address yields "||" followed by the marked MAC.
            s_deviceID = oldDeviceID + "";
            s_deviceID += "||";
            s_deviceID += newDeviceID;
        } catch (Exception e) {
            // Any exception replaces both halves with one random UUID, with only the second half
            // marked.
            String uuid = UUID.randomUUID().toString();
            s_deviceID = uuid;
            s_deviceID += "||";
            s_deviceID += addElongMark2DeviceID(uuid);
        }
        // commit writes synchronously on the calling thread.
        sp.edit().putString("device_id", s_deviceID).commit();

        return s_deviceID;
    }

    private static final String addElongMark2DeviceID(String deviceID) {
        // IDs of 15 or more characters have the characters at indexes 4, 7, 10 and 13 replaced by
        // E, 1, 0 and 9, keeping the length, e.g. "0123456789abcdef" becomes "0123E561890bc9ef".
        // Shorter IDs are right-padded with '0' to 15 characters, e.g. "abc" becomes
        // "abc000000000000".
        if (!TextUtils.isEmpty(deviceID) && deviceID.length() >= 15) {
            deviceID = deviceID.substring(0, 4) + "E" + deviceID.substring(5, 7) + "1"
                    + deviceID.substring(8, 10) + "0" + deviceID.substring(11, 13) + "9"
                    + deviceID.substring(14);
        } else {
            for (int i = deviceID.length(); i < 15; i++) {
                deviceID += "0";
            }
        }
        return deviceID;
    }

    /**
     * Exact, case-sensitive match against every entry of DEVICEID_BLACK_LIST.
     */
    private static boolean isDeviceIDInBlackList(String deviceID) {
        boolean retValue = false;
        for (String temp : DEVICEID_BLACK_LIST) {
            if (temp.equals(deviceID)) {
                retValue = true;
                break;
            }
        }
        return retValue;
    }

    public static void callServerPhone(Context context, String phoneNo) {

        try {
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call
            // itself.
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNo));

            PackageManager pm = context.getPackageManager();
            // The intent is started only when some activity resolves it, which avoids
            // ActivityNotFoundException. Otherwise a long toast says this device model cannot make
            // calls.
            List<ResolveInfo> acts = pm.queryIntentActivities(callIntent, PackageManager.MATCH_DEFAULT_ONLY);
            if (acts != null && acts.size() > 0) {
                context.startActivity(callIntent);
            } else {
                Toast.makeText(context, "该机型不支持打电话功能！", Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            LogWriter.logException(TAG, -2, e);
        }

    }

    public static void clearActivityStack() {
        // Finishes activities from the top of the stack down but leaves them on the stack, so
        // getTopActivity still returns them until they are popped.
        for (int index = s_activitiesStack.size(); index > 0; index--) {
            Activity act = s_activitiesStack.get(index - 1);
            act.finish();
        }
    }

    public static void showInputKeyboard(final Context context, final View view, final int delay) {
        // A new Timer thread runs the task once after delay milliseconds, and the task cancels the
        // timer so that thread ends.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                InputMethodManager imm = ((InputMethodManager) context
                        .getSystemService(Context.INPUT_METHOD_SERVICE));
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
                timer.cancel();
            }

        }, delay);
    }

    public static boolean isAppRunning(Context context) {
        final ActivityManager activityManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Scans up to 100 running tasks and returns true only for a task whose top and base
        // activities both belong to the package name checked here.
        final List<ActivityManager.RunningTaskInfo> recentTasks = activityManager.getRunningTasks(100);

        for (ActivityManager.RunningTaskInfo task : recentTasks) {
            if (task.topActivity.getPackageName().equals("com.velralio.android.apartment")
                    && task.baseActivity.getPackageName().equals("com.velralio.android.apartment")) {
                return true;
            }
        }

        return false;
    }

    /**
     * 返回渠道
     * 
     * @return
     */
    public static final String getChannelID() {
        // A channel saved in the "channelId" preference takes priority; if that is empty, the
        // value comes from the application's manifest meta-data.
        String channelId = getFirstInstalledChannelID();
        if (TextUtils.isEmpty(channelId)) {
            try {
                PackageManager pm = Globals.getContext().getPackageManager();
                ApplicationInfo appInfo = pm.getApplicationInfo(Globals.getContext()
                        .getPackageName(), PackageManager.GET_META_DATA);

                channelId = appInfo.metaData.getString("UMENG_CHANNEL");
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return channelId;
    }

    /**
     * 获取版本名称
     * 
     * @return
     */
    public static final String getVersionName() {
        // Returns "" if the package lookup fails.
        String versionName = "";
        try {
            PackageManager pm = Globals.getContext().getPackageManager();
            PackageInfo pi = pm.getPackageInfo(Globals.getContext().getPackageName(), 0);
            versionName = pi.versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionName;
    }

    private static String getFirstInstalledChannelID() {
        SharedPreferences sharedPreferences = Globals.getContext().getSharedPreferences(
                "channelId",
                Activity.MODE_PRIVATE);
        // Returns "" when the preference was never written, which sends getChannelID to its
        // manifest fallback.
        return sharedPreferences.getString("channelId", "");
    }

    public static final void hidenputKeyboardImmediately(final Context context, final View v) {
        InputMethodManager imm = ((InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE));
        // Hides the keyboard at once, unlike hidenputKeyboard, and skips the active and null-view
        // checks.
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * 格式化成指定的格式：<br>
     * pattern为 yyyy-MM-dd hh:mm:ss<br>
     * pattern为 yyyy-MM-dd hh:mm 等
     * 
     * @param pattern
     *            格式
     * @return
     */
    public static final String formatDateString(String pattern, Date date) {
        // Copies the date's instant into the calendar from CalendarUtils, then formats it with
        // Android's DateFormat using the given pattern.
        Calendar c = CalendarUtils.getCalendarInstance();
        c.setTimeInMillis(date.getTime());
        return DateFormat.format(pattern, c).toString();
    }

    /**
     * 返回json时间，格式为"/Date(%d+0800)/时" %d 毫秒
     * 
     * @param c
     * @return
     */
    public static final String toJSONDate(Calendar c) {
        // The offset text is always +0800 whatever the calendar's time zone, e.g. 1000 ms gives
        // "/Date(1000+0800)/".
        return "/Date(" + c.getTimeInMillis() + "+0800)/";
    }

    /**
     * Backs pushActivity, popActivity, getTopActivity and clearActivityStack; the top is the most
     * recently pushed activity.
     */
    public static Stack<Activity> s_activitiesStack = new Stack<Activity>();
    public static final int CONFIRMDIALOG_TYPE_YESNO = 1;
    public static final int CONFIRMDIALOG_TYPE_YESDIAL = 2;
    /**
     * A dialog layout id followed by the ids of its title container, title, message, content view
     * and the positive, negative and close buttons, in that order.
     */
    public static final int[] DIALOG_IDS = new int[] {
            R.layout.dialog_normal, R.id.dialog_title_container, R.id.dialog_title,
            R.id.dialog_message, R.id.dialog_contentview, R.id.dialog_positive_button,
            R.id.dialog_negative_button, R.id.dialog_close_button
    };

}
