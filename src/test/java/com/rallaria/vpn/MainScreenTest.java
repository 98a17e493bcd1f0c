/*
 * Drives the app from launch through connect, disconnect, updates, errors, ads and restart,
 * against a local backend that each test edits first. Every test builds a new AppHarness, starts
 * MainActivity and runs the main looper until a state shows on screen or in the shared
 * preferences. The ready and connected helpers set up the common starting points. The dialog
 * helper finds the "dialog_message" fragment, whichever fragment manager holds it. tearDown stops
 * the activity and the backend after each test.
 */
package com.rallaria.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.View;

import app.rating.ServerList;
import app.ui.dialog.MessageDialogFragment;

import com.rallaria.vpn.ui.main.MainFragment;
import com.sun.net.httpserver.HttpServer;

import databinding.FragmentMainBinding;

import de.blinkt.openvpn.core.OpenVPNService;

import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private AppHarness app;

    @After
    public void tearDown() {
        app.stop();
    }

    private FragmentMainBinding ready() {
        MainActivity activity = app.start();
        assertTrue(AppHarness.runUntil(() -> activity.selectedServer != null));
        return ((MainFragment) app.screen()).binding;
    }

    /**
     * The wait for "waiting_permission" is not asserted, because grantVpnPermission does nothing
     * when no consent request was started. Connected means OpenVPNService.M is "CONNECTED" and the
     * duration text has begun to show.
     */
    private FragmentMainBinding connected() {
        FragmentMainBinding screen = ready();
        AppHarness.click(screen.btnToggleVpn);
        AppHarness.runUntil(() -> "waiting_permission".equals(((MainFragment) app.screen()).currentState));
        app.grantVpnPermission();
        assertTrue(AppHarness.runUntil(() -> "CONNECTED".equals(OpenVPNService.M) && screen.tvDuration.getText().length() > 0));
        return screen;
    }

    /**
     * A dialog may be shown from the activity or from the current screen. So both fragment
     * managers are searched, and null comes back if neither holds one.
     */
    private MessageDialogFragment dialog() {
        Object shown = app.controller.get().getSupportFragmentManager().findFragmentByTag("dialog_message");
        if (shown == null && app.screen() != null) {
            shown = app.screen().getChildFragmentManager().findFragmentByTag("dialog_message");
        }
        return (MessageDialogFragment) shown;
    }

    private SharedPreferences prefs(String name) {
        return app.controller.get().getSharedPreferences(name, 0);
    }

    @Test
    public void statusCheckStoresAdOptionsPremiumFlagAndCentralServersAndPremiumUsersGetNoBanner() throws Exception {
        app = new AppHarness();
        // Adding this device's id to the backend's paid list makes the status check treat the user
        // as premium.
        app.backend.paidSsids.add(ServerList.getAndroidId(org.robolectric.RuntimeEnvironment.getApplication()));
        MainActivity activity = app.start();
        assertTrue(AppHarness.runUntil(() -> activity.selectedServer != null));
        assertTrue(activity.ready);
        assertEquals("stub-banner", activity.getSharedPreference().getAdOptions().getBottomBannerAdUnitId());
        assertEquals("[\"http://127.0.0.1\"]", prefs("com.rallaria.vpn").getString("center_server_list", null));
        // The central server address is stored with port 3020 in a separate preferences file, the
        // one the tunnel code reads.
        assertEquals("http://127.0.0.1:3020", prefs("de.blinkt.openvpn").getString("central_server", null));
        // The budget stays at 3 because a premium user gets no banner request. In
        // bannerBudgetGoesDownByOneForEachRequest, one request takes the same budget down to 2.
        assertEquals(3, activity.getSharedPreference().getAdOptions().getRequestBottomBannerAd());
        assertFalse(activity.getAdControl().bannerLoading);
    }

    @Test
    public void optionalUpdateShowsTheDialogAndTheAppGoesOn() throws Exception {
        app = new AppHarness();
        // The backend reports version 8, which the test expects to trigger the optional update
        // dialog. Startup still goes on to pick a server.
        app.backend.data.getAsJsonObject("version").addProperty("current", 8);
        MainActivity activity = app.start();
        assertTrue(AppHarness.runUntil(() -> activity.selectedServer != null));
        assertEquals("New version available", dialog().title);
    }

    @Test
    public void forcedUpdateStopsThereAndItsButtonOpensTheStoreAndFinishes() throws Exception {
        app = new AppHarness();
        app.backend.data.getAsJsonObject("version").addProperty("current", 8);
        // With force set to 1, startup stops at the dialog, so no server is ever selected.
        app.backend.data.getAsJsonObject("version").addProperty("force", 1);
        MainActivity activity = app.start();
        assertTrue(AppHarness.runUntil(() -> dialog() != null && dialog().binding != null));
        assertEquals(null, activity.selectedServer);
        // Confirming is expected both to finish the activity and to start a market intent for the
        // app's package.
        AppHarness.click(dialog().binding.btnConfirm);
        assertTrue(activity.isFinishing());
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.rallaria.vpn", store.getDataString());
    }

    @Test
    public void unreachableFirstCentralServerIsDroppedAndTheNextOneUsed() throws Exception {
        app = new AppHarness("[\"http://127.0.0.2\",\"http://127.0.0.1\"]");
        MainActivity activity = app.start();
        assertTrue(AppHarness.runUntil(() -> activity.selectedServer != null));
        assertEquals("http://127.0.0.1", ServerList.getFirstServer());
    }

    @Test
    public void lastCentralServerUnreachableMeansTheAppIsExpired() throws Exception {
        app = new AppHarness("[\"http://127.0.0.2\"]");
        app.start();
        assertTrue(AppHarness.runUntil(() -> dialog() != null));
        assertEquals("App is Expired!!!", dialog().title);
    }

    @Test
    public void serverErrorCountsDownOnTheMainScreenAndChecksAgain() throws Exception {
        AtomicInteger checks = new AtomicInteger();
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.3", 3000), 0);
        failing.createContext("/", exchange -> {
            checks.incrementAndGet();
            exchange.sendResponseHeaders(500, 5);
            exchange.getResponseBody().write("error".getBytes());
            exchange.close();
        });
        failing.start();
        try {
            app = new AppHarness("[\"http://127.0.0.3\"]");
            app.start();
            // The log shows the failing address, followed by " (" and the countdown. runUntil
            // moves the looper clock 100 ms per step, so the countdown can run out.
            assertTrue(AppHarness.runUntil(() -> ((MainFragment) app.screen()).binding.tvLog.getText().toString().startsWith("http://127.0.0.3:3000 (")));
            // Two or more checks prove the status check ran again after the countdown.
            assertTrue(AppHarness.runUntil(() -> checks.get() >= 2));
        } finally {
            failing.stop(0);
        }
    }

    @Test
    public void noFreeServerShowsTheBackendsRefusal() throws Exception {
        app = new AppHarness();
        // Every server is marked with type 1, which the test expects to leave no free server. The
        // backend's refusal text then appears in the log.
        app.backend.data.getAsJsonArray("servers").forEach(server -> server.getAsJsonObject().addProperty("type", 1));
        app.start();
        assertTrue(AppHarness.runUntil(() -> "no free server".equals(((MainFragment) app.screen()).binding.tvLog.getText().toString())));
        assertEquals("Error", ((MainFragment) app.screen()).binding.tvStatus.getText().toString());
    }

    @Test
    public void readyHandshakeStoresTheDeviceTokenAndSubmitsTheIpLookup() throws Exception {
        app = new AppHarness();
        ready();
        String ssid = ServerList.getAndroidId(app.controller.get());
        // The IP lookup is sent after the ready handshake, so the test waits until the backend
        // holds an entry under this device's id.
        assertTrue(AppHarness.runUntil(() -> app.backend.submittedIpInfo.containsKey(ssid)));
        // The device token stored in preferences must be the one the backend issued for this id.
        assertEquals(app.backend.tokens.get(ssid), prefs("com.rallaria.vpn").getString("device_token", null));
        assertEquals("127.0.0.1", new JSONObject(app.backend.submittedIpInfo.get(ssid)).getString("query"));
    }

    @Test
    public void connectDownloadsTheConfigAndFollowsTheTunnelToConnected() throws Exception {
        app = new AppHarness();
        FragmentMainBinding screen = connected();
        // The first remote of the downloaded profile shows that the config came from the backend
        // rather than from a bundled file.
        assertEquals("de1.vpn.test", config.ProfileStore.lastProfile.remotes.get(0)[0]);
        assertEquals("Duration: 00:00:00", screen.tvDuration.getText().toString());
        assertEquals(app.controller.get().getString(R.string.disconnect), screen.tvStatus.getText().toString());
    }

    @Test
    public void disconnectAfterConfirmingStopsTheTunnel() throws Exception {
        app = new AppHarness();
        FragmentMainBinding screen = connected();
        // A second tap while connected asks for confirmation instead of disconnecting at once.
        AppHarness.click(screen.btnToggleVpn);
        assertTrue(AppHarness.runUntil(() -> dialog() != null && dialog().binding != null));
        AppHarness.click(dialog().binding.btnConfirm);
        // click() idles the looper, so the launcher is expected to be cleared already by the time
        // this runs.
        assertEquals(null, config.VpnLauncher.running);
        assertTrue(AppHarness.runUntil(() -> app.controller.get().getString(R.string.connect).equals(screen.tvStatus.getText().toString())));
        assertEquals(false, ((MainFragment) app.screen()).mainModel.isConnected.getValue());
    }

    @Test
    public void bannerBudgetGoesDownByOneForEachRequest() throws Exception {
        app = new AppHarness();
        MainActivity activity = app.start();
        // 0 is View.VISIBLE. Once the consent view shows, one banner request has been made.
        assertTrue(AppHarness.runUntil(() -> activity.consentHelper != null && activity.consentHelper.getVisibility() == 0));
        assertEquals(2, activity.getSharedPreference().getAdOptions().getRequestBottomBannerAd());
    }

    @Test
    public void rewardedTurnConnectsOnceTheRewardIsEarned() throws Exception {
        app = new AppHarness();
        // A value of 1 makes this connect a rewarded turn.
        app.backend.data.getAsJsonObject("ad_options").addProperty("count_in_space_show_reward_interstitial", 1);
        FragmentMainBinding screen = ready();
        AppHarness.click(screen.btnToggleVpn);
        AppHarness.runUntil(() -> "waiting_permission".equals(((MainFragment) app.screen()).currentState));
        // The time is taken before granting, so the check below measures only the wait after
        // permission.
        long granted = SystemClock.uptimeMillis();
        app.grantVpnPermission();
        assertTrue(AppHarness.runUntil(() -> "CONNECTED".equals(OpenVPNService.M)));
        // Without the reward the progress dialog would only give way after five seconds.
        assertTrue(SystemClock.uptimeMillis() - granted < 5000);
    }

    @Test
    public void selectedServerSurvivesARestart() throws Exception {
        app = new AppHarness();
        MainActivity activity = app.start();
        assertTrue(AppHarness.runUntil(() -> activity.selectedServer != null));
        // The first activity is fully destroyed and the controller cleared, so start() builds a
        // fresh activity.
        app.controller.pause().stop().destroy();
        app.controller = null;
        MainActivity again = app.start();
        // No runUntil is used here, so the server must be restored while the activity is set up,
        // before any backend answer.
        assertNotNull(again.selectedServer);
        assertEquals(1L, again.selectedServer.serverId);
        assertEquals(0, again.selectedServer.appsPackages.size());
    }

    @Test
    public void aMessageWithAnImageAddressShowsTheImageItFetches() throws Exception {
        app = new AppHarness();
        ready();
        // A real PNG from the app's resources gives the image view something it can decode.
        byte[] png = Files.readAllBytes(Paths.get("src/main/res/drawable/flag_de.png"));
        // Port 0 lets the system pick a free port, which is then put into the image address.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, png.length);
            exchange.getResponseBody().write(png);
            exchange.close();
        });
        images.start();
        try {
            String address = "http://127.0.0.1:" + images.getAddress().getPort() + "/flag.png";
            // The image address goes in as the sixth argument. The dialog is expected to fetch it
            // itself.
            MessageDialogFragment message = new MessageDialogFragment("News", "A new server", null, "OK", null, address, null, 32);
            message.show(app.controller.get().getSupportFragmentManager());
            // The image view becomes visible only after the fetch, so the test waits for that and
            // then checks that a drawable was set.
            assertTrue(AppHarness.runUntil(() -> message.binding != null && message.binding.aiv.getVisibility() == View.VISIBLE));
            assertNotNull(message.binding.aiv.getDrawable());
        } finally {
            images.stop(0);
        }
    }
}
