/*
 * Hosts a web page of group deals inside a WebView and turns some of the links the page follows
 * into native actions. onCreate finds the buttons, picks an exit animation and configures the
 * WebView with its two client classes. It then loads a start URL taken from the intent or built
 * from a saved city id. Each link the page follows passes through MyWebViewClient, which decodes
 * it and stores its Base64-decoded query values in mMapRequest. The client then closes the screen,
 * dials a number, opens a map app, starts the order form or loads the link. The order form opens
 * through gotoFillOrder, either directly or after LoginActivity returns, and it reads the order
 * data back from mMapRequest.
 */
package com.velralio.android.group.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.GeolocationPermissions;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.group.R;
import com.velralio.android.group.base.BaseVolleyActivity;
import com.velralio.android.group.entity.FillOrderParam;
import com.velralio.android.group.utils.Debug;
import com.velralio.android.group.utils.EventReportTools;
import com.velralio.android.group.utils.GroupUtils;
import com.velralio.android.group.utils.NetUtils;
import com.velralio.android.group.utils.ToastUtils;
import com.velralio.framework.netmid.response.IResponse;
import com.velralio.myelong.usermanager.User;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 预约团
 *
 */

@SuppressLint("NewApi")
public class GroupOnWebViewActivity extends BaseVolleyActivity<IResponse<?>>
		implements View.OnClickListener {

	public static final String TAG = GroupOnWebViewActivity.class
			.getSimpleName();

	/**
	 * The URL ends with an empty city id so that loadUrl can append one; shouldInterceptRequest
	 * also checks whether the start URL contains this prefix.
	 */
	private static final String DEFAULT_URL = "http://m.ctrip.com/webapp/tuan/list?popup=close&iselong=1&SourceId=549968&cityid=";

	private String mLoadUrl;

	/**
	 * Request code for the login screen; onActivityResult matches it to resume the order after
	 * login.
	 */
	private static final int ACTIVITY_LOGIN = 8;
	private WebView mWebView;
	/**
	 * Query parameters of the most recent intercepted link, with their values Base64-decoded;
	 * rebuilt for each link and read by gotoFillOrder.
	 */
	private Map<String, String> mMapRequest;
	private Animation mAnimation = null;
	/**
	 * False from onPageStarted until onPageFinished; order links followed during that time are
	 * consumed and ignored.
	 */
	private boolean isLoadingFinish;
	public static final String INFO_URL = "info_url";
	private Button orderListIn, btLogout, home_debug_server;
	private Button virtual_location_button;

	@Override
	protected void initContentView() {
		setContentView(R.layout.act_group_on_web_view);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		ToastUtils.init(this);
		super.onCreate(savedInstanceState);
		// findViews must run before initWebViewSettings and loadUrl, because both use the mWebView
		// it assigns.
		findViews();
		initAnimations();
		initWebViewSettings();
		loadUrl();
		EventReportTools.sendPageOpenEvent("ctripGrouponListPage");

	}

	private void findViews() {
		orderListIn=(Button) findViewById(R.id.order_list_in);
		btLogout=(Button) findViewById(R.id.bt_logout);
		orderListIn.setOnClickListener(this);
		btLogout.setOnClickListener(this);
		// The buttons are shown only when isTravelAPP returns false; otherwise they keep the
		// visibility the layout gives them.
		if (!isTravelAPP()) {
			orderListIn.setVisibility(View.VISIBLE);
			btLogout.setVisibility(View.VISIBLE);
		}
		mWebView = (WebView) findViewById(R.id.webview);
	}

	private void initAnimations() {
		try {
			// The package name decides which exit animation loads; if loading fails, the exception
			// is printed and mAnimation stays null.
			if (!"com.velralio.android.group"
					.equals(getApplicationContext().getPackageName())) {
				mAnimation = AnimationUtils.loadAnimation(this,
						R.anim.push_right_out);
			} else {
				mAnimation = AnimationUtils.loadAnimation(this,
						R.anim.slide_right_out);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@SuppressWarnings("deprecation")
	private void initWebViewSettings() {
		if (NetUtils.isWap()) {
			// On a WAP connection, empty credentials are stored for the proxy host with an empty
			// realm.
			mWebView.setHttpAuthUsernamePassword(NetUtils.getWapProxyIP(), "",
					"", "");
		}

		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		// With includeDiskFiles false, only the in-memory cache is cleared; disk entries stay and
		// LOAD_DEFAULT may still use them.
		mWebView.clearCache(false);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

		// 设置 UserAgent
		String userAgent = GroupUtils.getUserAgent(this, webSettings);
		webSettings.setUserAgentString(userAgent);
		webSettings.setDomStorageEnabled(true);

		webSettings.setGeolocationEnabled(true);
		webSettings.setDatabaseEnabled(true);
		webSettings.setAppCacheEnabled(true);
		// File access is turned off; from Jelly Bean on, file URLs also may not reach other files
		// or origins, and those two setters exist only from that API level.
		webSettings.setAllowFileAccess(false);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			webSettings.setAllowFileAccessFromFileURLs(false);
			webSettings.setAllowUniversalAccessFromFileURLs(false);
		}
		webSettings.setSupportZoom(true);

		// The app-private directory holds the database in which the WebView keeps geolocation
		// permissions.
		String dir = this.getDir("database", Context.MODE_PRIVATE).getPath();

		webSettings.setGeolocationDatabasePath(dir);
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

		mWebView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		mWebView.setHorizontalScrollbarOverlay(true);
		mWebView.setHorizontalScrollBarEnabled(true);

		// These two clients carry all the link, SSL, request and location handling below.
		mWebView.setWebViewClient(new MyWebViewClient());
		mWebView.setWebChromeClient(new MyWebChromeClient());
	}

	private void loadUrl() {
		// Example: with no extra and no saved city, cityId is "1", so the URL becomes DEFAULT_URL
		// + "1" + "&version=" + the version name. The version is also sent as a request header.
		mLoadUrl = getIntent().getStringExtra(INFO_URL);
		if (TextUtils.isEmpty(mLoadUrl)) {
			
			SharedPreferences preferences=getSharedPreferences("ctripCityID", Context.MODE_PRIVATE);
			String cityId=preferences.getString("ctripCityID", "1");
			mLoadUrl = DEFAULT_URL + cityId;
			
		}
		
		Map<String, String> header = new HashMap<String, String>();
		header.put("version", GroupUtils.getVersionName());
		
		String versionString ="&version=" + GroupUtils.getVersionName();
		mLoadUrl += versionString;
		Debug.d("GroupOnWebViewActivity", "url:" + mLoadUrl);

		mWebView.loadUrl(mLoadUrl, header);
	}

	@Override
	public void onClick(View v) {
		// Clicks are dropped while isWindowLocked reports true.
		if (isWindowLocked()) {
			return;
		}
		switch (v.getId()) {
		case R.id.order_list_in:
			startActivity(new Intent(this,MyOrderActivity.class));
			break;
		case R.id.bt_logout:
			// When logged in, this logs out and relabels the button; otherwise it opens
			// LoginActivity with an empty bundle and does not change the label here.
			if(User.getInstance().isLogin()){
				User.getInstance().setAutoLogin(false);
				User.getInstance().logout();
				btLogout.setText(R.string.login);
			}else{
				Intent logIntent = new Intent(this, LoginActivity.class);
				Bundle bundle = new Bundle();
				logIntent.putExtras(bundle);
				startActivity(logIntent);
			}
			break;

		default:
			break;
		}
	}

	/**
	 * 处理url链接信息
	 *
	 * @param url
	 */
	private void dealUrlParams(String url) {
		if (mMapRequest == null)
			mMapRequest = new HashMap<String, String>();
		// The map is cleared on every call, so values from an earlier link never mix with the
		// current one; a value that fails to Base64-decode is left out while the others are still
		// stored.
		mMapRequest.clear();
		Map<String, String> map = urlRequest(url);
		if (map != null && map.size() > 0) {
			Set<String> keySet = map.keySet();
			for (String strRequestKey : keySet) {
				try {
					String strRequestValue = map.get(strRequestKey);
					@SuppressWarnings("deprecation")
					String decodedValue = new String(Base64.decode(
							strRequestValue.getBytes(), Base64.DEFAULT));
					mMapRequest.put(strRequestKey, decodedValue);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		Debug.d("GroupOnWebViewActivity",
				"mMapRequest" + JSON.toJSONString(mMapRequest));
	}

	/**
	 * The intent is limited to a single package; if that app is absent, startActivity throws and
	 * the caller falls back to the WebView's default handling.
	 */
	private void startAmap(String url) throws Exception {
		Intent intent = new Intent();
		intent.setData(Uri.parse(url));
		intent.setPackage("com.autonavi.minimap");
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		startActivity(intent);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			// Back steps through the WebView history, except when the key repeats; with no
			// history, the screen closes.
			if (mWebView.canGoBack() && (event.getRepeatCount() == 0)) {
				mWebView.goBack();
				return true;
			} else {
				finishActivity();
				return false;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 解析URL 解析URL成为 参数信息
	 *
	 * @param url
	 *
	 */
	@SuppressWarnings("unused")
	public Map<String, String> urlRequest(String url) {
		// Example: "p?a=1&b&c=2=3" gives {a:"1", b:"", c:"2"}. Text after a second '=' is dropped,
		// empty segments such as "&&" are skipped, and a repeated key keeps its last value.
		Map<String, String> mapRequest = new HashMap<String, String>();
		String[] arrSplit = null;
		String[] arrSplitEqual = null;
		// 截取传递的参数信息
		String strUrlParam = truncateUrlPage(url);
		int nCounts = 0;
		if (strUrlParam == null)
			return mapRequest;

		// 再次解析
		arrSplit = strUrlParam.split("[&]");
		for (String strUrlParamTruncate : arrSplit) {
			arrSplitEqual = strUrlParamTruncate.split("[=]");
			// 解析出非空的参数对
			if (arrSplitEqual.length > 1) {
				mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
				nCounts++;
				// 参数参数对为空，只有参数名称，无参数值
			} else {
				if (!arrSplitEqual[0].isEmpty()) {
					mapRequest.put(arrSplitEqual[0], "");
					nCounts++;
				}
			}
		}
		return mapRequest;
	}

	/**
	 * 去掉url中的路径，留下请求参数部分
	 *
	 */
	private String truncateUrlPage(String strURL) {
		String strAllParam = null;
		String[] arrSplit = null;
		strURL = strURL.trim();
		// The URL is split at every '?' and only the part between the first and second '?' is
		// kept, so "p?a=1?b=2" gives "a=1". A URL with no '?', one ending in '?', or one of a
		// single character gives null.
		arrSplit = strURL.split("[?]");
		if (strURL.length() > 1) {
			if (arrSplit.length > 1) {
				if (arrSplit[1] != null) {
					strAllParam = arrSplit[1];
				}
			}
		}
		return strAllParam;
	}

	/**
	 * 去掉url中的请求参数，留下路径部分
	 *
	 */
	public String urlPage(String strURL) {
		String strPage = null;
		String[] arrSplit = null;

		strURL = strURL.trim();
		// Example: "p?a=1" gives "p"; a URL without '?' gives null, not the whole URL.
		arrSplit = strURL.split("[?]");
		if (strURL.length() > 0) {
			if (arrSplit.length > 1) {
				if (arrSplit[0] != null) {
					strPage = arrSplit[0];
				}
			}
		}
		return strPage;
	}

	private class MyWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
		}


		@Override
		public void onGeolocationPermissionsShowPrompt(String origin,
				GeolocationPermissions.Callback callback) {
			// Only the page this activity opened, on its own host, gets the location.
			String host = Uri.parse(mLoadUrl).getHost();
			// Retain is false, so the decision is not stored and the check runs again for each
			// request.
			callback.invoke(origin, host != null && host.equals(Uri.parse(origin).getHost()), false);
			super.onGeolocationPermissionsShowPrompt(origin, callback);
		}
	}

	private class MyWebViewClient extends WebViewClient {

		@SuppressWarnings("deprecation")
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Returning true stops the WebView from loading the URL itself, so branches that do
			// nothing still consume the link.
			boolean result = true;
			Debug.d("GroupOnWebViewActivity", "shouldOverrideUrlLoading url:"
					+ url);
			if (!TextUtils.isEmpty(url)) {
				// The link as the page gave it, still escaped: it is what loads.
				String rawUrl = url.trim();
				try {
					// The decoded copy is used for matching and for the parameters; if decoding
					// throws, the raw text is kept.
					url = URLDecoder.decode(url, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				dealUrlParams(url);
				String tempUrl = url.trim();
				if (tempUrl.startsWith("http://m.ctrip.com/html5")) {
					finishActivity();
				} else if (tempUrl.startsWith("ctrip://wireless/")) {
					// 拦截，不做处理
				} else if (tempUrl.contains("backtoelong://")) {
					finishActivity();
				} else if (tempUrl.startsWith("tel:")) {
					// The number after the prefix is handed to callServerPhone, and the WebView
					// does not load the link.
					tempUrl = tempUrl.replace("tel:", "");
					GroupUtils.callServerPhone(
							GroupOnWebViewActivity.this, tempUrl);
					return result;
				} else if ((tempUrl
						.startsWith("http://m.velralio.com/groupon/orderfill"))) {
					// Both early returns consume the link with no action, so a tap made while the
					// page is still loading or while the window is locked is lost.
					if (!isLoadingFinish) {
						return result;
					}
					if (isWindowLocked()) {
						return result;
					}
					EventReportTools.sendPageSpotEvent("ctripGrouponDetailPage",
							"buy");
					// Without a login, LoginActivity opens for a result; onActivityResult then
					// calls gotoFillOrder with the parameters this link stored.
					if (!User.getInstance().isLogin()) {
						Intent intent = new Intent(
								GroupOnWebViewActivity.this,
								LoginActivity.class);
						Bundle bundle = new Bundle();
						intent.putExtras(bundle);
						startActivityForResult(intent, ACTIVITY_LOGIN);
					} else {
						gotoFillOrder();
					}
				} else if (tempUrl.contains("backtoelong")) {
					finishActivity();
				} else if (tempUrl.startsWith("androidamap://")) {
					try {
						startAmap(rawUrl);
					} catch (Exception e) {
						e.printStackTrace();
						// If the map app cannot start, default handling is applied to the decoded
						// URL.
						return super.shouldOverrideUrlLoading(view, tempUrl);
					}
				} else {
					// Any other link is loaded as the page gave it, still escaped.
					view.loadUrl(rawUrl);
				}
			} else {
				// An empty URL goes to the default handling.
				result = super.shouldOverrideUrlLoading(view, url);
			}
			return result;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
			isLoadingFinish = false;
			Debug.d("GroupOnWebViewActivity", "onPageStarted url:" + url);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

			if (!mWebView.getSettings().getLoadsImagesAutomatically()) {
				mWebView.getSettings().setLoadsImagesAutomatically(true);
			}
			isLoadingFinish = true;
			Debug.d("GroupOnWebViewActivity", "onPageFinished url:" + url);
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		@Override
		public void onReceivedSslError(WebView view, SslErrorHandler handler,
				SslError error) {
			// Every SSL error cancels the load, so a page with a certificate problem is not shown.
			handler.cancel();
		}

		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public WebResourceResponse shouldInterceptRequest(WebView view,
				String url) {
			// This applies only when the start URL is not the default list. A request for the list
			// page then closes the screen. The WebView calls this method off the UI thread, so the
			// finish is posted with runOnUiThread. Returning null lets the request load normally.
			if (!mLoadUrl.contains(DEFAULT_URL) && !TextUtils.isEmpty(url)
					&& url.contains("m.ctrip.com/webapp/tuan/list")) {// 请求拦截
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						finishActivity();
					}
				});

			} else {
				return super.shouldInterceptRequest(view, url);
			}
			return null;
		}

	}

	/**
	 * 用户点击预定购买按钮，跳转到预定界面
	 */
	private void gotoFillOrder() {

		// The "tokens" parameter holds JSON for FillOrderParam. The order form opens only when all
		// seven checked fields are present; otherwise nothing happens.
		if (mMapRequest == null) {
			return;
		}
		Intent intent = new Intent(this,
				FillinOrderActivity.class);

		FillOrderParam fillOrderParam = JSONObject.parseObject(
				mMapRequest.get("tokens"), FillOrderParam.class);

		if (fillOrderParam != null) {
			if (!TextUtils.isEmpty(fillOrderParam.getHotelname())
					&& !TextUtils.isEmpty(fillOrderParam.getShortName())
					&& fillOrderParam.getPrice() != null
					&& !TextUtils.isEmpty(fillOrderParam.getMax())
					&& !TextUtils.isEmpty(fillOrderParam.getId())
					&& !TextUtils.isEmpty(fillOrderParam.getUseBeginDate())
					&& !TextUtils.isEmpty(fillOrderParam.getUseEndDate())) {
				Bundle bundle = new Bundle();
				bundle.putSerializable(FillinOrderActivity.REQUEST_VALUE,
						fillOrderParam);
				intent.putExtras(bundle);
				startActivity(intent);
				Debug.d("GroupOnWebViewActivity", "fillOrderParam :"
						+ JSON.toJSONString(fillOrderParam));
			}
		}

	}

	protected void finishActivity() {
		// A second request for the list page must not clear the detached view again.
		if (isFinishing()) {
			return;
		}
		// The WebView is cleared before finish(), while this activity still holds it.
		clearWebViewData();
		finish();
		EventReportTools.sendPageBackEvent(this);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only successful results act; a cancelled login leaves the order unopened.
		if (RESULT_OK == resultCode) {
			switch (requestCode) {
			case ACTIVITY_LOGIN:
				gotoFillOrder();
				break;

			default:
				break;
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void clearCookie(Context context) {
		if (context != null) {
			// createInstance runs first so that CookieManager can be used on older platforms;
			// removeAllCookie deletes the cookies of every site.
			CookieSyncManager.createInstance(context);
			if (CookieManager.getInstance() != null) {
				CookieManager.getInstance().removeAllCookie();
			}
		}
	}

	private void clearWebViewData() {
		 String className = this.getClass().getSimpleName();
		 // This runs only when the runtime class is exactly this one, so a subclass keeps its
		 // WebView. The view is detached from its parent before destroy().
		 if (mWebView != null && TAG.equals(className)) {
			 mWebView.removeAllViews();
		 Debug.e("tag", "clearWebViewData");
		 ((ViewGroup) mWebView.getParent()).removeView(mWebView);
		 mWebView.destroy();
		 Debug.e("tag", "mWebView.destroy()");
		 }

	}
}
