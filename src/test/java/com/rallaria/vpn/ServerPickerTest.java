/*
 * Tests the server picker: its Free and Premium tabs, each a ServerListFragment page, plus
 * loading, errors, refresh, and what choosing a free, full or premium server leads to. openPicker
 * reuses a harness the test built or makes one, starts the activity, opens the picker and waits
 * for two rows on page 0. page() and rows() look up the pager's fragments and lay out a page's
 * list on every call. They return null while that page or its binding is missing, so they can sit
 * inside runUntil conditions. Tests change a server by editing backend data before start.
 */
package com.rallaria.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.rating.ServerList;
import app.ui.dialog.MessageDialogFragment;
import app.ui.serverlist.EmptyCallback;
import app.ui.serverlist.ServerListFragment;

import com.rallaria.vpn.ui.main.MainFragment;
import com.rallaria.vpn.ui.premium.PremiumFragment;
import com.rallaria.vpn.ui.server_list.FragmentSelectServer;
import com.sun.net.httpserver.HttpServer;

import de.blinkt.openvpn.core.OpenVPNService;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ServerPickerTest {
    private AppHarness app;

    @After
    public void tearDown() {
        app.stop();
    }

    private FragmentSelectServer openPicker() throws Exception {
        if (app == null) {
            app = new AppHarness();
        }
        MainActivity activity = app.start();
        assertTrue(AppHarness.runUntil(() -> activity.selectedServer != null));
        AppHarness.click(((MainFragment) app.screen()).binding.btnSelectServer);
        // Waits for two rows on the first page. Other tests rely on two rows per tab, with row 0
        // and row 1 meaning something specific.
        assertTrue(AppHarness.runUntil(() -> app.screen() instanceof FragmentSelectServer && rows(0) != null && rows(0).getChildCount() == 2));
        return (FragmentSelectServer) app.screen();
    }

    private ServerListFragment page(int position) {
        FragmentSelectServer picker = (FragmentSelectServer) app.screen();
        // Null while the pager adapter holds fewer pages than position plus one, for example
        // position 1 while only one page exists.
        return picker.pagerAdapter.fragments.size() > position ? picker.pagerAdapter.fragments.get(position) : null;
    }

    private RecyclerView rows(int position) {
        ServerListFragment page = page(position);
        if (page == null || page.serverListBinding == null) {
            return null;
        }
        RecyclerView list = page.serverListBinding.rvMain;
        // Measured and laid out at 480 by 800 on every call, so getChildAt returns rows that are
        // already bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static String name(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.tvName)).getText().toString();
    }

    @Test
    public void bothTabsListTheirServersWithTheCurrentOneMarked() throws Exception {
        FragmentSelectServer picker = openPicker();
        assertEquals("Free", picker.binding.tlMain.getTabAt(0).getText().toString());
        assertEquals("Premium", picker.binding.tlMain.getTabAt(1).getText().toString());
        assertEquals("Frankfurt", name(rows(0), 0));
        // The first Free server is the current one, so its radio button is checked.
        assertTrue(((RadioButton) rows(0).getChildAt(0).findViewById(R.id.rbSelected)).isChecked());
        // Switches tabs without animation. The second page may only be built now, so the test
        // waits for its rows.
        picker.binding.vp.setCurrentItem(1, false);
        assertTrue(AppHarness.runUntil(() -> rows(1) != null && rows(1).getChildCount() == 2));
        assertEquals("New York", name(rows(1), 0));
    }

    @Test
    public void aFailedRequestShowsItsErrorAndAnUnsuccessfulReplyItsMessage() throws Exception {
        openPicker();
        // With the backend stopped, the load fails and the page shows the error text.
        app.backend.stop();
        page(0).loadServers(EmptyCallback.INSTANCE);
        assertTrue(AppHarness.runUntil(() -> page(0).serverListBinding.tvResult.getText().toString().startsWith("That didn't work!")));
        // Bound after the stop, this server answers the page's next request on port 3000 with
        // status 200 and res 0. The page must then show that reply's msg instead of the error.
        HttpServer refusing = HttpServer.create(new InetSocketAddress("127.0.0.1", 3000), 0);
        refusing.createContext("/", exchange -> {
            byte[] reply = "[{\"res\":0,\"msg\":\"No servers for this device\"}]".getBytes();
            exchange.sendResponseHeaders(200, reply.length);
            exchange.getResponseBody().write(reply);
            exchange.close();
        });
        refusing.start();
        try {
            page(0).loadServers(EmptyCallback.INSTANCE);
            assertTrue(AppHarness.runUntil(() -> "No servers for this device".equals(page(0).serverListBinding.tvResult.getText().toString())));
        } finally {
            // Stopped in finally so the port is freed even when the assertion fails.
            refusing.stop(0);
        }
    }

    @Test
    public void turningTheScreenBeforeTheListArrivesLeavesTheOldPagesAnswerUnread() throws Exception {
        openPicker();
        // The first action sends a load to the servers.test base, and the second recreates the
        // activity. The empty data reply can therefore only reach the old page. The new picker
        // must still show the two rows it loaded itself.
        AppHarness.answerAfterLeaving("/allServers", "[{\"res\":1,\"data\":[]}]", () -> {
            ServerList.servers.set(0, "http://servers.test");
            page(0).loadServers(EmptyCallback.INSTANCE);
            ServerList.servers.set(0, "http://127.0.0.1");
        }, app.controller::recreate);
        assertTrue(AppHarness.runUntil(() -> app.screen() instanceof FragmentSelectServer && rows(0) != null && rows(0).getChildCount() == 2));
    }

    @Test
    public void refreshReloadsEveryPageAndHidesTheProgressAgain() throws Exception {
        FragmentSelectServer picker = openPicker();
        // Emptying the first page's items makes the reload visible: the count must come back to 2.
        page(0).adapter.items.clear();
        AppHarness.click(picker.binding.btnRefresh);
        assertTrue(AppHarness.runUntil(() -> page(0).adapter.getItemCount() == 2));
        // When the reload ends, the progress bar is gone and the refresh button shows again.
        assertTrue(AppHarness.runUntil(() -> picker.binding.pb.getVisibility() == View.GONE && picker.binding.btnRefresh.getVisibility() == View.VISIBLE));
        AppHarness.click(picker.binding.btnBack);
        assertTrue(AppHarness.runUntil(() -> app.screen() instanceof MainFragment));
    }

    @Test
    public void choosingAFreeServerSelectsItAndConnects() throws Exception {
        openPicker();
        // Clicking the first free row selects that server and returns to main, which starts
        // connecting. The grant then lets the connection reach CONNECTED.
        rows(0).getChildAt(0).performClick();
        assertTrue(AppHarness.runUntil(() -> app.screen() instanceof MainFragment));
        // Not asserted. The wait only gives the main screen time to ask for permission before the
        // grant.
        AppHarness.runUntil(() -> "waiting_permission".equals(((MainFragment) app.screen()).currentState));
        app.grantVpnPermission();
        assertTrue(AppHarness.runUntil(() -> "CONNECTED".equals(OpenVPNService.M)));
        assertEquals("Frankfurt", app.controller.get().selectedServer.serverName);
    }

    @Test
    public void aServerInACountryWithNoFlagShowsTheWorldIcon() throws Exception {
        app = new AppHarness();
        // The first server's country is set to FR before start. The main screen must still show a
        // drawable for it.
        app.backend.data.getAsJsonArray("servers").get(0).getAsJsonObject().addProperty("country", "FR");
        openPicker();
        rows(0).getChildAt(0).performClick();
        assertTrue(AppHarness.runUntil(() -> app.screen() instanceof MainFragment && app.screen().getView() != null));
        assertEquals("FR", app.controller.get().selectedServer.country);
        assertNotNull(((MainFragment) app.screen()).binding.ivCountry.getDrawable());
    }

    @Test
    public void goingBackWithoutChoosingShowsTheMainScreenReadyAgain() throws Exception {
        AppHarness.click(openPicker().binding.btnBack);
        assertTrue(AppHarness.runUntil(() -> app.screen() instanceof MainFragment && app.screen().getView() != null));
        // Going back without choosing leaves the idle status and log texts.
        assertEquals("Connect", ((MainFragment) app.screen()).binding.tvStatus.getText().toString());
        assertEquals("Ready to connect", ((MainFragment) app.screen()).binding.tvLog.getText().toString());
    }

    @Test
    public void aFullServerShowsCapacityIsFull() throws Exception {
        openPicker();
        // The second free row is the full server in the backend data. Clicking it opens a dialog
        // on the page's child fragment manager instead of connecting.
        rows(0).getChildAt(1).performClick();
        assertTrue(AppHarness.runUntil(() -> page(0).getChildFragmentManager().findFragmentByTag("dialog_message") != null));
        Fragment dialog = page(0).getChildFragmentManager().findFragmentByTag("dialog_message");
        assertEquals("Capacity is full !", ((MessageDialogFragment) dialog).title);
    }

    @Test
    public void aPremiumServerSendsAUserWhoIsNotPremiumToThePremiumScreen() throws Exception {
        FragmentSelectServer picker = openPicker();
        picker.binding.vp.setCurrentItem(1, false);
        assertTrue(AppHarness.runUntil(() -> rows(1) != null && rows(1).getChildCount() == 2));
        // This device is not in paidSsids, so the premium row leads to the premium screen.
        rows(1).getChildAt(0).performClick();
        assertTrue(AppHarness.runUntil(() -> app.screen() instanceof PremiumFragment));
    }

    @Test
    public void aPremiumUserChoosesAPremiumServer() throws Exception {
        app = new AppHarness();
        // The device's Android id is added to paidSsids before start, so the backend counts it as
        // paid and the premium row is chosen like a free one.
        app.backend.paidSsids.add(ServerList.getAndroidId(RuntimeEnvironment.getApplication()));
        FragmentSelectServer picker = openPicker();
        picker.binding.vp.setCurrentItem(1, false);
        assertTrue(AppHarness.runUntil(() -> rows(1) != null && rows(1).getChildCount() == 2));
        rows(1).getChildAt(0).performClick();
        assertTrue(AppHarness.runUntil(() -> app.screen() instanceof MainFragment));
        assertEquals("New York", app.controller.get().selectedServer.serverName);
    }
}
