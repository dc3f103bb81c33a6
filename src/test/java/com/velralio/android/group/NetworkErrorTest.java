/*
 * Tests of the network dialogs on real screens: loading, timeout and error dialogs, plus IsError
 * answers. The screens are the history list, the old order detail and the invoice address form,
 * all run against a fresh stub server as card 10001. Tests inspect the dialogs through
 * ShadowDialog.getLatestDialog. The gate latch is shared per test: holdOrderList makes the server
 * thread block on it, and release opens it and lets the late answer reach the main looper.
 * tearDown always opens the gate, so a held server thread ends with its test. Timeouts are forced
 * by advancing the looper clock by ElongRequest.TIMEOUT_MESSAGE_MS while the answer is held.
 */
package com.velralio.android.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.velralio.android.group.activity.InvoiceAddressAddActivity;
import com.velralio.android.group.activity.OldGrouponOrderListActivity;
import com.velralio.android.group.activity.OldOrderDetailActivity;
import com.velralio.android.group.dialogutil.HttpErrorDialog;
import com.velralio.android.group.dialogutil.HttpLoadingDialog;
import com.velralio.android.group.dialogutil.HttpTimeoutDialog;
import com.velralio.framework.netmid.ElongRequest;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

/** J16: the loading, timeout and error dialogs of BaseVolleyActivity, and the IsError answers, on real screens. */
@RunWith(RobolectricTestRunner.class)
public class NetworkErrorTest {
    private GrouponStubServer server;
    /**
     * JUnit makes a new instance for each test, so every test gets a closed gate.
     */
    private final CountDownLatch gate = new CountDownLatch(1);

    @Before
    public void setUp() throws Exception {
        server = Net.server();
        User.getInstance().login(10001, "13800000001");
    }

    @After
    public void tearDown() {
        // Opening the gate even when the test never held a request is harmless, and it releases
        // any held server thread.
        gate.countDown();
        User.getInstance().logout();
    }

    /** The history list's request waits at the server until the gate opens, then answers an error. */
    private void holdOrderList() {
        server.route("oldOrderList", Net.held(gate, req -> GrouponStubServer.error("late answer", 1)));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the gate and lets a late answer reach the main looper. */
    private void release() throws InterruptedException {
        gate.countDown();
        // The answer comes from a worker thread, so real time must pass before idling delivers it.
        Thread.sleep(500);
        idle();
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
    }

    private static Dialog shownDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // This returns null when no dialog was made or the latest one is no longer showing.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** The message of the dialog that replaces the loading dialog once the answer is in. */
    private static String answerMessage() throws InterruptedException {
        // The loading dialog shows first, so the wait is for a showing dialog of another kind.
        Net.until(() -> shownDialog() != null && !(shownDialog() instanceof HttpLoadingDialog));
        return message(shownDialog());
    }

    @Test
    public void loadingShowsUntilTheAnswer() throws Exception {
        OldGrouponOrderListActivity activity = Robolectric.setupActivity(OldGrouponOrderListActivity.class);
        ListView list = activity.findViewById(R.id.ordermanage_grouponlist_results);
        // Idling runs the posted work that shows the loading dialog.
        idle();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof HttpLoadingDialog);

        Net.until(() -> list.getAdapter().getCount() == 4);
        // The loading dialog must be dismissed once the list is filled.
        assertFalse(loading.isShowing());
    }

    @Test
    public void closingLoadingCancelsTheRequest() throws Exception {
        holdOrderList();
        Robolectric.setupActivity(OldGrouponOrderListActivity.class);
        idle();
        Dialog loading = shownDialog();
        // Closing the loading dialog cancels the held request.
        loading.findViewById(R.id.dialog_close_button).performClick();
        assertFalse(loading.isShowing());

        release();
        // Even after the late answer arrives and the timeout period passes, no new dialog is made:
        // the closed loading dialog stays the latest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ElongRequest.TIMEOUT_MESSAGE_MS));
        assertSame(loading, ShadowDialog.getLatestDialog());
    }

    @Test
    public void noServerShowsNetworkUnavailable() throws Exception {
        // With no server the request fails to connect, and the screen shows the
        // network-unavailable text.
        GrouponStubServer.stop();
        OldGrouponOrderListActivity activity = Robolectric.setupActivity(OldGrouponOrderListActivity.class);
        assertEquals(activity.getString(R.string.network_unavailable), answerMessage());
        assertTrue(shownDialog() instanceof HttpErrorDialog);
    }

    @Test
    public void errorAnswerShowsItsMessage() throws Exception {
        // Order "404" is answered by the stub with an error whose message is shown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OldOrderDetailActivity.class)
                .putExtra("OrderID", "404");
        Robolectric.buildActivity(OldOrderDetailActivity.class, intent).setup();
        assertEquals("订单不存在", answerMessage());
    }

    @Test
    public void emptyErrorMessageShowsUnknownError() throws Exception {
        // An error answer with an empty message falls back to the unknown_error string.
        server.route("oldOrderList", req -> GrouponStubServer.error("", 1));
        OldGrouponOrderListActivity activity = Robolectric.setupActivity(OldGrouponOrderListActivity.class);
        assertEquals(activity.getString(R.string.unknown_error), answerMessage());
    }

    /** Session timeout goes to the login hook and a verify code to its window: neither shows the error. */
    @Test
    public void sessionTimeoutAndVerifyCodeShowNoError() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        // The first request gets the session code and the second gets the verify code.
        server.route("oldOrderList", req -> GrouponStubServer.error("登录过期",
                asked.incrementAndGet() == 1 ? "session_1001" : "turtle_1000"));
        ActivityController<OldGrouponOrderListActivity> controller =
                Robolectric.buildActivity(OldGrouponOrderListActivity.class).setup();
        Net.until(() -> asked.get() == 1 && shownDialog() == null);
        // Pausing and resuming sends the second request.
        controller.pause().resume();
        Net.until(() -> asked.get() == 2 && shownDialog() == null);
        // No error dialog came after either answer, so the latest dialog is still a loading one.
        assertTrue(ShadowDialog.getLatestDialog() instanceof HttpLoadingDialog);
    }

    /** checkJSONResponse (the address form): the server's refusal shows in a dialog. */
    @Test
    public void checkedAnswerShowsItsMessage() throws Exception {
        // Logged out, the address form's request is refused, and the refusal text is shown.
        User.getInstance().logout();
        Robolectric.setupActivity(InvoiceAddressAddActivity.class);
        assertEquals("请先登录", answerMessage());
    }

    private Dialog timeout() {
        holdOrderList();
        Robolectric.setupActivity(OldGrouponOrderListActivity.class);
        idle();
        Dialog loading = shownDialog();
        // The answer is held, so advancing the clock by the timeout period replaces the loading
        // dialog with the timeout dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ElongRequest.TIMEOUT_MESSAGE_MS));
        assertFalse(loading.isShowing());
        Dialog timeout = shownDialog();
        assertTrue(timeout instanceof HttpTimeoutDialog);
        return timeout;
    }

    @Test
    public void timeoutContinueGoesBackToLoading() throws Exception {
        Dialog timeout = timeout();
        // The positive button means continue: the request keeps waiting and the loading dialog
        // comes back.
        timeout.findViewById(R.id.dialog_positive_button).performClick();
        assertFalse(timeout.isShowing());
        assertTrue(shownDialog() instanceof HttpLoadingDialog);

        release();
        // The held error answer, once released, shows its message.
        assertEquals("late answer", message(shownDialog()));
    }

    @Test
    public void timeoutCancelCancelsTheRequest() throws Exception {
        Dialog timeout = timeout();
        // The negative button cancels the request, so the late answer makes no new dialog.
        timeout.findViewById(R.id.dialog_negative_button).performClick();
        assertFalse(timeout.isShowing());

        release();
        assertSame(timeout, ShadowDialog.getLatestDialog());
    }

    /** A request not yet on the network when the screen pauses is set aside, and sent on resume. */
    @Test
    public void parkedRequestIsRetriedOnResume() throws Exception {
        AtomicInteger asked = new AtomicInteger();
        server.route("oldOrderList", req -> {
            asked.incrementAndGet();
            JSONObject answer = GrouponStubServer.ok();
            answer.put("Orders", new JSONArray());
            return answer;
        });
        ActivityController<OldGrouponOrderListActivity> controller =
                Robolectric.buildActivity(OldGrouponOrderListActivity.class).create().start().resume();
        controller.pause();
        idle();
        // The real sleep gives a request time to reach the server, and the count of zero shows it
        // was parked instead of sent.
        Thread.sleep(300);
        assertEquals(0, asked.get());

        controller.resume();
        // The parked request and the one onResume sends.
        Net.until(() -> asked.get() == 2);
    }
}
