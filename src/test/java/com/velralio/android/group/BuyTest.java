/*
 * Runs the buy flow under Robolectric against a stub server. The flow goes from a link on the
 * group-buy web page, to the fill-in page, to the order the server makes, to the payment counter
 * it opens. product() builds the JSON the page sends. orderfill() wraps it as a base64 tokens
 * parameter, and tapOnPage() feeds a URL to the web page's WebViewClient as a tapped link. Tests
 * read the server's orders and addresses maps, the intents started, toasts, dialogs and view text.
 * A Contacts provider supplies one contact for the phone picker test.
 */
package com.velralio.android.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.velralio.activity.others.LoginActivity;
import com.velralio.android.group.activity.FillinOrderActivity;
import com.velralio.android.group.activity.GroupOnWebViewActivity;
import com.velralio.android.group.activity.InvoiceAddressAddActivity;
import com.velralio.android.group.entity.FillOrderParam;
import com.velralio.android.group.entity.MyElongInvoiceAddressEntity;
import com.velralio.android.group.payment.GrouponPaymentCounterImpl;
import com.velralio.android.group.ui.AddSubView;
import com.velralio.android.group.utils.ToastUtils;
import com.velralio.myelong.usermanager.User;
import com.velralio.stubserver.GrouponStubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;

/** J2 buy from the web page, J5 fill in the order, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class BuyTest {
    /**
     * Fresh per test from Net.server(); tests seed and read its orders map, keyed by order id, and
     * its addresses map, keyed by user id.
     */
    private GrouponStubServer server;

    @Before
    public void setUp() throws Exception {
        server = Net.server();
        // Each test starts logged out and logs in itself, since the logged-out case needs no
        // session.
        User.getInstance().logout();
        // Clears a toast left from an earlier test so getTextOfLatestToast sees only this test's
        // toasts.
        ToastUtils.dismiss();
    }

    @After
    public void tearDown() {
        User.getInstance().logout();
    }

    /** What the group-buy page puts in tokens: the server's product 2002 at 80 (original price 100), at most 3. */
    static JSONObject product() {
        // The unit price is the string "80", and totals are asserted as 80 times the count with
        // two decimals.
        JSONObject price = new JSONObject();
        price.put("price", "80");
        price.put("oPrice", "100");
        JSONObject p = new JSONObject();
        p.put("hotelname", "老城客栈");
        p.put("shortName", "标准双床房两晚");
        p.put("price", price);
        // Caps the count: three plus taps leave the count at 3 with a toast.
        p.put("max", "3");
        p.put("id", "2002");
        // Shown on the fill-in page as 2025.03.01-2026.06.30.
        p.put("useBeginDate", "2025-03-01");
        p.put("useEndDate", "2026-06-30");
        // invoiceType "2" shows neither invoice row; tests override it to "0" or "1".
        p.put("invoiceType", "2");
        return p;
    }

    static String orderfill(JSONObject param) throws Exception {
        // The JSON is UTF-8 encoded and put into base64 on one line. URL encoding then protects
        // the plus, slash and equals signs base64 can hold.
        String tokens = Base64.encodeToString(param.toJSONString().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        return "http://m.velralio.com/groupon/orderfill?tokens=" + URLEncoder.encode(tokens, "UTF-8");
    }

    /** The launcher, its page loaded, is asked to go to url; returns the launcher. */
    private static GroupOnWebViewActivity tapOnPage(String url) {
        // The WebView's client is driven by hand: the page is first marked loaded at the URL it
        // last loaded, then given the link.
        GroupOnWebViewActivity launcher = Robolectric.setupActivity(GroupOnWebViewActivity.class);
        WebView web = launcher.findViewById(R.id.webview);
        WebViewClient client = shadowOf(web).getWebViewClient();
        client.onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // Moves time past the tap lock before the link counts as a tap.
        later();
        client.shouldOverrideUrlLoading(web, url);
        return launcher;
    }

    /** Taps closer than 500 ms apart are dropped (isWindowLocked), so time moves on first. */
    private static void later() {
        // Runs the main looper's tasks due in the next second; one second is past the 500 ms lock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void tap(Activity activity, int id) {
        later();
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static FillinOrderActivity fillIn(JSONObject param) throws Exception {
        // The launcher's next started activity is the fill-in intent, and the page is built from
        // that intent so it gets the decoded product.
        Intent buy = shadowOf(tapOnPage(orderfill(param))).getNextStartedActivity();
        return Robolectric.buildActivity(FillinOrderActivity.class, buy).setup().get();
    }

    @Test
    public void buyOnThePageOpensFillInWithTheDecodedProduct() throws Exception {
        User.getInstance().login(5001, "13800000000");
        // The intent carries a FillOrderParam decoded from the tokens, with the nested price kept.
        Intent next = shadowOf(tapOnPage(orderfill(product()))).getNextStartedActivity();

        assertEquals(FillinOrderActivity.class.getName(), next.getComponent().getClassName());
        FillOrderParam param = (FillOrderParam) next.getSerializableExtra(FillinOrderActivity.REQUEST_VALUE);
        assertEquals("老城客栈", param.getHotelname());
        assertEquals("100", param.getPrice().getOPrice());
        assertEquals("2026-06-30", param.getUseEndDate());
    }

    @Test
    public void fillInCreatesTheOrderAndOpensThePaymentCounter() throws Exception {
        User.getInstance().login(5001, "13800000000");
        FillinOrderActivity fill = fillIn(product());
        assertEquals("老城客栈", text(fill, R.id.tv_hotel_name));
        assertEquals("2025.03.01-2026.06.30", text(fill, R.id.tv_validity_period));
        assertEquals("13800000000", text(fill, R.id.et_phone_number));

        // One plus makes the count 2, so the order sums 2 × 80 = 160.00.
        tap(fill, R.id.iv_num_plus);
        tap(fill, R.id.tv_go_pay);
        // Two waits: first for the order on the server, then for the counter intent that follows
        // its answer.
        Net.until(() -> !server.orders.isEmpty());
        Net.until(() -> shadowOf(fill).peekNextStartedActivity() != null);

        JSONObject order = server.orders.values().iterator().next();
        assertEquals(5001, order.getLongValue("userId"));
        // The server sets status 2 on the new order.
        assertEquals(2, order.getIntValue("status"));
        assertEquals(2, order.getIntValue("count"));
        assertEquals("160.00", order.getString("sumPrice"));
        assertEquals(2002, order.getJSONObject("groupProduct").getIntValue("productId"));
        Intent counter = shadowOf(fill).getNextStartedActivity();
        assertEquals(GrouponPaymentCounterImpl.class.getName(), counter.getComponent().getClassName());
        // The counter gets the server's order id and the total as a double.
        assertEquals(order.getString("gorderId"), counter.getStringExtra("orderId"));
        assertEquals(160.0, counter.getDoubleExtra("totalPrice", 0), 0);
    }

    /** A decimal comma locale: the order's sums and the counter's total keep the point. */
    @Test
    @Config(qualifiers = "de")
    public void commaLocaleStillOpensThePaymentCounter() throws Exception {
        User.getInstance().login(5001, "13800000000");
        FillinOrderActivity fill = fillIn(product());
        tap(fill, R.id.tv_go_pay);
        Net.until(() -> shadowOf(fill).peekNextStartedActivity() != null);

        assertEquals("80.00", server.orders.values().iterator().next().getString("sumPrice"));
        assertEquals(80.0, shadowOf(fill).getNextStartedActivity().getDoubleExtra("totalPrice", 0), 0);
    }

    /** J2's other links: tel: dials, a back-to-app link finishes the page, any other link loads in place. */
    @Test
    public void otherLinksDialFinishOrLoadInPlace() {
        // A resolve info is added so the ACTION_DIAL intent resolves to an activity and can be
        // started.
        Intent dial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:01064001001"));
        ResolveInfo dialer = new ResolveInfo();
        dialer.activityInfo = new ActivityInfo();
        dialer.activityInfo.packageName = "dialer";
        dialer.activityInfo.name = "Dialer";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(dial, dialer);
        Intent dialed = shadowOf(tapOnPage("tel:01064001001")).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dialed.getAction());
        assertEquals("tel:01064001001", dialed.getDataString());

        // A link in the back-to-app scheme finishes the web page.
        assertTrue(tapOnPage("backtoelong://home").isFinishing());

        // Any other http link loads in the same WebView, so the page stays open.
        GroupOnWebViewActivity page = tapOnPage("http://m.ctrip.com/webapp/tuan/detail?id=42");
        assertFalse(page.isFinishing());
        assertEquals("http://m.ctrip.com/webapp/tuan/detail?id=42",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // an escaped separator stays escaped
        page = tapOnPage("http://m.ctrip.com/webapp/tuan/detail?q=a%26b%3Dc");
        // %26 and %3D reach the WebView unchanged, so the query keeps one parameter.
        assertEquals("http://m.ctrip.com/webapp/tuan/detail?q=a%26b%3Dc",
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void productTheServerDoesNotSellShowsItsMessageAndMakesNoOrder() throws Exception {
        User.getInstance().login(5001, "13800000000");
        // The server does not sell id 42; the fill-in page still opens, and the failure shows only
        // on paying.
        FillinOrderActivity fill = fillIn(product().fluentPut("id", "42"));
        tap(fill, R.id.tv_go_pay);

        // Waits for a showing dialog with a message view, which holds the server's error text.
        Net.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
        assertEquals("产品不存在", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message))
                .getText().toString());
        assertTrue(server.orders.isEmpty());
        assertNull(shadowOf(fill).getNextStartedActivity());
    }

    @Test
    public void incompleteProductOpensNothing() throws Exception {
        User.getInstance().login(5001, "13800000000");
        JSONObject param = product();
        param.remove("max");

        // Without max the product is refused and nothing is started.
        assertNull(shadowOf(tapOnPage(orderfill(param))).getNextStartedActivity());
    }

    @Test
    public void loggedOutSignsInFirstThenGoesOn() throws Exception {
        // Logged out, the link first starts the login page.
        GroupOnWebViewActivity launcher = tapOnPage(orderfill(product()));
        Intent login = shadowOf(launcher).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // A cancelled login goes no further.
        shadowOf(launcher).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(launcher).getNextStartedActivity());

        User.getInstance().login(5001, "13800000000");
        // After a login and RESULT_OK, the same link goes on to the fill-in page without being
        // tapped again.
        shadowOf(launcher).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(FillinOrderActivity.class.getName(),
                shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void totalIsTheShownPriceTimesTheCountUpToTheMax() throws Exception {
        User.getInstance().login(5001, "13800000000");
        FillinOrderActivity fill = fillIn(product());
        // Count 1 at 80 gives 80.00 for both unit and total.
        assertEquals("80.00", text(fill, R.id.tv_unit_price));
        assertEquals("80.00", text(fill, R.id.tv_total_price));

        tap(fill, R.id.iv_num_plus);
        tap(fill, R.id.iv_num_plus);
        assertEquals("240.00", text(fill, R.id.tv_total_price));
        // A third plus would pass max 3, so the total stays 240.00 and a toast names the limit.
        tap(fill, R.id.iv_num_plus);
        assertEquals("240.00", text(fill, R.id.tv_total_price));
        assertEquals("最多可购买3", ShadowToast.getTextOfLatestToast());
        // Minus from 3 to 2 gives 160.00.
        tap(fill, R.id.iv_num_minus);
        assertEquals("160.00", text(fill, R.id.tv_total_price));
    }

    @Test
    public void countSetAboveTheMinimumCanBeLowered() {
        AddSubView count = new AddSubView(RuntimeEnvironment.getApplication());
        count.setMax(5);
        // Setting a count above the minimum must make minus clickable, even with no tap made.
        count.setCount(3);
        assertTrue(count.findViewById(R.id.iv_num_minus).isClickable());
    }

    @Test
    public void changePriceGivesPriceAndUseTimeAndServiceOneTheAnytimeRule() throws Exception {
        User.getInstance().login(5001, "13800000000");
        JSONObject param = product();
        // A change price replaces the 80: dPrice 60 becomes the unit price, and timeRange becomes
        // the use time line.
        param.getJSONObject("price").put("changeprice",
                new JSONObject().fluentPut("dPrice", "60").fluentPut("timeRange", "周一至周五"));
        // A service of type "1" picks the anytime cancel rule text.
        param.put("service", Arrays.asList(new JSONObject().fluentPut("type", "1")));
        FillinOrderActivity fill = fillIn(param);

        assertEquals("60.00", text(fill, R.id.tv_unit_price));
        assertEquals("60.00", text(fill, R.id.tv_total_price));
        assertEquals("使用时间：周一至周五", text(fill, R.id.tv_use_time));
        assertEquals(fill.getString(R.string.tips_cancel_rule_anytime), text(fill, R.id.tv_cancel_rule));
    }

    @Test
    public void validationShowsTheFirstFailureInOrder() throws Exception {
        // An empty phone at login leaves the contact phone field empty, so the first check fails
        // on it.
        User.getInstance().login(5001, "");
        JSONObject param = product();
        // invoiceType "0" lets the need-invoice trigger switch the invoice fields on.
        param.put("invoiceType", "0");
        FillinOrderActivity fill = fillIn(param);

        tap(fill, R.id.tv_go_pay);
        assertEquals("请填写联系手机", ShadowToast.getTextOfLatestToast());
        ((EditText) fill.findViewById(R.id.et_phone_number)).setText("13900000000");
        // The invoice is turned on only once the phone is filled, so each later save stops at the
        // next check.
        tap(fill, R.id.rt_need_invoice_trigger);
        tap(fill, R.id.tv_go_pay);
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());
        ((EditText) fill.findViewById(R.id.et_invoice_head)).setText("某某公司");
        tap(fill, R.id.tv_go_pay);
        assertEquals("请填写发票邮寄地址", ShadowToast.getTextOfLatestToast());

        tap(fill, R.id.rl_invoice_address);
        // The address page is started here with startActivity, so the result is handed back by
        // hand.
        Intent addressPage = shadowOf(fill).getNextStartedActivity();
        assertEquals(InvoiceAddressAddActivity.class.getName(), addressPage.getComponent().getClassName());
        // An address holding only a detail line passes the empty check but fails the completeness
        // one.
        MyElongInvoiceAddressEntity address = new MyElongInvoiceAddressEntity();
        address.setAddressContent("湖滨路1号");
        shadowOf(fill).receiveResult(addressPage, Activity.RESULT_OK,
                new Intent().putExtra("keyInvoiceAddressEntity", address));
        tap(fill, R.id.tv_go_pay);
        assertEquals("邮寄地址信息不全，请补充", ShadowToast.getTextOfLatestToast());
        // No failing step reached the server.
        assertTrue(server.orders.isEmpty());
    }

    @Test
    public void invoiceRowsFollowTheInvoiceType() throws Exception {
        User.getInstance().login(5001, "13800000000");
        JSONObject param = product();
        param.put("invoiceType", "1");
        // invoiceType "1" shows the by-hotel row only.
        FillinOrderActivity byMerchant = fillIn(param);
        assertEquals(View.VISIBLE, byMerchant.findViewById(R.id.rl_invoice_by_hotel).getVisibility());
        assertEquals(View.GONE, byMerchant.findViewById(R.id.ll_invoice_by_elong).getVisibility());

        FillinOrderActivity none = fillIn(product());
        assertEquals(View.GONE, none.findViewById(R.id.rl_invoice_by_hotel).getVisibility());
        assertEquals(View.GONE, none.findViewById(R.id.ll_invoice_by_elong).getVisibility());

        // purnotes.isinvoice wins over invoiceType
        JSONObject purnotes = new JSONObject();
        purnotes.put("isinvoice", "0");
        param.put("purnotes", purnotes);
        FillinOrderActivity byApp = fillIn(param);
        assertEquals(View.GONE, byApp.findViewById(R.id.rl_invoice_by_hotel).getVisibility());
        assertEquals(View.VISIBLE, byApp.findViewById(R.id.ll_invoice_by_elong).getVisibility());
        // The fill-in fields stay hidden until the trigger is tapped, and the type shows the first
        // entry of the array.
        assertEquals(View.GONE, byApp.findViewById(R.id.ll_invoice_filling_content).getVisibility());
        String[] types = byApp.getResources().getStringArray(R.array.papers_type_invoice);
        assertEquals(types[0], text(byApp, R.id.tv_invoice_type));
    }

    @Test
    public void invoiceOnFetchesDefaultsAndTheOrderCarriesTheInvoice() throws Exception {
        User.getInstance().login(5001, "13800000000");
        // The saved default address for 5001 and an earlier invoiced order of 5001 seed what
        // turning the invoice on fetches: the address and the last invoice title.
        JSONObject saved = new JSONObject();
        saved.put("Id", 7);
        saved.put("Name", "张三");
        saved.put("PhoneNo", "13700000000");
        saved.put("province", "浙江");
        saved.put("city", "杭州");
        saved.put("AddressContent", "湖滨路1号");
        saved.put("DefAddress", true);
        server.addresses.put("5001", Arrays.asList(saved));
        JSONObject earlier = new JSONObject();
        earlier.put("orderId", "1");
        earlier.put("userId", 5001);
        earlier.put("isNeedInvoice", true);
        earlier.put("invoice", new JSONObject().fluentPut("receiptTitle", "某某公司"));
        server.orders.put("G1", earlier);
        JSONObject param = product();
        param.put("invoiceType", "0");
        FillinOrderActivity fill = fillIn(param);

        tap(fill, R.id.rt_need_invoice_trigger);
        assertEquals(View.VISIBLE, fill.findViewById(R.id.ll_invoice_filling_content).getVisibility());
        Net.until(() -> text(fill, R.id.tv_invoice_address).equals("湖滨路1号"));
        assertEquals("某某公司", text(fill, R.id.et_invoice_head));
        tap(fill, R.id.rl_invoice_type_select);
        ListView types = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_multicheck_list);
        // Picks the second invoice type; the order must carry element 1 of the same array.
        types.performItemClick(null, 1, 1);
        tap(fill, R.id.tv_go_pay);
        // Two orders: the seeded G1 plus the new one. G1 is removed so the iterator yields the new
        // order.
        Net.until(() -> server.orders.size() == 2);

        server.orders.remove("G1");
        JSONObject invoice = server.orders.values().iterator().next().getJSONObject("invoice");
        assertEquals("某某公司", invoice.getString("receiptTitle"));
        assertEquals(fill.getResources().getStringArray(R.array.papers_type_invoice)[1], invoice.getString("receiptType"));
        // The saved address has no AreaCode, and the receipt phone is "86" followed by the number.
        assertEquals("8613700000000", invoice.getString("receiptPhone"));
        assertEquals("杭州", invoice.getString("city"));
    }

    /** The contacts a picked contact comes from: contact 1 with one mobile number. */
    public static class Contacts extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPath().startsWith("/contacts")) {
                MatrixCursor contact = new MatrixCursor(new String[] {"_id", "has_phone_number"});
                contact.addRow(new Object[] {1, 1});
                return contact;
            }
            MatrixCursor phones = new MatrixCursor(new String[] {"data1", "data2"});
            phones.addRow(new Object[] {"+86 139 1234 5678", 2});
            return phones;
        }

        /**
         * Returning true marks the provider as loaded; it keeps no data of its own.
         */
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            // The other methods neither read nor write: they return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void pickedContactFillsThePhoneWithoutPrefixAndSpaces() throws Exception {
        // Registered under the contacts authority, so the page's contacts queries reach this
        // provider.
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        User.getInstance().login(5001, "13800000000");
        FillinOrderActivity fill = fillIn(product());

        tap(fill, R.id.iv_contacts);
        Intent pick = shadowOf(fill).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picked contact comes back as the URI of contact 1.
        shadowOf(fill).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "1")));
        // "+86 139 1234 5678" is shown as 13912345678, without the country prefix and the spaces.
        assertEquals("13912345678", text(fill, R.id.et_phone_number));
    }
}
