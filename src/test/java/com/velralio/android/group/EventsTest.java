/*
 * Tests that record analytics events through real screens, or directly through LPSCountly, and
 * check what reaches the stub server's EventService. Each test polls until the server has received
 * events and LPSCountlyDB has no pending connection rows, then compares the "page/point" strings
 * in the order they arrived. setUp rebuilds LPSCountly on this test's application and clears the
 * static CountlyManager field by reflection. tearDown logs the user out, so the next test starts
 * anonymous.
 */
package com.velralio.android.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.dp.android.elong.AppConstants;
import com.velralio.android.group.activity.FillinOrderActivity;
import com.velralio.android.group.activity.GroupOnWebViewActivity;
import com.velralio.lps.countly.CountlyManager;
import com.velralio.lps.countly.LPSCountly;
import com.velralio.lps.countly.bean.ConnectionQueue;
import com.velralio.lps.countly.database.LPSCountlyDB;
import com.velralio.lps.countly.utils.LPSCountlyConfig;
import com.velralio.myelong.usermanager.User;
import com.velralio.stubserver.EventService;
import com.velralio.stubserver.GrouponStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** J15: page events queue in the analytics database and upload through analysis/addFlowData; answered rows are deleted. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    private LPSCountlyDB db;

    @Before
    public void setUp() throws Exception {
        Net.server();
        // The analytics singletons outlive a test: rebuild them on this test's application.
        Application app = RuntimeEnvironment.getApplication();
        LPSCountly.init(new LPSCountlyConfig(app, AppConstants.SERVER_URL + "house/", 4));
        Field manager = CountlyManager.class.getDeclaredField("mCountlyManager");
        manager.setAccessible(true);
        // Nulling the static field by reflection drops the manager held from an earlier test's
        // application.
        manager.set(null, null);
        // This reads the same database the upload queue drains, so isConnectionsEmpty shows when
        // the rows are gone.
        db = new LPSCountlyDB(app);
    }

    @After
    public void tearDown() {
        User.getInstance().logout();
    }

    /** The uploaded events as "page/point", in arrival order. */
    private static List<String> uploaded() {
        List<String> events = new ArrayList<>();
        for (JSONObject event : EventService.running().events) {
            events.add(event.getString("Page") + "/" + event.getString("Point"));
        }
        return events;
    }

    @Test
    public void buyFlowEventsReachServerOnPayClick() throws Exception {
        // The buy flow runs as a logged-in card, and tearDown undoes the login.
        User.getInstance().login(5001, "13800000000");
        GroupOnWebViewActivity page = Robolectric.setupActivity(GroupOnWebViewActivity.class);
        WebView web = page.findViewById(R.id.webview);
        // Robolectric's WebView loads nothing, so the page-finished callback is called by hand
        // with the last URL, and the looper is then advanced so delayed work runs.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Handing the order-fill URL to the client makes the page start FillinOrderActivity, and
        // that started intent is used to build the next screen.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, BuyTest.orderfill(BuyTest.product()));
        FillinOrderActivity fill = Robolectric.buildActivity(FillinOrderActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        fill.findViewById(R.id.tv_go_pay).performClick();

        // The expected list runs from the pay click back through the fill page, the detail page's
        // buy and the list page's show event.
        Net.until(() -> !uploaded().isEmpty() && db.isConnectionsEmpty());
        assertEquals(List.of("grouponOrderFilledPage/goToPay", "grouponOrderFilledPage/",
                "ctripGrouponDetailPage/buy", "ctripGrouponListPage/"), uploaded());
    }

    @Test
    public void leavingWebPageUploadsItsEvents() throws Exception {
        GroupOnWebViewActivity activity = Robolectric.setupActivity(GroupOnWebViewActivity.class);
        // The back key finishes the web page, and leaving it records the list page's show event
        // with an empty point.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        assertTrue(activity.isFinishing());
        Net.until(() -> !uploaded().isEmpty() && db.isConnectionsEmpty());
        assertEquals(List.of("ctripGrouponListPage/"), uploaded());
    }

    @Test
    public void failedUploadKeepsRowThenQueueDrainsRowByRow() throws Exception {
        // With the server down, the first upload fails and its row must stay in the database.
        GrouponStubServer.stop();
        LPSCountly.recordShowEvent("pageA", true);
        Field field = CountlyManager.class.getDeclaredField("mConnectionQueue");
        field.setAccessible(true);
        // The private queue is read by reflection, only to know when the failed send has ended.
        ConnectionQueue queue = (ConnectionQueue) field.get(CountlyManager.sharedInstance());
        Net.until(() -> !queue.isSending);
        // The second element of the row returned by queryConnection holds the kept event's text.
        assertTrue(db.queryConnection()[1].contains("pageA"));

        // Restarting the server and recording a new event is what starts the next send.
        Net.server();
        LPSCountly.recordShowEvent("pageB", true);
        Net.until(db::isConnectionsEmpty);
        // The newest row goes first; the kept row follows once that one is answered.
        assertEquals(List.of("pageB/", "pageA/"), uploaded());
    }
}
