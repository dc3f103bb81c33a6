/*
 * Robolectric tests of the payment flow, run against a stub server from Net.server() with user
 * 1001 logged in. The fill-in page starts the payment counter for a result, and the counter's
 * result picks the next page. The credit card page reports back to the counter, and the pay
 * success page loads tickets and offers the merchant phone and the order detail. Server replies
 * come back on other threads, so tests wait with Net.until or by idling the main looper.
 * PaymentUtil.setPaidForTest decides whether a payment counts as made, and tearDown sets it back
 * to false so one test's paid state never reaches the next.
 */
package com.velralio.android.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.group.activity.FillinOrderActivity;
import com.velralio.android.group.activity.MyOrderActivity;
import com.velralio.android.group.activity.OrderDetailActivity;
import com.velralio.android.group.activity.PaySuccessActivity;
import com.velralio.android.group.entity.FillOrderParam;
import com.velralio.android.group.entity.PriceEntity;
import com.velralio.android.group.payment.GrouponPaymentCounterImpl;
import com.velralio.android.group.payment.creditcard.GrouponCreditCardPayImpl;
import com.velralio.myelong.usermanager.User;
import com.velralio.payment.utils.PaymentUtil;
import com.velralio.stubserver.GrouponStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * J7 payment counter and the fill-in page's routing after it, J8 credit card pay, J9 pay success
 * (tickets retried on ErrorCode -1, grouped by four, merchant phone, order detail).
 */
@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private GrouponStubServer server;

    @Before
    public void setUp() throws Exception {
        server = Net.server();
        User.getInstance().login(1001, "13800000000");
    }

    @After
    public void tearDown() {
        PaymentUtil.setPaidForTest(false);
        User.getInstance().logout();
    }

    @Test
    public void unpaidCounterTakesFillinToOrderList() throws Exception {
        FillinOrderActivity fillin = fillin();
        IntentForResult pay = goToPay(fillin);
        Activity counter = payOnCounter(pay.intent);

        // When payment did not go through, the counter finishes with RESULT_CANCELED; handed to
        // the fill-in page, that sends the user to the order list.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(counter).getResultCode());
        // Robolectric does not deliver the result on its own, so the counter's result code is
        // passed to the fill-in page by hand.
        shadowOf(fillin).receiveResult(pay.intent, shadowOf(counter).getResultCode(), null);
        assertEquals(MyOrderActivity.class.getName(),
                shadowOf(fillin).getNextStartedActivity().getComponent().getClassName());
        // The order stays unpaid on the server, at status 2.
        assertEquals(2, server.orders.get(pay.intent.getStringExtra("orderId")).getIntValue("status"));
    }

    @Test
    public void paidCounterTakesFillinToTicketsOfOrder() throws Exception {
        PaymentUtil.setPaidForTest(true);
        FillinOrderActivity fillin = fillin();
        IntentForResult pay = goToPay(fillin);
        Activity counter = payOnCounter(pay.intent);

        assertEquals(Activity.RESULT_OK, shadowOf(counter).getResultCode());
        shadowOf(fillin).receiveResult(pay.intent, shadowOf(counter).getResultCode(), null);
        Intent success = shadowOf(fillin).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        JSONObject order = server.orders.get(success.getStringExtra("gorderId"));
        assertEquals(1, order.getIntValue("status"));
        // There are two tickets because goToPay raised the count to 2.
        assertEquals(2, order.getJSONArray("tickets").size());

        ListView tickets = ticketList(success);
        String first = order.getJSONArray("tickets").getJSONObject(0).getString("ticketNo");
        assertEquals(2, tickets.getAdapter().getCount());
        String shown = text(tickets.getAdapter().getView(0, null, tickets), R.id.tv_ticket_no);
        // The ticket number shows as four groups of four digits split by the backspace character;
        // in this literal \b is that character itself, not a regex word boundary.
        assertTrue(shown, shown.matches("\\d{4}\b\\d{4}\b\\d{4}\b\\d{4}"));
        // Removing the separators must give back the server's first ticket number.
        assertEquals(first, shown.replace("\b", ""));
    }

    /** J8: the counter's 信用卡 opens the card page; unpaid comes back to the open counter, paid finishes it. */
    @Test
    public void creditCardChoiceComesBackUnpaidThenPays() throws Exception {
        FillinOrderActivity fillin = fillin();
        IntentForResult pay = goToPay(fillin);
        // The counter is built directly because the card choice must be tapped here, not the pay
        // button.
        Activity counter = Robolectric.buildActivity(GrouponPaymentCounterImpl.class, pay.intent).setup().get();
        View card = button(counter, "信用卡");
        // The choice stays disabled until the counter has its trade token.
        Net.until(card::isEnabled);

        assertEquals(Activity.RESULT_CANCELED, payByCard(counter, card));
        // An unpaid card result leaves the counter open for another try.
        assertFalse(counter.isFinishing());

        PaymentUtil.setPaidForTest(true);
        assertEquals(Activity.RESULT_OK, payByCard(counter, card));
        assertTrue(counter.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(counter).getResultCode());
        shadowOf(fillin).receiveResult(pay.intent, Activity.RESULT_OK, null);
        Intent success = shadowOf(fillin).getNextStartedActivity();
        assertEquals(PaySuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(2, ticketList(success).getAdapter().getCount());
    }

    @Test
    public void paySuccessShowsTicketsCallsMerchantAndOpensDetail() throws Exception {
        // Paid order G9 with two 16-digit tickets is seeded directly, skipping the fill-in flow.
        JSONObject order = order("G9", "9", 1);
        order.put("tickets", new JSONArray(Arrays.asList(ticket("1234567890123456"), ticket("6543210987654321"))));
        server.orders.put("G9", order);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra("gorderId", "G9").putExtra("orderId", "9")
                .putExtra("phoneList", new ArrayList<>(Arrays.asList("010-12345678")));

        ListView tickets = ticketList(intent);
        View second = tickets.getAdapter().getView(1, null, tickets);
        // Index 1 is the second ticket, labelled 券号2, with its number split into groups of four.
        assertEquals("券号2", text(second, R.id.tv_ticket_no_label));
        assertEquals("6543\b2109\b8765\b4321", text(second, R.id.tv_ticket_no));

        Activity page = (Activity) tickets.getContext();
        // Registers a dialer that accepts ACTION_DIAL with a tel: URI, so the app's call intent
        // resolves to an activity in the test package manager.
        ComponentName dialer = new ComponentName("com.example.dialer", "com.example.dialer.Dial");
        ShadowPackageManager pm = shadowOf(page.getPackageManager());
        pm.addActivityIfNotPresent(dialer);
        IntentFilter dial = new IntentFilter(Intent.ACTION_DIAL);
        dial.addCategory(Intent.CATEGORY_DEFAULT);
        dial.addDataScheme("tel");
        pm.addIntentFilterForActivity(dialer, dial);
        SystemClock.sleep(600);
        // With a phoneList extra, the call button opens a popup of the numbers; picking entry 0
        // dials tel:010-12345678.
        page.findViewById(R.id.tv_call).performClick();
        ListView phones = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_multicheck_list);
        SystemClock.sleep(600);
        phones.performItemClick(phones.getAdapter().getView(0, null, phones), 0, 0);
        assertEquals("tel:010-12345678", shadowOf(page).getNextStartedActivity().getDataString());

        SystemClock.sleep(600);
        page.findViewById(R.id.tv_see_order_detail).performClick();
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("G9", detail.getStringExtra("gorderId"));
    }

    @Test
    public void tokenErrorIsRetriedThreeTimesAtMost() throws Exception {
        // G404 is never put in server.orders.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrouponPaymentCounterImpl.class)
                .putExtra("orderId", "G404");
        Robolectric.buildActivity(GrouponPaymentCounterImpl.class, intent).setup();
        // Each round waits for the next error dialog and taps its positive button to retry, so the
        // first dialog plus three retries make four.
        for (int shown = 1; shown <= 4; shown++) {
            final int n = shown;
            Net.until(() -> ShadowDialog.getShownDialogs().size() == n);
            ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // A real sleep followed by an idle gives any fifth request time to return and post its
        // dialog before the count; there must still be four.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ShadowDialog.getShownDialogs().size());
    }

    /** A token answer that is no JSON object (a server's error page) asks to try again. */
    @Test
    public void tokenAnswerThatIsNoJsonAsksToTryAgain() throws Exception {
        // The overridden toJSONString makes the routed answer an HTML page instead of JSON, as a
        // gateway error page would be.
        server.route("getToken", req -> new JSONObject() {
            @Override
            public String toJSONString() {
                return "<html>502 Bad Gateway</html>";
            }
        });
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GrouponPaymentCounterImpl.class)
                .putExtra("orderId", "G1");
        Robolectric.buildActivity(GrouponPaymentCounterImpl.class, intent).setup();
        // One retry dialog, and it is still showing.
        Net.until(() -> ShadowDialog.getShownDialogs().size() == 1);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    /** Tickets answered without their list show none. */
    @Test
    public void ticketAnswerWithoutListShowsNone() throws Exception {
        // Answers getTicketsNo with a bare ok body that has no ticket list.
        server.route("getTicketsNo", req -> GrouponStubServer.ok());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra("gorderId", "G5").putExtra("orderId", "5");
        PaySuccessActivity page = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        // Advances the clock a second so the page's first ticket request goes out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A log tag beginning with getTicketsNo marks that the answer has been handled; only after
        // it does the missing adapter mean anything.
        Net.until(() -> ShadowLog.getLogs().stream().anyMatch(log -> log.tag.startsWith("getTicketsNo ")));
        assertNull(((ListView) page.findViewById(R.id.lv_tickets)).getAdapter());
    }

    @Test
    public void ticketsAreAskedFiveTimesAtMost() throws Exception {
        // G5 is unpaid, at status 2, and has no tickets, so no ticket request brings any back.
        server.orders.put("G5", order("G5", "5", 2));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaySuccessActivity.class)
                .putExtra("gorderId", "G5").putExtra("orderId", "5");
        PaySuccessActivity page = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        // Each round steps the clock one second, sleeps a real 200 ms for the request to return,
        // and idles to run the reply. That leaves room for ten requests, of which only five may be
        // logged.
        for (int round = 0; round < 10; round++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            Thread.sleep(200);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(5, ShadowLog.getLogsForTag("获取卷号请求").size());
        assertNull(((ListView) page.findViewById(R.id.lv_tickets)).getAdapter());
    }

    /**
     * Product 2003 at 99 a ticket; goToPay's one plus makes the order two tickets, 198 in all.
     */
    private FillinOrderActivity fillin() {
        PriceEntity price = new PriceEntity();
        price.setPrice("99");
        price.setOPrice("99");
        FillOrderParam param = new FillOrderParam();
        param.setId("2003");
        param.setHotelname("山景度假村");
        param.setShortName("温泉套票两人");
        param.setUseBeginDate("2025-06-01");
        param.setUseEndDate("2026-05-31");
        param.setMax("5");
        param.setTel("010-12345678");
        param.setPrice(price);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FillinOrderActivity.class)
                .putExtra(FillinOrderActivity.REQUEST_VALUE, param);
        return Robolectric.buildActivity(FillinOrderActivity.class, intent).setup().get();
    }

    /** Orders two and goes to pay (taps wait out the page's 500 ms click lock): the payment counter's intent. */
    private IntentForResult goToPay(FillinOrderActivity fillin) throws Exception {
        // Raises the count by one, to two.
        fillin.findViewById(R.id.iv_num_plus).performClick();
        SystemClock.sleep(600);
        fillin.findViewById(R.id.tv_go_pay).performClick();
        IntentForResult[] pay = new IntentForResult[1];
        // Polls until the started-for-result intent appears, keeping it in a one-slot array the
        // lambda can write to.
        Net.until(() -> (pay[0] = shadowOf(fillin).getNextStartedActivityForResult()) != null);
        assertEquals(GrouponPaymentCounterImpl.class.getName(), pay[0].intent.getComponent().getClassName());
        return pay[0];
    }

    /** Opens the counter, waits for the trade token and pays: the finished counter. */
    private Activity payOnCounter(Intent intent) throws Exception {
        Activity counter = Robolectric.buildActivity(GrouponPaymentCounterImpl.class, intent).setup().get();
        View pay = button(counter, "支付");
        Net.until(pay::isEnabled);
        pay.performClick();
        // The counter finishes once the pay click is handled; its result code tells whether
        // payment counted.
        Net.until(counter::isFinishing);
        return counter;
    }

    /**
     * Taps the counter's 信用卡, opens the page the app's manifest resolves it to, checks the order's
     * total there and pays; hands the card page's result back to the counter and returns it.
     */
    private static int payByCard(Activity counter, View choice) throws Exception {
        choice.performClick();
        IntentForResult toCard = shadowOf(counter).getNextStartedActivityForResult();
        // Resolves the implicit card intent through the manifest, so the check covers the
        // manifest's mapping to GrouponCreditCardPayImpl.
        ResolveInfo found = counter.getPackageManager().resolveActivity(toCard.intent, 0);
        assertEquals(GrouponCreditCardPayImpl.class.getName(), found.activityInfo.name);
        // The card page is built from a copy of the intent, so changes it makes leave
        // toCard.intent as it was when passed to receiveResult.
        Activity card = Robolectric.buildActivity(GrouponCreditCardPayImpl.class, new Intent(toCard.intent))
                .setup().get();
        ViewGroup page = page(card);
        // The first child shows the total, 99 × 2 = 198.00, and the last child is the pay button.
        assertEquals("RMB 198.00", ((TextView) page.getChildAt(0)).getText().toString());
        page.getChildAt(page.getChildCount() - 1).performClick();
        Net.until(card::isFinishing);
        shadowOf(counter).receiveResult(toCard.intent, shadowOf(card).getResultCode(), null);
        return shadowOf(card).getResultCode();
    }

    private static View button(Activity counter, String text) {
        ArrayList<View> found = new ArrayList<>();
        page(counter).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText with FIND_VIEWS_WITH_TEXT matches text that contains the string,
        // ignoring case; the first match is taken, and no match throws IndexOutOfBoundsException.
        return found.get(0);
    }

    /** Opens the pay success page and waits past its first second for the ticket list. */
    private ListView ticketList(Intent intent) throws Exception {
        PaySuccessActivity page = Robolectric.buildActivity(PaySuccessActivity.class, intent).setup().get();
        ListView tickets = page.findViewById(R.id.lv_tickets);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Net.until(() -> tickets.getAdapter() != null);
        return tickets;
    }

    private static ViewGroup page(Activity activity) {
        // The first child of android.R.id.content is the root of the layout the activity set.
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Minimal order for the pay success page, with count 1 and user 1001; the caller adds any
     * tickets.
     */
    private static JSONObject order(String gorderId, String orderId, int status) {
        JSONObject order = new JSONObject();
        order.put("gorderId", gorderId);
        order.put("orderId", orderId);
        order.put("userId", 1001);
        order.put("status", status);
        order.put("count", 1);
        return order;
    }

    private static JSONObject ticket(String ticketNo) {
        JSONObject ticket = new JSONObject();
        ticket.put("ticketNo", ticketNo);
        // newTicket is the state the order tests show as unused.
        ticket.put("status", "newTicket");
        return ticket;
    }
}
