/*
 * Turns fastjson trees into plain Java collections. convert2HashMap maps an object's keys, and any
 * JSONArray value goes through convertArray2List. That method converts each object element back
 * through convert2HashMap, so nested arrays are unwrapped at every depth. A key filter applies
 * only at the top object; nested conversions pass null and keep every key. validateJsonString
 * blanks out control characters before text is parsed.
 */
package com.velralio.android.group.utils;

import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.crash.LogWriter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class JSONHelper {

  public static final String TAG = "JSONHelper";

  public static final String DEFAULT_KEY = "default_key";

  public static final int EVENT_NETWORK_ERROR = 0;
  public static final int EVENT_SERVER_ERROR = 1;
  public static final int EVENT_JSON_ERROR = 2;

  public static final String KEY_JSONHELPER_ERROR = "jsonHelperError";
  public static final String KEY_JSONHELPER_ERRORCODE = "jsonHelperErrorCode";
  private static JSONObject s_objNetworError;
  private static JSONObject s_objServerError;
  private static JSONObject s_objJsonError;

  public static final int COMPRESS_THRESHHOLD = 1024 * 5;

  /**
   * 过滤控制字符。
   *
   * @param objJSon
   */
  public static final String validateJsonString(String objJSon) {

    // The buffer has the same length as the input, so each index maps one-to-one. Every char below
    // 0x20 becomes a space, so "a\nb" turns into "a b". A null input throws NullPointerException.
    StringBuffer buff = new StringBuffer(objJSon);

    int jlen = objJSon.length();
    for (int j = 0; j < jlen; j++) {
      char ch = objJSon.charAt(j);
      if (ch < 0x20) {
        buff.setCharAt(j, ' ');
      }
    }
    return buff.toString();
  }

  /**
   * JSonArray转换HashMap的ArrayList
   *
   * @param data
   * @param keysFilter
   */
  public static final ArrayList<HashMap<String, Object>> convertArray2List(JSONArray data,
      ArrayList<String> keysFilter) {

    ArrayList<HashMap<String, Object>> ret = null;
    // A null array yields null, not an empty list.
    if (data == null) {
      return ret;
    }
    ret = new ArrayList<HashMap<String, Object>>();

    // If an element fails to convert, the exception is logged and the list holds only the elements
    // converted before it.
    try {
      int len = data.size();
      for (int i = 0; i < len; i++) {
        Object obj = data.get(i);

        if (obj instanceof JSONObject) {
          ret.add(convert2HashMap((JSONObject) obj, keysFilter));
        } else {
          // A non-object element is wrapped in a one-entry map, so [1,"x"] becomes
          // [{default_key:1}, {default_key:"x"}].
          HashMap<String, Object> ht = new HashMap<String, Object>();
          ht.put(DEFAULT_KEY, obj);
          ret.add(ht);
        }
      }
    } catch (Exception e) {
      LogWriter.logException(TAG, "", e);
    }
    return ret;
  }

  /**
   * JSONObject转换为HashMap，keysFilter不为空时只取其中的键
   *
   * @param obj
   * @param keysFilter
   */
  public static final HashMap<String, Object> convert2HashMap(JSONObject obj,
      ArrayList<String> keysFilter) {
    HashMap<String, Object> ret = new HashMap<String, Object>();
    try {
      // Only the listed keys are copied. Keys that are missing or hold null are left out of the
      // result.
      if (keysFilter != null) {
        int len = keysFilter.size();
        {
          for (int j = 0; j < len; j++) {
            String key = keysFilter.get(j);
            Object val = obj.get(key);
            if (val != null) {
              // Only arrays are converted; a nested JSONObject value is stored as it is.
              if (val instanceof JSONArray) {
                val = convertArray2List((JSONArray) val, null);
              }
              ret.put(key, val);
            }
          }
        }
      } else {
        // Without a filter every key is copied, and a null value is stored under its key.
        Iterator<String> keys = obj.keySet().iterator();
        while (keys.hasNext()) {
          String key = keys.next();
          Object val = obj.get(key);
          if (obj != null) {
            if (val instanceof JSONArray) {
              val = convertArray2List((JSONArray) val, null);
            }
            ret.put(key, val);

          }
        }
      }
    } catch (Exception e) {
      // On failure the map is returned with whatever keys were copied before the error.
      Log.e(TAG, "convert to hashtable failed!", e);
    }
    return ret;
  }

  private static final byte[] DOWNLOAD_BUFFER = new byte[1024];
}
