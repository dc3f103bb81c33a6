/*
 * Drives two web-page activities under Robolectric, each started with a promotion URL passed as
 * the INFO_URL extra. The first builds ProductDetailInfoActivity, checks what its web view loaded,
 * then sends a back key and expects a stopped service and a finishing activity. The second feeds
 * GroupOnWebViewActivity's WebViewClient two list-page requests and checks the page is finishing
 * once the main looper has run.
 */
package com.velralio.android.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velralio.android.group.activity.GroupOnWebViewActivity;
import com.velralio.android.group.activity.ProductDetailInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J4: the promotion page is the web page on its own URL; leaving it stops the plugin base service. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {
    @Test
    public void promotionPageLoadsUrlAndLeavingStopsBaseService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailInfoActivity.class)
                .putExtra(GroupOnWebViewActivity.INFO_URL, "http://m.velralio.com/groupon/promotion?id=7");
        ProductDetailInfoActivity activity = Robolectric.buildActivity(ProductDetailInfoActivity.class, intent).setup().get();
        String url = shadowOf((WebView) activity.findViewById(R.id.webview)).getLastLoadedUrl();
        // The promotion query id=7 must come through unchanged with &version= appended after it;
        // the version value itself is not checked.
        assertTrue(url, url.startsWith("http://m.velralio.com/groupon/promotion?id=7&version="));

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        // getNextStoppedService takes the earliest stop recorded on the application's shadow and
        // gives null if none was recorded, so a missing stop fails here with a
        // NullPointerException.
        Intent stopped = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService();
        assertEquals("com.velralio.mobile.plugin.baseservice_0", stopped.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    /** A page on its own URL that asks twice for the list page finishes once. */
    @Test
    public void twoListRequestsFinishThePageOnce() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupOnWebViewActivity.class)
                .putExtra(GroupOnWebViewActivity.INFO_URL, "http://m.velralio.com/groupon/promotion?id=7");
        GroupOnWebViewActivity page = Robolectric.buildActivity(GroupOnWebViewActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.shouldInterceptRequest(web, "http://m.ctrip.com/webapp/tuan/list?cityid=1");
        client.shouldInterceptRequest(web, "http://m.ctrip.com/webapp/tuan/list?cityid=1");
        // The two requests are made on the test thread; idling the main looper runs what was
        // posted there, so finishing can only be seen after this line.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }
}
