/*
 * Robolectric tests for the history order list and the old order detail screen, run as card 10001
 * against a fresh stub server. The list screen fetches orders in the background, so tests wait on
 * the adapter count through Net.until. After that, tab clicks filter the fetched orders with no
 * new request, so their counts are checked at once. Rows and voucher entries are read by asking
 * the adapter for a row view, or by reading the children of llQuanList. The detail helper waits
 * until the order id field shows the requested id, which marks the answer as bound.
 * sendsSixMonthWindow swaps the stub route to capture the request and check its CardNo, paging and
 * date range.
 */
package com.velralio.android.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.group.activity.MyOrderActivity;
import com.velralio.android.group.activity.OldGrouponOrderListActivity;
import com.velralio.android.group.activity.OldOrderDetailActivity;
import com.velralio.android.group.utils.CalendarUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.stubserver.GrouponStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Calendar;
import java.util.concurrent.atomic.AtomicReference;

/** J12 history orders, J13 old order detail. */
@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private GrouponStubServer server;

    @Before
    public void setUp() throws Exception {
        // The server is kept so a test can replace the oldOrderList route.
        server = Net.server();
        // The stub's orders are kept per card, and every count and order number below assumes card
        // 10001.
        User.getInstance().login(10001, "13800000001");
    }

    @After
    public void tearDown() {
        User.getInstance().logout();
    }

    private static ListView list(OldGrouponOrderListActivity activity) {
        return activity.findViewById(R.id.ordermanage_grouponlist_results);
    }

    private static String orderNo(ListView list, int position) {
        // The row is built straight from the adapter with no convert view, so any position can be
        // read whether or not it is on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(R.id.grouponorder_listitem_orderno)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * J12: the order list's (hidden) history row opens it; the last six months' orders show; the paid
     * tab filters them; a tap opens the old detail.
     */
    @Test
    public void historyListsFiltersAndOpensDetail() throws Exception {
        MyOrderActivity orders = Robolectric.setupActivity(MyOrderActivity.class);
        // Robolectric's SystemClock.sleep advances the test clock by 600 ms before the hidden
        // history row is clicked.
        SystemClock.sleep(600);
        orders.findViewById(R.id.common_reset).performClick();
        Intent history = shadowOf(orders).getNextStartedActivity();
        assertEquals(OldGrouponOrderListActivity.class.getName(), history.getComponent().getClassName());
        OldGrouponOrderListActivity activity =
                Robolectric.buildActivity(OldGrouponOrderListActivity.class, history).setup().get();
        ListView list = list(activity);
        // Card 10001 has four orders in the window, and the first row is 5001.
        Net.until(() -> list.getAdapter().getCount() == 4);
        assertEquals("5001", orderNo(list, 0));

        activity.findViewById(R.id.hotel_order_filter_paid).performClick();
        // The tab filters the fetched orders in place: the count is right straight after the
        // click, with no wait.
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(activity.findViewById(R.id.hotel_order_filter_paid).isSelected());
        assertEquals("5004", orderNo(list, 1));

        // The detail intent carries the order number and its booking phone from the tapped order.
        list.getAdapter().getView(1, null, list).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OldOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5004", next.getStringExtra("OrderID"));
        assertEquals("010-64004004", next.getStringExtra("BookingTel"));
    }

    private OldOrderDetailActivity detail(String orderId) throws Exception {
        // Only the order number is passed, and the detail screen fetches everything else itself.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OldOrderDetailActivity.class)
                .putExtra("OrderID", orderId);
        OldOrderDetailActivity activity = Robolectric.buildActivity(OldOrderDetailActivity.class, intent).setup().get();
        // The order id text is filled from the answer, so an equal value means the answer has been
        // bound.
        Net.until(() -> text(activity, R.id.groupon_quan_orderid).equals(orderId));
        return activity;
    }

    private static String quanStatus(OldOrderDetailActivity activity, int row) {
        // Each voucher is one child of llQuanList, with its own status view.
        View item = ((LinearLayout) activity.findViewById(R.id.llQuanList)).getChildAt(row);
        return ((TextView) item.findViewById(R.id.groupon_quan_status)).getText().toString();
    }

    /** J13: the order's fields, note, validity and one row a voucher. */
    @Test
    public void detailShowsOrderAndVouchers() throws Exception {
        OldOrderDetailActivity activity = detail("5001");
        assertEquals("湖畔酒店豪华双床房一晚", text(activity, R.id.groupon_quan_productname));
        assertEquals("已支付", text(activity, R.id.groupon_quan_status));
        // The total is shown as a decimal number followed by 元, as in "1197.0元".
        assertEquals("1197.0元", text(activity, R.id.groupon_quan_total));
        assertEquals("本单由艺龙旅行网提供发票", text(activity, R.id.groupon_quan_invoicemode));
        // The note joins the ahead-days rule and the unavailable date range with a comma.
        assertEquals("请至少提前3天预订,2025-10-01至2025-10-07券不可用", text(activity, R.id.groupon_quan_note));
        assertEquals("2025年01月01日-2025年12月31日", text(activity, R.id.groupon_quan_time_validity));
        // The order has three vouchers, giving three rows, whose statuses cover unused, used and
        // expired.
        assertEquals(3, ((LinearLayout) activity.findViewById(R.id.llQuanList)).getChildCount());
        assertEquals("未使用", quanStatus(activity, 0));
        assertEquals("已使用", quanStatus(activity, 1));
        assertEquals("已过期", quanStatus(activity, 2));
    }

    /** The tabs: unpaid is orderStatus 0 with payStatus 0, paid takes payStatus 1 or 3, cancelled is orderStatus 2. */
    @Test
    public void filterTypes() throws Exception {
        // The list is built with no intent extras; the card comes from the logged-in user.
        ActivityController<OldGrouponOrderListActivity> controller =
                Robolectric.buildActivity(OldGrouponOrderListActivity.class).setup();
        OldGrouponOrderListActivity activity = controller.get();
        ListView list = list(activity);
        Net.until(() -> list.getAdapter().getCount() == 4);

        activity.findViewById(R.id.hotel_order_filter_notpay).performClick();
        // Only 5002 is unpaid and only 5003 is cancelled among the four orders.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("5002", orderNo(list, 0));
        activity.findViewById(R.id.hotel_order_filter_cancel).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("5003", orderNo(list, 0));
        assertTrue(activity.findViewById(R.id.hotel_order_filter_cancel).isSelected());
        // Tab selection is exclusive: picking one tab clears the others.
        assertTrue(!activity.findViewById(R.id.hotel_order_filter_all).isSelected());
        activity.findViewById(R.id.hotel_order_filter_all).performClick();
        assertEquals(4, list.getAdapter().getCount());

        // back from a detail, the list fetched again shows all orders under the "all" tab
        activity.findViewById(R.id.hotel_order_filter_paid).performClick();
        // Pausing and resuming fetches the list again, and that puts the "all" tab back even
        // though "paid" was picked.
        controller.pause().resume();
        Net.until(() -> list.getAdapter().getCount() == 4);
        assertTrue(activity.findViewById(R.id.hotel_order_filter_all).isSelected());
        assertTrue(!activity.findViewById(R.id.hotel_order_filter_paid).isSelected());
    }

    /** A tab with no orders in the window shows that tab's text (card 10002's unpaid order is 250 days old). */
    @Test
    public void emptyTabShowsItsText() throws Exception {
        // This login replaces setUp's card with card 10002 for this test only.
        User.getInstance().login(10002, "13900000002");
        OldGrouponOrderListActivity activity = Robolectric.setupActivity(OldGrouponOrderListActivity.class);
        // One order of card 10002 falls inside the six months, since its unpaid order is outside
        // the window.
        Net.until(() -> list(activity).getAdapter().getCount() == 1);

        activity.findViewById(R.id.hotel_order_filter_notpay).performClick();
        ViewSwitcher switcher = activity.findViewById(R.id.ordermanage_grouponlist_mainswitcher);
        // Child 1 of the switcher is the no-result view, and its text names the empty tab.
        assertEquals(1, switcher.getDisplayedChild());
        assertEquals("近六个月没有未支付的团购订单", text(activity, R.id.ordermanager_groupon_noresult));
    }

    /** The request asks for the card's first 50 orders from six months ago until now. */
    @Test
    public void sendsSixMonthWindow() throws Exception {
        AtomicReference<JSONObject> sent = new AtomicReference<>();
        // The route records the request body and answers success with an empty Orders array.
        server.route("oldOrderList", req -> {
            sent.set(req);
            JSONObject answer = GrouponStubServer.ok();
            answer.put("Orders", new JSONArray());
            return answer;
        });
        // The time is taken before the screen starts, so EndTime must lie between it and the
        // check.
        long before = System.currentTimeMillis();
        OldGrouponOrderListActivity activity = Robolectric.setupActivity(OldGrouponOrderListActivity.class);
        Net.until(() -> sent.get() != null);

        JSONObject req = sent.get();
        assertEquals("10001", req.getString("CardNo"));
        assertEquals(0, req.getIntValue("PageIndex"));
        assertEquals(50, req.getIntValue("PageSize"));
        long end = millis(req.getString("EndTime"));
        assertTrue(end >= before && end <= System.currentTimeMillis());
        // StartTime is rebuilt the same way, from a CalendarUtils calendar set to EndTime and
        // moved back six months, and it must match to the millisecond with a +0800 suffix.
        Calendar start = CalendarUtils.getCalendarInstance();
        start.setTimeInMillis(end);
        start.add(Calendar.MONTH, -6);
        assertEquals("/Date(" + start.getTimeInMillis() + "+0800)/", req.getString("StartTime"));
        // With no orders the switcher shows child 1; waiting for that lets the answer be handled
        // before the test ends.
        Net.until(() -> ((ViewSwitcher) activity.findViewById(R.id.ordermanage_grouponlist_mainswitcher)).getDisplayedChild() == 1);
    }

    private static long millis(String jsonDate) {
        // This takes the digits between "/Date(" and '+', so "/Date(1700000000000+0800)/" gives
        // 1700000000000.
        return Long.parseLong(jsonDate.substring("/Date(".length(), jsonDate.indexOf('+')));
    }

    /** The note without ahead days has no leading comma; voucher status s shows item s + 2 (-1 refunded, 2 refunding). */
    @Test
    public void noteAndVoucherStatusIndex() throws Exception {
        OldOrderDetailActivity activity = detail("5004");
        // Order 5004 has no ahead-days rule, so its note starts straight with the unavailable
        // days.
        assertEquals("周五、周六券不可用", text(activity, R.id.groupon_quan_note));
        assertEquals("未退款", text(activity, R.id.groupon_quan_status));
        // Status -1 maps to item 1 (-1 + 2), and status 2 maps to item 4.
        assertEquals("已退款", quanStatus(activity, 0));
        assertEquals("退款中", quanStatus(activity, 1));
    }

    /** Neither rule set leaves the note empty; an order without vouchers hides the rows and the validity. */
    @Test
    public void orderWithoutVouchersHasNoNoteNorRows() throws Exception {
        OldOrderDetailActivity activity = detail("5002");
        // Order 5002 is unpaid and has no vouchers, so both voucher sections are hidden.
        assertEquals("", text(activity, R.id.groupon_quan_note));
        assertEquals("未支付", text(activity, R.id.groupon_quan_status));
        assertEquals(View.GONE, activity.findViewById(R.id.llQuanList).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.groupon_quan_layout_validity).getVisibility());
    }
}
