/*
 * Tests the launcher GroupOnWebViewActivity under Robolectric. It checks the list-page URL it
 * loads for the city id kept in shared preferences, its order and login/logout buttons, which
 * origins its WebChromeClient lets have the location, and what back does. Net.server() is called
 * before each test, and User is logged out after each so that one test's login does not carry into
 * the next. The button test moves the clock on between clicks to get past a click lockout.
 */
package com.velralio.android.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;

import com.velralio.activity.others.LoginActivity;
import com.velralio.android.group.activity.GroupOnWebViewActivity;
import com.velralio.android.group.activity.MyOrderActivity;
import com.velralio.android.group.utils.GroupUtils;
import com.velralio.myelong.usermanager.User;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * J1: the launcher loads the list page for the stored city id; the standalone app shows its
 * buttons. J3: the order list and login/logout buttons. Run alone, it prints what the launcher shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void setUp() throws Exception {
        Net.server();
    }

    @After
    public void tearDown() {
        User.getInstance().logout();
    }

    @Test
    public void launcherLoadsListPageForStoredCity() {
        // The file and the key are both named ctripCityID. commit() writes at once, so the
        // activity built on the next line reads 2.
        RuntimeEnvironment.getApplication().getSharedPreferences("ctripCityID", Context.MODE_PRIVATE)
                .edit().putString("ctripCityID", "2").commit();
        GroupOnWebViewActivity activity = Robolectric.setupActivity(GroupOnWebViewActivity.class);

        String url = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        System.out.println("launcher loaded: " + url);
        // With 2 stored, the URL must end with &cityid=2, then &version=, then GroupUtils' version
        // name, in that order.
        assertTrue(url, url.endsWith("&cityid=2&version=" + GroupUtils.getVersionName()));
        Button orders = activity.findViewById(R.id.order_list_in);
        Button logout = activity.findViewById(R.id.bt_logout);
        System.out.println("launcher shows: [" + orders.getText() + "] [" + logout.getText() + "]");
        assertEquals(View.VISIBLE, orders.getVisibility());
        assertEquals(View.VISIBLE, logout.getVisibility());
    }

    /** Only the list page's own host is given the location. */
    @Test
    public void onlyThePagesOwnHostGetsTheLocation() {
        GroupOnWebViewActivity activity = Robolectric.setupActivity(GroupOnWebViewActivity.class);
        WebChromeClient chrome = shadowOf((WebView) activity.findViewById(R.id.webview)).getWebChromeClient();
        List<Boolean> allowed = new ArrayList<>();
        // Each prompt adds exactly one allow flag, so the list keeps the call order: m.ctrip.com
        // first, expected true, and other.example second, expected false.
        chrome.onGeolocationPermissionsShowPrompt("http://m.ctrip.com/", (origin, allow, retain) -> allowed.add(allow));
        chrome.onGeolocationPermissionsShowPrompt("http://other.example/", (origin, allow, retain) -> allowed.add(allow));
        assertEquals(Arrays.asList(true, false), allowed);
    }

    @Test
    public void defaultCityIsOne() {
        GroupOnWebViewActivity activity = Robolectric.setupActivity(GroupOnWebViewActivity.class);
        String url = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        // No preference is set here. Robolectric resets app state between tests, so the 2 stored
        // by the other test does not carry over, and the default 1 shows up.
        assertTrue(url, url.contains("&cityid=1&version="));
    }

    @Test
    public void buttonsOpenOrdersAndToggleLogin() {
        // Logging in before the activity is built means the first click on bt_logout logs out, and
        // the second, made while logged out, starts LoginActivity.
        User.getInstance().login(1001, "13800000000");
        GroupOnWebViewActivity activity = Robolectric.setupActivity(GroupOnWebViewActivity.class);

        // Clicks within 500 ms of the last one (or of boot) are locked out.
        SystemClock.sleep(Duration.ofSeconds(1).toMillis());
        activity.findViewById(R.id.order_list_in).performClick();
        // getNextStartedActivity takes the oldest recorded start off the list, so the later call
        // sees only the LoginActivity start.
        assertEquals(MyOrderActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        SystemClock.sleep(Duration.ofSeconds(1).toMillis());
        Button logout = activity.findViewById(R.id.bt_logout);
        logout.performClick();
        assertFalse(User.getInstance().isLogin());
        // After the logout, the same button stays in place and is relabelled with the login
        // string.
        assertEquals(activity.getString(R.string.login), logout.getText().toString());

        SystemClock.sleep(Duration.ofSeconds(1).toMillis());
        logout.performClick();
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    }

    /** Back on the launcher clears its web view and logs that at error level. */
    @Test
    public void backClearsTheWebViewAndLogsIt() {
        GroupOnWebViewActivity activity = Robolectric.setupActivity(GroupOnWebViewActivity.class);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(activity.isFinishing());
        // The check looks for a message equal to clearWebViewData under the tag literally named
        // tag, at any log level.
        assertTrue(ShadowLog.getLogsForTag("tag").stream().anyMatch(log -> "clearWebViewData".equals(log.msg)));
    }
}
