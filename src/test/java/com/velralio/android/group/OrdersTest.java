/*
 * Robolectric tests of the order list and order detail pages against a stub server from
 * Net.server(), with user 10001 logged in for each test. Most tests seed server.orders through
 * order(), open MyOrderActivity or OrderDetailActivity, and wait with Net.until for the server's
 * answer to reach the views. They then assert on row texts, tab lists and started intents. The
 * order lists carry a header at position 0, so list positions run one above data indexes, and
 * ids() unwraps the HeaderViewListAdapter to read the data itself. As the assertions read them,
 * status 1 is paid, 2 unpaid and 3 cancelled.
 */
package com.velralio.android.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.AbsListView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.group.activity.FillinOrderActivity;
import com.velralio.android.group.activity.MyOrderActivity;
import com.velralio.android.group.activity.OrderDetailActivity;
import com.velralio.android.group.adapter.MyOrderAdapter;
import com.velralio.android.group.dialogutil.OrderRefundDialog;
import com.velralio.android.group.entity.FillOrderParam;
import com.velralio.android.group.entity.OrderListInfo;
import com.velralio.android.group.entity.PriceEntity;
import com.velralio.android.group.payment.GrouponPaymentCounterImpl;
import com.velralio.android.group.ui.SuperListView;
import com.velralio.myelong.usermanager.User;
import com.velralio.stubserver.GrouponStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/** J10 my orders, J11 order detail. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    /**
     * User id given to login and written as userId on every seeded order, so the server counts the
     * orders as this user's.
     */
    private static final long USER = 10001;

    /**
     * Stub server of the current test; its orders map goes from gorderId to order JSON and is read
     * back by assertions.
     */
    private GrouponStubServer server;

    @Before
    public void setUp() throws Exception {
        server = Net.server();
        // The phone here matches the one order() writes; tearDown logs out so no session carries
        // into the next test.
        User.getInstance().login(USER, "13800000001");
    }

    @After
    public void tearDown() {
        User.getInstance().logout();
    }

    /** Order n of the user, made n minutes into the day, of product 2001 at 299 twice; paid ones have two new tickets. */
    private JSONObject order(int n, int status) {
        // Each call builds a fresh product and ticket list, so seeded orders share no nested
        // objects.
        JSONObject product = new JSONObject();
        product.put("productId", 2001);
        product.put("price", "299");
        JSONArray tickets = new JSONArray();
        // Only paid orders, status 1, get tickets, numbered 80000 then n then i, so order 1 has
        // 8000010 and 8000011.
        for (int i = 0; status == 1 && i < 2; i++) {
            JSONObject ticket = new JSONObject();
            ticket.put("ticketNo", "80000" + n + i);
            ticket.put("status", "newTicket");
            tickets.add(ticket);
        }
        JSONObject order = new JSONObject();
        order.put("gorderId", "G" + n);
        order.put("orderId", String.valueOf(n));
        order.put("userId", USER);
        order.put("status", status);
        // Count 2 at 299 gives the sumPrice 598 that the detail and refund tests expect.
        order.put("count", 2);
        order.put("sumPrice", "598");
        order.put("phone", "13800000001");
        order.put("groupProduct", product);
        // Time is n minutes past midnight: n = 25 gives 00:25:00, so a higher n is a later order,
        // and the list tests expect the latest first.
        order.put("createTime", String.format("2025-05-01 %02d:%02d:00", n / 60, n % 60));
        order.put("tickets", tickets);
        // The returned object is the one stored here, so tests that keep it can read the server's
        // later changes to status and tickets.
        server.orders.put("G" + n, order);
        return order;
    }

    private static SuperListView list(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static List<String> ids(SuperListView list) {
        List<String> ids = new ArrayList<>();
        // The header row makes the list wrap MyOrderAdapter in a HeaderViewListAdapter; ids are
        // read from the adapter's data, so header and footer never appear.
        MyOrderAdapter adapter = (MyOrderAdapter) ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        for (OrderListInfo info : adapter.getData()) {
            ids.add(info.getGorderId());
        }
        return ids;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Makes an unpaid order of product 2001 through the fill-in page: its gorderId. */
    private String orderThroughFillin() throws Exception {
        PriceEntity price = new PriceEntity();
        price.setPrice("299");
        price.setOPrice("299");
        FillOrderParam param = new FillOrderParam();
        param.setId("2001");
        param.setHotelname("湖畔花园酒店");
        param.setShortName("豪华大床房一晚含双早");
        param.setUseBeginDate("2025-01-01");
        param.setUseEndDate("2026-12-31");
        param.setMax("5");
        param.setTel("010-64001001");
        param.setPrice(price);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillinOrderActivity.class)
                .putExtra(FillinOrderActivity.REQUEST_VALUE, param);
        FillinOrderActivity fillin = Robolectric.buildActivity(FillinOrderActivity.class, intent).setup().get();
        // Moves the clock 600 ms so the tap is not swallowed by the page's 500 ms click lock.
        SystemClock.sleep(600);
        fillin.findViewById(R.id.tv_go_pay).performClick();
        Intent[] pay = new Intent[1];
        // The started intent goes into a one-slot array because the lambda can only write through
        // an effectively final reference; the gorderId travels as the orderId extra.
        Net.until(() -> (pay[0] = shadowOf(fillin).getNextStartedActivity()) != null);
        return pay[0].getStringExtra("orderId");
    }

    /** J10: orders made through the fill-in page and paid ones show in their tabs; a tap opens the detail. */
    @Test
    public void myOrdersListsTabsAndOpensDetail() throws Exception {
        // G1 is paid and dated 2025-05-01, while the filled order is made during the test, so the
        // filled one lists first in the all tab.
        order(1, 1);
        String filled = orderThroughFillin();
        MyOrderActivity activity = Robolectric.setupActivity(MyOrderActivity.class);
        SuperListView all = list(activity, R.id.lv_my_order_all);
        Net.until(() -> ids(all).size() == 2);
        assertEquals(filled, ids(all).get(0));
        // Position 1 is the first data row because the header takes 0, so this is the filled
        // order: one night at 299.
        View row = all.getAdapter().getView(1, null, all);
        assertEquals("湖畔花园酒店 + 豪华大床房一晚含双早", text(row, R.id.tv_my_order_house_name));
        assertEquals("待付款", text(row, R.id.tv_my_order_state));
        assertEquals("￥299", text(row, R.id.tv_my_order_price_value));

        // Switching to the paid tab shows its own list and hides the all list.
        activity.findViewById(R.id.tv_my_order_payed).performClick();
        SuperListView payed = list(activity, R.id.lv_my_order_payed);
        Net.until(() -> ids(payed).size() == 1);
        assertEquals("G1", ids(payed).get(0));
        assertEquals(View.GONE, all.getVisibility());

        activity.findViewById(R.id.tv_my_order_unpayed).performClick();
        SuperListView unpayed = list(activity, R.id.lv_my_order_un_payed);
        Net.until(() -> ids(unpayed).size() == 1);
        SystemClock.sleep(600);
        // Position 1 is again the first order, the unpaid filled one; the sleep before it clears
        // the click lock.
        unpayed.performItemClick(null, 1, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(filled, detail.getStringExtra("gorderId"));
    }

    private OrderDetailActivity detail(String gorderId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("gorderId", gorderId);
        OrderDetailActivity activity = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
        // The detail counts as loaded once the order name has been filled in from the server
        // answer.
        Net.until(() -> text(activity.getWindow().getDecorView(), R.id.tv_order_name).length() > 0);
        return activity;
    }

    /**
     * Texts of the TextViews inside a LinearLayout, in child order; a child of any other type
     * throws ClassCastException.
     */
    private static List<String> rows(Activity activity, int id) {
        LinearLayout group = activity.findViewById(id);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < group.getChildCount(); i++) {
            rows.add(((TextView) group.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    private static void click(Activity activity, int id) {
        SystemClock.sleep(600);
        activity.findViewById(id).performClick();
    }

    /** J11: the unpaid order's detail, and pay opens the payment counter for it. */
    @Test
    public void detailShowsUnpaidOrderAndPays() throws Exception {
        order(1, 2);
        OrderDetailActivity activity = detail("G1");
        assertEquals("豪华大床房一晚含双早", text(activity.getWindow().getDecorView(), R.id.tv_order_sub_name));
        // Row 1 of the first info group is the status line; row 0 of the second group is the
        // total, 598 from sumPrice.
        assertEquals("订单状态：待付款", rows(activity, R.id.ll_order_info_group_1).get(1));
        assertEquals("总价：￥598", rows(activity, R.id.ll_order_info_group_2).get(0));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_cancel_order).getVisibility());
        // The unpaid layout has no refund button at all, rather than a hidden one.
        assertNull(activity.findViewById(R.id.btn_refund));

        click(activity, R.id.btn_go_pay);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(GrouponPaymentCounterImpl.class.getName(), pay.getComponent().getClassName());
        assertEquals("G1", pay.getStringExtra("orderId"));
        // The total arrives as a double extra: 598.0 parsed from the order's sumPrice string.
        assertEquals(598.0, pay.getDoubleExtra("totalPrice", 0), 0);
    }

    /** A page whose orders are all in states not in order_state shows none, and the next page is asked for. */
    @Test
    public void filteredPageAsksForTheNextPage() throws Exception {
        // Dates rise with n, so the newest twenty, G23 down to G4, form the first page of twenty.
        // All of them have status 9, which the list drops, so only the second page, G3 to G1, can
        // fill the tab.
        for (int n = 1; n <= 3; n++) {
            order(n, 1);
        }
        for (int n = 4; n <= 23; n++) {
            order(n, 9);
        }
        MyOrderActivity activity = Robolectric.setupActivity(MyOrderActivity.class);
        SuperListView all = list(activity, R.id.lv_my_order_all);
        Net.until(() -> ids(all).size() == 3);
        assertEquals("G3", ids(all).get(0));
        // The no-result text stays hidden because the second page did fill the tab.
        assertEquals(View.GONE, activity.findViewById(R.id.tv_my_order_noresult).getVisibility());
    }

    /** Twenty a page: load more at the end of the list appends the next page, which is the last. */
    @Test
    public void loadMoreAppendsNextPage() throws Exception {
        for (int n = 1; n <= 25; n++) {
            order(n, 2);
        }
        MyOrderActivity activity = Robolectric.setupActivity(MyOrderActivity.class);
        SuperListView all = list(activity, R.id.lv_my_order_all);
        // The first page holds G25 down to G6: twenty orders, newest first.
        Net.until(() -> ids(all).size() == 20);
        assertEquals("G25", ids(all).get(0));

        // Scrolls a screen at a time until the last item is visible, since load more runs from the
        // end of the list.
        while (all.getLastVisiblePosition() < all.getCount() - 1) {
            all.scrollListBy(all.getHeight());
        }
        // Reports the idle scroll state directly; this is the state change the list checks for
        // reaching its end.
        all.onScrollStateChanged(all, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Net.until(() -> ids(all).size() == 25);
        // The second page appends G5 to G1 after the first twenty, so G1 lands at index 24.
        assertEquals("G1", ids(all).get(24));
    }

    /** The list's header takes position 0: position 2 deletes (after confirming) the second order. */
    @Test
    public void longPressDeletesTheRowAtPositionLessOne() throws Exception {
        for (int n = 1; n <= 3; n++) {
            order(n, 1);
        }
        MyOrderActivity activity = Robolectric.setupActivity(MyOrderActivity.class);
        SuperListView all = list(activity, R.id.lv_my_order_all);
        Net.until(() -> ids(all).size() == 3);

        // Data is G3, G2, G1; position 2 minus the header is index 1, which is G2.
        all.getOnItemLongClickListener().onItemLongClick(all, null, 2, 0);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该订单吗？", text(confirm.getWindow().getDecorView(), R.id.dialog_message));
        SystemClock.sleep(600);
        // The clock moves 600 ms first so the confirm tap is not ignored.
        confirm.findViewById(R.id.dialog_positive_button).performClick();
        Net.until(() -> ids(all).size() == 2);
        // G2 is gone from both the list and server.orders, and the rest keep their order.
        assertEquals(List.of("G3", "G1"), ids(all));
        assertFalse(server.orders.containsKey("G2"));
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
    }

    /** An answer goes to the tab that asked for it, though another tab is shown by then. */
    @Test
    public void answerGoesToTheTabThatAskedForIt() throws Exception {
        // Net.held gets this latch, which is released only after the switch to the paid tab, so
        // the all tab's answer is still pending while another tab shows.
        CountDownLatch switched = new CountDownLatch(1);
        server.route("getOrderList", Net.held(switched, req -> {
            // Each row's gorderId records the status its request asked for: the all tab asks with
            // 0 and gets S0, the paid tab asks with 1 and gets S1.
            JSONObject row = new JSONObject().fluentPut("gorderId", "S" + req.getIntValue("status"))
                    .fluentPut("startDate", "2025-01-01").fluentPut("endDate", "2025-12-31")
                    .fluentPut("ticketStatusSummary", new JSONObject().fluentPut("status", "已付款"));
            return GrouponStubServer.ok().fluentPut("orderInfoList", List.of(row));
        }));
        MyOrderActivity activity = Robolectric.setupActivity(MyOrderActivity.class);
        activity.findViewById(R.id.tv_my_order_payed).performClick();
        switched.countDown();
        SuperListView all = list(activity, R.id.lv_my_order_all);
        SuperListView payed = list(activity, R.id.lv_my_order_payed);
        // Each list must hold its own answer; a mix-up would put S0 under the paid tab.
        Net.until(() -> ids(all).equals(List.of("S0")) && ids(payed).equals(List.of("S1")));
    }

    /** A row reused for an order without ticket summary or dates keeps nothing of the order before. */
    @Test
    public void reusedRowWithoutSummaryOrDatesShowsNoOldState() throws Exception {
        order(1, 1);
        MyOrderActivity activity = Robolectric.setupActivity(MyOrderActivity.class);
        SuperListView all = list(activity, R.id.lv_my_order_all);
        Net.until(() -> ids(all).size() == 1);
        MyOrderAdapter adapter = (MyOrderAdapter) ((HeaderViewListAdapter) all.getAdapter()).getWrappedAdapter();
        // With no convert view the adapter inflates a row and fills it from the paid G1, so the
        // state text is not empty.
        View row = adapter.getView(0, null, all);
        assertFalse(text(row, R.id.tv_my_order_state).isEmpty());
        OrderListInfo bare = new OrderListInfo();
        bare.setGorderId("G2");
        // bare has only a gorderId: no ticket summary and no dates.
        adapter.getData().add(bare);
        // Passing the G1 row as the convert view makes the adapter reuse it for bare, so every
        // field must be reset.
        adapter.getView(1, row, all);
        assertEquals("", text(row, R.id.tv_my_order_state));
        // Missing dates show as a dash, and the missing state as empty text.
        assertEquals("-", text(row, R.id.tv_my_order_check_in_date_value));
    }

    /** No-result texts are ordered all, unpaid, paid: the paid tab shows the third. */
    @Test
    public void emptyTabShowsItsNoResultText() throws Exception {
        // No orders are seeded, so every tab comes back empty.
        MyOrderActivity activity = Robolectric.setupActivity(MyOrderActivity.class);
        TextView noResult = activity.findViewById(R.id.tv_my_order_noresult);
        Net.until(() -> noResult.getVisibility() == View.VISIBLE);
        assertEquals("您还没有团购订单", noResult.getText().toString());

        // All three tabs share one no-result TextView, whose text changes with the tab.
        activity.findViewById(R.id.tv_my_order_payed).performClick();
        Net.until(() -> noResult.getText().toString().equals("您没有已付款的团购订单"));
        activity.findViewById(R.id.tv_my_order_unpayed).performClick();
        Net.until(() -> noResult.getText().toString().equals("您没有待付款的团购订单"));
        assertEquals(View.VISIBLE, noResult.getVisibility());
    }

    /** Cancel makes the server's order cancelled, and the page shows that without the pay buttons. */
    @Test
    public void cancelCancelsTheServersOrder() throws Exception {
        JSONObject order = order(1, 2);
        OrderDetailActivity activity = detail("G1");
        // The order starts at status 2, unpaid, which is why the cancel button is present.
        click(activity, R.id.btn_cancel_order);
        Net.until(() -> rows(activity, R.id.ll_order_info_group_1).get(1).equals("订单状态：已取消"));
        // The server changed the stored order itself, from 2 to 3.
        assertEquals(3, order.getIntValue("status"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_go_pay).getVisibility());
    }

    /** The refund count runs from 1 to the refundable tickets; OK refunds that many of the server's tickets. */
    @Test
    public void refundCountIsBoundedAndRefundsTickets() throws Exception {
        JSONObject order = order(1, 1);
        OrderDetailActivity activity = detail("G1");
        // These are the two tickets order() gives paid order 1, both unused.
        assertEquals(List.of("券号：8000010　未使用", "券号：8000011　未使用"),
                rows(activity, R.id.ll_order_info_group_5_coupon_list));
        click(activity, R.id.btn_refund);
        OrderRefundDialog dialog = (OrderRefundDialog) ShadowDialog.getLatestDialog();
        View page = dialog.getWindow().getDecorView();
        assertEquals("您目前有2张券可退", text(page, R.id.tv_can_refund_num));

        // The count starts at the refundable 2, so minus gives 1, and the refund is 1 × 299 =
        // 299.00.
        dialog.findViewById(R.id.iv_num_minus).performClick();
        assertEquals("1", text(page, R.id.et_count));
        assertEquals("退款金额：￥299.00", text(page, R.id.tv_refund_money));
        // Two pluses from 1 stop at 2, the number of refundable tickets, so the refund is 598.00.
        dialog.findViewById(R.id.iv_num_plus).performClick();
        dialog.findViewById(R.id.iv_num_plus).performClick();
        assertEquals("2", text(page, R.id.et_count));
        assertEquals("退款金额：￥598.00", text(page, R.id.tv_refund_money));

        dialog.findViewById(R.id.btn_ok).performClick();
        // Waits for the second ticket row to show the refunded state; both tickets are then
        // checked on the server.
        Net.until(() -> rows(activity, R.id.ll_order_info_group_5_coupon_list).get(1).endsWith("已退款"));
        JSONArray tickets = order.getJSONArray("tickets");
        assertEquals("refundSuccess", tickets.getJSONObject(0).getString("status"));
        assertEquals("refundSuccess", tickets.getJSONObject(1).getString("status"));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_refund).getVisibility());
        assertFalse(dialog.isShowing());
    }
}
