package com.velralio.android.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.velralio.android.group.activity.GroupOnWebViewActivity;
import com.velralio.android.group.utils.GroupUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1: the launcher loads the list page for the stored city id; the standalone app shows its buttons. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherLoadsListPageForStoredCity() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ctripCityID", Context.MODE_PRIVATE)
                .edit().putString("ctripCityID", "2").commit();
        GroupOnWebViewActivity activity = Robolectric.setupActivity(GroupOnWebViewActivity.class);

        String url = shadowOf((android.webkit.WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        System.out.println("launcher loaded: " + url);
        assertTrue(url, url.endsWith("&cityid=2&version=" + GroupUtils.getVersionName()));
        Button orders = activity.findViewById(R.id.order_list_in);
        Button logout = activity.findViewById(R.id.bt_logout);
        System.out.println("launcher shows: [" + orders.getText() + "] [" + logout.getText() + "]");
        assertEquals(View.VISIBLE, orders.getVisibility());
        assertEquals(View.VISIBLE, logout.getVisibility());
    }
}
