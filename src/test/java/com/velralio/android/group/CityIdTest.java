/*
 * Robolectric tests that send UpdateCityIdReceiver broadcasts with a JSON "params" extra and then
 * poll, through Net.until, until the "ctripCityID" key appears in the private "ctripCityID"
 * preferences. That preference is where the receiver's result lands, and the launcher reads it
 * when it builds its page URL. Each test starts with a fresh stub server, so it sees no routes or
 * state left by earlier tests.
 */
package com.velralio.android.group;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.velralio.android.group.activity.GroupOnWebViewActivity;
import com.velralio.android.group.receiver.UpdateCityIdReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J14: the broadcast's params go to the city-id service (its host pointed at the stub server); the answer's CityID is stored for the launcher. */
@RunWith(RobolectricTestRunner.class)
public class CityIdTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        // The server must be up before any broadcast is sent, or the receiver's request has
        // nothing to reach.
        Net.server();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("ctripCityID", Context.MODE_PRIVATE);
    }

    private void broadcast(String params) {
        // An explicit intent is aimed at the receiver class, and the coordinates travel as one
        // JSON string under "params".
        app.sendBroadcast(new Intent(app, UpdateCityIdReceiver.class).putExtra("params", params));
    }

    @Test
    public void broadcastChangesLauncherCity() throws Exception {
        broadcast("{\"Latitude\":31.2,\"Longitude\":121.5}");
        // The answer is handled from a worker thread, so the test waits for the key to exist
        // before the launcher is built.
        Net.until(() -> prefs.contains("ctripCityID"));

        GroupOnWebViewActivity launcher = Robolectric.setupActivity(GroupOnWebViewActivity.class);
        String url = shadowOf((WebView) launcher.findViewById(R.id.webview)).getLastLoadedUrl();
        // The stub's answer for these coordinates must show up in the launcher URL as cityid 2.
        assertTrue(url, url.contains("&cityid=2&version="));
    }

    /** Each broadcast's request queue stops once its answer has come: no Volley threads stay. */
    @Test
    public void answeredBroadcastsLeaveNoVolleyThreads() throws Exception {
        broadcast("{\"Latitude\":31.2,\"Longitude\":121.5}");
        // Two broadcasts start two request queues, and the check below needs both of them to stop.
        broadcast("{\"Latitude\":31.2,\"Longitude\":121.5}");
        Net.until(() -> prefs.contains("ctripCityID"));
        Net.until(() -> Thread.getAllStackTraces().keySet().stream()
                .noneMatch(t -> t instanceof NetworkDispatcher || t instanceof CacheDispatcher));
    }

    @Test
    public void answerWithoutCityIdStoresEmptyId() throws Exception {
        // The key is seeded with "2" first, so the wait below passes only if the empty-params
        // answer really overwrites it with "".
        prefs.edit().putString("ctripCityID", "2").commit();
        broadcast("{}");
        Net.until(() -> "".equals(prefs.getString("ctripCityID", null)));
    }
}
