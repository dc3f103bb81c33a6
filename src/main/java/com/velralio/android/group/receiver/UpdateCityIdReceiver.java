/*
 * Turns a broadcast into a city-id lookup: the intent's "params" string is POSTed as a JSON body
 * to a remote REST endpoint on a new Volley queue. The CityID field of the reply is saved under
 * "ctripCityID" in a private preferences file of the same name. The inner StringRequest supplies
 * that body and content type and hands the raw reply bytes to the listener as a string.
 * newRequestQueue builds and starts the queue with a disk cache in the app's cache directory.
 */
package com.velralio.android.group.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.AuthFailureError;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpStack;
import com.android.volley.toolbox.HurlStack;
import com.velralio.android.group.utils.LogUtil;
import com.velralio.framework.net.request.BaseRequestOption;
import com.velralio.framework.net.request.volley.BaseIRequestImpl;
import com.velralio.framework.net.request.volley.BaseVolleyRequest;

import java.io.File;

public class UpdateCityIdReceiver extends BroadcastReceiver
{
    private static final String TAG = "UpdateCityIdReceiver";

    @Override
    public void onReceive(final Context context, Intent intent)
    {
        String url = "https://m.ctrip.com/restapi/soa2/10101/json/SearchCityIdByLat";
        LogUtil.LogMessage(TAG, "onReceive() called with: " + "params = [" + intent.getStringExtra("params") + "]");
        String params = intent.getStringExtra("params");
        // Each broadcast builds and starts its own queue, stopped once the answer or the error has
        // arrived (after onReceive has returned).
        final RequestQueue queue = newRequestQueue(context);
        queue.add(new StringRequest(Request.Method.POST, url, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError volleyError)
            {
                LogUtil.LogMessage(TAG, "onErrorResponse() called with: " + "volleyError = [" + volleyError + "]");
                // Stopping on both the error and the success path shuts down the queue's threads;
                // an error leaves the stored preferences untouched.
                queue.stop();
            }
        }, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String response)
            {
                LogUtil.LogMessage(TAG, "onResponse() called with: " + "response = [" + response + "]");
                queue.stop();
                JSONObject jsonObject = null;
                try
                {
                    jsonObject = JSON.parseObject(response);
                } catch (Exception e)
                {
                    e.printStackTrace();
                }
                // A reply that cannot be parsed leaves jsonObject null and writes nothing; a
                // parsed reply without CityID stores an empty string, replacing any earlier id.
                if (jsonObject != null)
                {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("ctripCityID", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    String cityId = jsonObject.getString("CityID");
                    if (TextUtils.isEmpty(cityId)) cityId = "";
                    // commit writes synchronously before returning.
                    editor.putString("ctripCityID", cityId).commit();
                }
            }
        },
                params));

    }


    public class StringRequest extends BaseVolleyRequest
    {
        private final Response.Listener<String> mListener;
        private String mRequestBody;
        /**
         * params becomes the body unchanged; a null params makes getBody throw
         * NullPointerException when the request is sent.
         */
        public StringRequest(int method, String url, Response.ErrorListener errorListener, Response.Listener<String> listener, String params)
        {
            super(method, url, errorListener, new BaseIRequestImpl(0, new BaseRequestOption(),
                    null));
            mListener = listener;
            mRequestBody = params;
        }

        @Override
        public byte[] getBody() throws AuthFailureError
        {
            // getBytes uses the platform default charset while the content type declares utf-8; on
            // Android the default is UTF-8, so the two agree.
            return mRequestBody.getBytes();
        }

        @Override
        public byte[] getPostBody() throws AuthFailureError
        {
            return mRequestBody.getBytes();
        }

        @Override
        public String getBodyContentType()
        {
            return "application/json;charset=utf-8";
        }

        /**
         * Both overloads, cached or not, decode the bytes with the default charset and hand the
         * string to the listener.
         */
        @Override
        public void deliverResponse(boolean isCache, byte[] response)
        {
            mListener.onResponse(new String(response));
        }

        @Override
        protected void deliverResponse(byte[] response)
        {
            mListener.onResponse(new String(response));
        }
    }


    public static RequestQueue newRequestQueue(Context context)
    {
        // A File with an empty child name resolves to the cache directory itself.
        File cacheDir = new File(context.getCacheDir(), "");

        HttpStack stack;
        // Becomes package name, slash, versionCode (e.g. app.pkg/42); stays volley/0 when the
        // package lookup throws.
        String userAgent = "volley/0";
        try
        {
            String packageName = context.getPackageName();
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
            userAgent = packageName + "/" + info.versionCode;
        } catch (PackageManager.NameNotFoundException e)
        {
        }

        // HurlStack is used on every API level (HttpClientStack is gone from the SDK), so the user
        // agent is not sent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD)
        {
            stack = new HurlStack();
        } else
        {
            stack = new HurlStack();
        }

        Network network = new BasicNetwork(stack);

        RequestQueue queue = new RequestQueue(new DiskBasedCache(cacheDir), network);
        // Started before returning, so requests the caller adds begin dispatching at once.
        queue.start();

        return queue;
    }
}
