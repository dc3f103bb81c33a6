/*
 * Runs the invoice address page and the region picker under Robolectric against a stub server,
 * with user 7001 logged in for each test. The private helpers tap, type and read views, open the
 * address page in add mode (1) or edit mode (2), and drive the area code popup and the region
 * picker. Several tests hold a server route behind a CountDownLatch to fix the order in which two
 * answers arrive. Other tests feed a geocoder result and simulated fixes to the location manager.
 * Results between pages are handed over by hand with receiveResult, because each activity is built
 * on its own.
 */
package com.velralio.android.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.LocationClient;
import com.velralio.android.group.activity.AddressSelectProvinceActivity;
import com.velralio.android.group.activity.FillinOrderActivity;
import com.velralio.android.group.activity.InvoiceAddressAddActivity;
import com.velralio.android.group.dialogutil.HttpLoadingDialog;
import com.velralio.android.group.entity.FillOrderParam;
import com.velralio.android.group.entity.MyElongInvoiceAddressEntity;
import com.velralio.android.group.ui.CommonTravellerChooseView;
import com.velralio.android.group.utils.BDLocationManager;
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

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/** J6 invoice address (add, edit, region picker) and J17 location, and the rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    /**
     * Fresh per test from Net.server(); tests read and seed its addresses map, keyed by user id as
     * a string.
     */
    private GrouponStubServer server;

    @Before
    public void setUp() throws Exception {
        // The login id 7001 is the key that saved() and the assertions use in server.addresses.
        server = Net.server();
        User.getInstance().login(7001, "13800000000");
    }

    @After
    public void tearDown() {
        // User is a singleton, so logging out keeps one test's session from carrying into the
        // next.
        User.getInstance().logout();
    }

    /** Taps closer than 500 ms apart are dropped (isWindowLocked), so time moves on first. */
    private static void tap(Activity activity, int id) {
        // Under Robolectric, sleep moves the fake clock forward instead of blocking, so 600 ms
        // clears the 500 ms lock.
        SystemClock.sleep(600);
        activity.findViewById(id).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * The given intent keeps its extras and only gets the component set, so a copy of the intent
     * the fill-in page started can be reused.
     */
    private static InvoiceAddressAddActivity open(Intent intent) {
        return Robolectric.buildActivity(InvoiceAddressAddActivity.class,
                intent.setClass(RuntimeEnvironment.getApplication(), InvoiceAddressAddActivity.class)).setup().get();
    }

    /** A new address: waits for the area codes and the (empty) address list. */
    private static InvoiceAddressAddActivity openNew(Intent intent) throws InterruptedException {
        // Polled until the area code text is set and the latest dialog is a closed loading dialog,
        // i.e. both the codes and the address list have been answered.
        InvoiceAddressAddActivity add = open(intent.putExtra("invoiceAddressMode", 1));
        Net.until(() -> {
            Dialog loading = ShadowDialog.getLatestDialog();
            return !text(add, R.id.area_code).isEmpty() && loading instanceof HttpLoadingDialog && !loading.isShowing();
        });
        return add;
    }

    /** Editing a saved address as the fill-in page passes it. */
    private static InvoiceAddressAddActivity openSaved(JSONObject saved) {
        // The saved JSON becomes the entity through fastjson, the same type the fill-in page
        // passes as keyInvoiceAddressEntity.
        return open(new Intent().putExtra("invoiceAddressMode", 2)
                .putExtra("keyInvoiceAddressEntity", JSON.toJavaObject(saved, MyElongInvoiceAddressEntity.class)));
    }

    /** Taps the area code row until the codes have come (a tap before asks for them again); the list shown. */
    private static ListView areaCodes(Activity activity) throws InterruptedException {
        // The tap sits inside the polled check, so every poll taps again until a popup is showing.
        Net.until(() -> {
            tap(activity, R.id.areacode_choose);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return popup != null && popup.isShowing();
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_multicheck_list);
    }

    /** The checked row of the area code list; the list is closed again. */
    private static int checkedAreaCode(Activity activity) throws InterruptedException {
        // Closing the popup through its close button leaves the page as it was for the steps that
        // follow.
        int checked = areaCodes(activity).getCheckedItemPosition();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popup_multicheck_close).performClick();
        return checked;
    }

    /** The region row opens the picker; the picker's answer comes back. */
    private static Intent pickRegion(Activity activity, String province, String city) {
        // Answers as if the picker returned RESULT_OK with the chosen province and city. The
        // launch intent is returned so callers can inspect what the picker was seeded with.
        tap(activity, R.id.select_localization);
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("province", province).putExtra("city", city));
        return pick;
    }

    /**
     * Matches rows by equals on the adapter item and clicks the first match, with the position as
     * the id. A missing item fails the test instead of being skipped.
     */
    private static void performItemClick(ListView list, String item) {
        for (int i = 0; i < list.getCount(); i++) {
            if (item.equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no " + item);
    }

    /**
     * Seeds one address with Id 55 marked default and returns that same object. Changing it later
     * changes the server's copy.
     */
    private JSONObject saved(String areaCode, String phone) {
        JSONObject a = new JSONObject();
        a.put("Id", 55L);
        a.put("Name", "李四");
        a.put("AreaCode", areaCode);
        a.put("PhoneNo", phone);
        a.put("province", "浙江省");
        a.put("city", "杭州市");
        a.put("AddressContent", "西湖区文三路");
        a.put("PostCode", "310000");
        a.put("DefAddress", true);
        a.put("isDefault", true);
        // List.of is immutable, so it is wrapped in a mutable list that later steps and saves can
        // append to. Any earlier list for 7001 is replaced.
        server.addresses.put("7001", new CopyOnWriteArrayList<>(List.of(a)));
        return a;
    }

    @Test
    public void addAddressFromFillInPicksTheRegionAndTheFillInShowsIt() throws Exception {
        // With invoiceType "0" the fill-in page offers the invoice address row tapped next.
        JSONObject product = BuyTest.product().fluentPut("invoiceType", "0");
        FillinOrderActivity fill = Robolectric.buildActivity(FillinOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FillinOrderActivity.class).putExtra(
                        FillinOrderActivity.REQUEST_VALUE, JSON.toJavaObject(product, FillOrderParam.class))).setup().get();
        tap(fill, R.id.rl_invoice_address);
        Intent toAddress = shadowOf(fill).getNextStartedActivityForResult().intent;
        // Copying the intent keeps the fill-in page's request intact for receiveResult below.
        InvoiceAddressAddActivity add = openNew(new Intent(toAddress));
        assertEquals("+86", text(add, R.id.area_code));

        type(add, R.id.customer_name, "张三");
        type(add, R.id.phone_number, "13912345678");
        tap(add, R.id.select_localization);
        Intent toPicker = shadowOf(add).getNextStartedActivityForResult().intent;
        AddressSelectProvinceActivity picker = Robolectric.buildActivity(AddressSelectProvinceActivity.class, toPicker)
                .setup().get();
        performItemClick(picker.findViewById(R.id.lv_select_province), "广东省");
        performItemClick(picker.findViewById(R.id.lv_select_city), "深圳市");
        // Picking a city finishes the picker, so its result code and intent can be forwarded.
        assertTrue(picker.isFinishing());
        shadowOf(add).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("广东省深圳市", ((CommonTravellerChooseView) add.findViewById(R.id.select_localization))
                .getCustomerOptionContent());
        type(add, R.id.address, "南山区科技园");
        tap(add, R.id.address_save);
        Net.until(add::isFinishing);

        JSONObject stored = server.addresses.get("7001").get(0);
        assertEquals("张三", stored.getString("Name"));
        // The code is stored without the plus sign shown on screen.
        assertEquals("86", stored.getString("AreaCode"));
        assertEquals("深圳市", stored.getString("city"));
        assertTrue(stored.getBooleanValue("DefAddress"));
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        // Forwarding the address page's result shows its detail line on the fill-in page.
        shadowOf(fill).receiveResult(toAddress, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        assertEquals("南山区科技园", text(fill, R.id.tv_invoice_address));
    }

    @Test
    public void editKeepsIdAndDefaultAndReturnsTheChangedAddress() throws Exception {
        // Area code 86 maps to row 0 of the code list.
        InvoiceAddressAddActivity edit = openSaved(saved("86", "13700000000"));
        assertEquals("李四", text(edit, R.id.customer_name));
        assertEquals("+86", text(edit, R.id.area_code));
        assertEquals(0, checkedAreaCode(edit));

        type(edit, R.id.address, "西湖区天目山路");
        tap(edit, R.id.address_save);
        Net.until(edit::isFinishing);

        // Editing replaces the entry instead of adding one: the list still has one item with Id 55
        // and the default flag kept.
        List<JSONObject> stored = server.addresses.get("7001");
        assertEquals(1, stored.size());
        assertEquals(55L, stored.get(0).getLongValue("Id"));
        assertEquals("西湖区天目山路", stored.get(0).getString("AddressContent"));
        assertTrue(stored.get(0).getBooleanValue("DefAddress"));
        MyElongInvoiceAddressEntity back = (MyElongInvoiceAddressEntity) shadowOf(edit).getResultIntent()
                .getSerializableExtra("keyInvoiceAddressEntity");
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals("西湖区天目山路", back.getAddressContent());
        assertEquals(55L, back.getId());
    }

    @Test
    public void locationSeedsTheRegionPicker() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Address address = new Address(Locale.CHINA);
        address.setAdminArea("上海市");
        address.setLocality("上海市");
        address.setAddressLine(0, "上海市黄浦区人民大道");
        shadowOf(LocationClient.geocoder()).setFromLocation(List.of(address));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(31.23, BDLocationManager.getInstance().getCurrentLocation().getLatitude(), 1e-9);

        // The picker's launch intent carries the geocoded province and city, and the picker checks
        // those rows.
        InvoiceAddressAddActivity add = openNew(new Intent());
        tap(add, R.id.select_localization);
        Intent toPicker = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("上海市", toPicker.getStringExtra("province"));
        assertEquals("上海市", toPicker.getStringExtra("city"));
        AddressSelectProvinceActivity picker = Robolectric.buildActivity(AddressSelectProvinceActivity.class, toPicker)
                .setup().get();
        ListView provinces = picker.findViewById(R.id.lv_select_province);
        ListView cities = picker.findViewById(R.id.lv_select_city);
        assertEquals("上海市", provinces.getItemAtPosition(provinces.getCheckedItemPosition()));
        assertEquals("上海市", cities.getItemAtPosition(cities.getCheckedItemPosition()));
    }

    /** J17: asked again after its first fix, the manager takes the newer fix and stops scanning. */
    @Test
    public void requestLocationAgainTakesTheNewerFix() {
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // Two fixes in turn; the second, at 30.27, is newer, and each is delivered by idling the
        // looper.
        for (double latitude : new double[] { 31.23, 30.27 }) {
            Location fix = new Location(LocationManager.NETWORK_PROVIDER);
            fix.setLatitude(latitude);
            fix.setLongitude(120.15);
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            shadowOf(locations).simulateLocation(fix);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Asking again after a fix has come must pick up the latest one and then stop the client;
        // mLocationClient is read directly.
        BDLocationManager.getInstance().requestLocation();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(30.27, BDLocationManager.getInstance().getCurrentLocation().getLatitude(), 1e-9);
        assertFalse(BDLocationManager.getInstance().mLocationClient.isStarted());
    }

    @Test
    public void saveChecksTheFieldsInOrder() throws Exception {
        InvoiceAddressAddActivity add = openNew(new Intent());
        // Each row fixes the three fields before a save and gives the toast expected. The rows
        // show the checks running name, phone, region, detail, then name rules, phone format,
        // address rules, each one reached only when all before it pass.
        String[][] steps = {
                // name, phone, address, toast
                { "", "", "", "请填写姓名" },
                { "张三", "", "", "请填写手机号" },
                { "张三", "13912345678", "", "请选择所在地区" },
                { "张三", "13912345678", "", "请填写详细地址" },
                { "张3", "13912345678", "南山区", add.getString(R.string.name_warning_addcreditcard) },
                { "张/三", "13912345678", "南山区", "姓名包含非法字符" },
                { "Test", "13912345678", "南山区", "姓名包含非法字符" },
                { "张".repeat(51), "13912345678", "南山区", "姓名字数超过50字" },
                { "张三", "1391234567", "南山区", "请输入正确的手机号" },
                { "张三", "13912345678", "南山区#", "地址包含非法字符" },
                { "张三", "13912345678", "测试", "地址包含非法字符" },
                { "张三", "13912345678", "南".repeat(201), "地址字数超过200字" } };
        for (String[] step : steps) {
            // Row four needs a region, so one is picked just before it. It stays set for every
            // later row.
            if (step[3].equals("请填写详细地址")) {
                pickRegion(add, "广东省", "深圳市");
            }
            type(add, R.id.customer_name, step[0]);
            type(add, R.id.phone_number, step[1]);
            type(add, R.id.address, step[2]);
            tap(add, R.id.address_save);
            // The message joins the row's inputs, so a failure shows which row broke.
            assertEquals(step[0] + "/" + step[1] + "/" + step[2], step[3], ShadowToast.getTextOfLatestToast());
        }
        // No row is valid, so the page stays open and nothing is stored. The address list for 7001
        // may never have been created, hence the two-way check.
        assertFalse(add.isFinishing());
        assertTrue(server.addresses.isEmpty() || server.addresses.get("7001").isEmpty());
    }

    @Test
    public void savedAreaCodeIsMatchedInTheCodeList() throws Exception {
        // 852 is the second code; a saved 86 matches the mainland entry, whose code is empty
        assertEquals(1, checkedAreaCode(openSaved(saved("852", "91234567"))));
        // A saved 852 lands on row 1 and a saved 86 on row 0.
        assertEquals(0, checkedAreaCode(openSaved(saved("86", "13700000000"))));
        // Clearing the addresses keeps the new page from prefilling one of them, so the default
        // +86 can be checked.
        server.addresses.clear();
        InvoiceAddressAddActivity add = openNew(new Intent());
        assertEquals("+86", text(add, R.id.area_code));
        assertEquals(0, checkedAreaCode(add));
    }

    /** Saved before the area codes came: the number is checked and sent as a mainland one. */
    @Test
    public void saveBeforeTheAreaCodesCameSendsTheMainlandCode() throws Exception {
        CountDownLatch codes = new CountDownLatch(1);
        // The code list is held until the latch opens, and even then it answers with an error.
        server.route("getAreaCode", Net.held(codes, req -> GrouponStubServer.error("late answer", 1)));
        InvoiceAddressAddActivity add = open(new Intent().putExtra("invoiceAddressMode", 1));
        // Only the loading dialog closing is awaited, not the area code text, since the codes have
        // not come.
        Net.until(() -> ShadowDialog.getLatestDialog() instanceof HttpLoadingDialog
                && !ShadowDialog.getLatestDialog().isShowing());
        type(add, R.id.customer_name, "张三");
        type(add, R.id.phone_number, "13912345678");
        pickRegion(add, "广东省", "深圳市");
        type(add, R.id.address, "南山区科技园");
        tap(add, R.id.address_save);
        Net.until(add::isFinishing);
        // Released only after the page has finished, so the save is made without any code list.
        codes.countDown();
        assertEquals("86", server.addresses.get("7001").get(0).getString("AreaCode"));
    }

    /** The saved address arriving after the area codes: its code, shown, is the one checked and sent. */
    @Test
    public void savedAddressAfterTheCodesKeepsItsCode() throws Exception {
        // saved() stores this address, and the held list route returns it too.
        JSONObject hongKong = saved("852", "91234567");
        CountDownLatch codesShown = new CountDownLatch(1);
        // The address list answer is held until the codes are on screen, forcing codes first and
        // the address second.
        server.route("addressList",
                Net.held(codesShown, req -> GrouponStubServer.ok().fluentPut("Addresses", List.of(hongKong))));
        InvoiceAddressAddActivity add = open(new Intent().putExtra("invoiceAddressMode", 1));
        Net.until(() -> text(add, R.id.area_code).equals("+86"));
        codesShown.countDown();
        // The prefilled saved address then sets +852 over the default.
        Net.until(() -> text(add, R.id.area_code).equals("+852"));
        tap(add, R.id.address_save);
        Net.until(add::isFinishing);
        List<JSONObject> stored = server.addresses.get("7001");
        // The saved entry stays in the list, so the new one is the last.
        assertEquals("852", stored.get(stored.size() - 1).getString("AreaCode"));
    }

    @Test
    public void pickedAreaCodeClearsThePhoneAndSetsItsLength() throws Exception {
        InvoiceAddressAddActivity add = openNew(new Intent());
        type(add, R.id.customer_name, "张三");
        type(add, R.id.phone_number, "13912345678");
        pickRegion(add, "广东省", "深圳市");
        type(add, R.id.address, "南山区科技园");
        // The list items are labelled with name and code.
        performItemClick(areaCodes(add), "中国香港 +852");
        assertEquals("+852", text(add, R.id.area_code));
        assertEquals("", text(add, R.id.phone_number));

        type(add, R.id.phone_number, "13912345678");
        tap(add, R.id.address_save);
        // After +852, an 11-digit mainland number fails the phone check; 8 digits pass.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(add, R.id.phone_number, "91234567");
        tap(add, R.id.address_save);
        Net.until(add::isFinishing);
        assertEquals("852", server.addresses.get("7001").get(0).getString("AreaCode"));
    }

    @Test
    public void addPrefillsTheDefaultSavedAddressOrTheLast() throws Exception {
        // Two saved entries: Id 55 marked default, and a clone with Id 56 that is not.
        JSONObject first = saved("86", "13700000000");
        JSONObject last = (JSONObject) first.clone();
        last.put("Id", 56L);
        last.put("Name", "王五");
        last.put("DefAddress", false);
        server.addresses.get("7001").add(last);

        InvoiceAddressAddActivity add = open(new Intent().putExtra("invoiceAddressMode", 1));
        Net.until(() -> text(add, R.id.customer_name).equals("李四"));
        // first is the object inside the server list, so this leaves no default. The next add page
        // then prefills the last entry.
        first.put("DefAddress", false);
        InvoiceAddressAddActivity again = open(new Intent().putExtra("invoiceAddressMode", 1));
        Net.until(() -> text(again, R.id.customer_name).equals("王五"));
    }
}
