/*
 * Drives the app under Robolectric through an AppHarness, covering the my-location screen, the
 * side menu, the menu and header buttons, and the rate prompt. Each test gets a running app from
 * ready(), which waits until the activity has chosen a server. The test then clicks views and
 * polls with AppHarness.runUntil for the screen or text it expects. Tests that edit backend data
 * or preferences build the harness first, because ready() only creates one while the field is
 * still null. Setting the static OpenVPNService.M to CONNECTED makes the app act as if the tunnel
 * is up.
 */
package com.rallaria.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.rating.ServerList;
import app.ui.dialog.MessageDialogFragment;

import com.rallaria.vpn.ui.ProfileFragment;
import com.rallaria.vpn.ui.main.MainFragment;
import com.rallaria.vpn.ui.mylocation.MyLocationFragment;
import com.rallaria.vpn.ui.premium.PremiumFragment;
import com.rallaria.vpn.ui.server_list.FragmentSelectServer;
import com.rallaria.vpn.ui.wellelix.WelleLixFragment;

import databinding.FragmentMainBinding;
import databinding.LocationBinding;

import de.blinkt.openvpn.core.OpenVPNService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuAndLocationTest {
    /**
     * Shared by the helpers and tearDown. A test may assign it before ready() so that its backend
     * can be edited before the activity starts.
     */
    private AppHarness app;

    @After
    public void tearDown() {
        app.stop();
    }

    /**
     * Reuses a harness the test already built or makes one, starts MainActivity and waits for
     * selectedServer. Every test therefore begins after a server has been chosen. It returns the
     * main fragment's binding.
     */
    private FragmentMainBinding ready() throws Exception {
        if (app == null) {
            app = new AppHarness();
        }
        MainActivity activity = app.start();
        assertTrue(AppHarness.runUntil(() -> activity.selectedServer != null));
        return ((MainFragment) app.screen()).binding;
    }

    /**
     * Waits for two things: my-location being the current screen, and its lookup no longer
     * loading. The returned binding then already holds the looked-up text.
     */
    private LocationBinding openLocation(FragmentMainBinding screen) {
        AppHarness.click(screen.btnMyLocation);
        assertTrue(AppHarness.runUntil(() -> app.screen() instanceof MyLocationFragment && !((MyLocationFragment) app.screen()).isLoading()));
        return ((MyLocationFragment) app.screen()).getBinding();
    }

    /**
     * Robolectric's shadow hands out started intents one at a time, so each call takes the next
     * one. Two actions in a row need two calls, made in order.
     */
    private Intent started() {
        return shadowOf(app.controller.get()).getNextStartedActivity();
    }

    @Test
    public void myLocationShowsTheCallersAddressAndOpensItOnAMap() throws Exception {
        LocationBinding location = openLocation(ready());
        // The backend's lookup answer gives the loopback address and a Berlin location for the
        // caller.
        assertEquals("127.0.0.1", location.tvIp.getText().toString());
        assertEquals("Germany", location.tvCountry.getText().toString());
        assertEquals("Berlin", location.tvRegion.getText().toString());
        assertNotNull(location.icCountry.getDrawable());
        // Without a connection, the block for the server's address stays hidden.
        assertEquals(View.GONE, location.layerConnectedInfo.getVisibility());
        AppHarness.click(location.btnMap);
        // The map button starts a geo: intent that uses the looked-up point, 52.52 and 13.405,
        // both as the location and as the query.
        assertEquals("geo:52.52,13.405?q=52.52,13.405", started().getDataString());
        AppHarness.click(location.btnBack);
        assertTrue(AppHarness.runUntil(() -> app.screen() instanceof MainFragment));
    }

    @Test
    public void whenConnectedTheSecondBlockShowsTheServersAddress() throws Exception {
        FragmentMainBinding screen = ready();
        // Set before the screen opens, so that on load it treats the tunnel as connected and fills
        // the second block.
        OpenVPNService.M = "CONNECTED";
        LocationBinding location = openLocation(screen);
        // The second block fills in after the first one, so the test waits for its text before
        // reading it.
        assertTrue(AppHarness.runUntil(() -> location.tvIp2.getText().length() > 0));
        assertEquals(View.VISIBLE, location.layerConnectedInfo.getVisibility());
        assertEquals("203.0.113.10", location.tvIp2.getText().toString());
        assertEquals("Frankfurt am Main", location.tvCity2.getText().toString());
    }

    @Test
    public void aServerWithNoShownAddressShowsTheCallersOwn() throws Exception {
        // Built here rather than in ready() so the backend data can change before the activity
        // reads it.
        app = new AppHarness();
        // With showen_ip blank on the first server, the connected block has no server address and
        // falls back to the caller's own looked-up address.
        app.backend.data.getAsJsonArray("servers").get(0).getAsJsonObject().addProperty("showen_ip", "");
        FragmentMainBinding screen = ready();
        OpenVPNService.M = "CONNECTED";
        LocationBinding location = openLocation(screen);
        assertTrue(AppHarness.runUntil(() -> location.tvIp2.getText().length() > 0));
        assertEquals("127.0.0.1", location.tvIp2.getText().toString());
    }

    @Test
    public void aFailedLookupShowsDashesAndRefreshLooksUpAgain() throws Exception {
        LocationBinding location = openLocation(ready());
        // With the backend stopped, the refresh lookup fails. The address then shows dashes and
        // the refresh button is disabled.
        app.backend.stop();
        AppHarness.click(location.btnRefresh);
        assertTrue(AppHarness.runUntil(() -> "---".equals(location.tvIp.getText().toString())));
        assertFalse(location.btnRefresh.isEnabled());
    }

    @Test
    public void leavingMyLocationBeforeTheLookupAnswersIsHarmless() throws Exception {
        FragmentMainBinding screen = ready();
        // The first action opens my-location and the second goes back to main. answerAfterLeaving
        // is given the /json body for the lookup, so that the reply can come after the screen is
        // left. The app must still be on the main screen afterward.
        AppHarness.answerAfterLeaving("/json", "{\"country\":\"Germany\",\"countryCode\":\"DE\",\"regionName\":\"Berlin\",\"city\":\"Berlin\","
                + "\"lat\":52.52,\"lon\":13.405,\"timezone\":\"Europe/Berlin\",\"isp\":\"Example Telecom\",\"query\":\"127.0.0.1\"}",
                () -> AppHarness.click(screen.btnMyLocation), () -> {
                    app.controller.get().getOnBackPressedDispatcher().onBackPressed();
                    assertTrue(AppHarness.runUntil(() -> app.screen() instanceof MainFragment));
                });
        assertTrue(app.screen() instanceof MainFragment);
    }

    @Test
    public void sideMenuOpensFromTheLeftAndClosesFromItsButtonAndBackground() throws Exception {
        FragmentMainBinding screen = ready();
        // The menu slides by its x position: one screen width to the left when closed, and zero
        // when open.
        View menu = screen.layerMenu.layerMenu;
        // Closed at start, within half a pixel of minus the screen width.
        assertEquals(-ServerList.getScreenWidth(), menu.getX(), 0.5f);
        AppHarness.click(screen.btnMenu);
        assertTrue(AppHarness.runUntil(() -> menu.getX() == 0f));
        AppHarness.click(screen.layerMenu.btnClose);
        assertTrue(AppHarness.runUntil(() -> menu.getX() == -ServerList.getScreenWidth()));
        AppHarness.click(screen.btnMenu);
        assertTrue(AppHarness.runUntil(() -> menu.getX() == 0f));
        // Clicking the menu layer itself, not one of its buttons, closes the menu too.
        AppHarness.click(menu);
        assertTrue(AppHarness.runUntil(() -> menu.getX() == -ServerList.getScreenWidth()));
    }

    @Test
    public void menuAndHeaderActionsOpenWhatTheyName() throws Exception {
        FragmentMainBinding screen = ready();
        AppHarness.click(screen.layerMenu.btnShareApp);
        // Share and contact-us each start an intent that carries the real one in EXTRA_INTENT, as
        // a chooser does, so the test reads the inner intent.
        Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.rallaria.vpn"));
        AppHarness.click(screen.layerMenu.btnContactus);
        assertEquals(Intent.ACTION_SENDTO, ((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // Screens and buttons are paired by index: for each expected class, the button at the same
        // position in buttons is clicked.
        Class<?>[] screens = {ProfileFragment.class, WelleLixFragment.class, MyLocationFragment.class, PremiumFragment.class, FragmentSelectServer.class};
        for (Class<?> expected : screens) {
            // Read again on every pass rather than held from before the loop, so clicks go to the
            // views of the main fragment shown now.
            FragmentMainBinding main = ((MainFragment) app.screen()).binding;
            View[] buttons = {main.layerMenu.btnMyAccount, main.layerMenu.btnWelleLix, main.btnMyLocation, main.btnPremium, main.btnSelectServer};
            AppHarness.click(buttons[java.util.Arrays.asList(screens).indexOf(expected)]);
            // For my-location, the test also waits for its lookup to finish before pressing back.
            assertTrue(AppHarness.runUntil(() -> expected.isInstance(app.screen())
                    && !(app.screen() instanceof MyLocationFragment && ((MyLocationFragment) app.screen()).isLoading())));
            app.controller.get().getOnBackPressedDispatcher().onBackPressed();
            assertTrue(AppHarness.runUntil(() -> app.screen() instanceof MainFragment));
        }
    }

    @Test
    public void profileBackReturns() throws Exception {
        FragmentMainBinding screen = ready();
        AppHarness.click(screen.layerMenu.btnMyAccount);
        assertTrue(AppHarness.runUntil(() -> app.screen() instanceof ProfileFragment));
        // The back button is found by id on the fragment's view, because the test holds no typed
        // binding for the profile screen.
        AppHarness.click(app.screen().requireView().findViewById(R.id.btnBack));
        assertTrue(AppHarness.runUntil(() -> app.screen() instanceof MainFragment));
    }

    /**
     * Builds a fresh harness, seeds the rater preferences, starts the app and connects. Once the
     * VPN permission is granted, the main fragment shows the rate prompt as its dialog_message
     * child. Checked exceptions are rethrown as AssertionError because the rate tests declare
     * none.
     */
    private MessageDialogFragment ratePrompt() {
        app = null;
        try {
            app = new AppHarness();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // launch_count is set to 2 in the apprater preferences before the activity starts. With
        // this count, connecting leads to the prompt.
        RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).edit().putLong("launch_count", 2).commit();
        FragmentMainBinding screen;
        try {
            screen = ready();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        AppHarness.click(screen.btnToggleVpn);
        // Not asserted. The wait only lets the toggle reach waiting_permission before the grant.
        AppHarness.runUntil(() -> "waiting_permission".equals(((MainFragment) app.screen()).currentState));
        app.grantVpnPermission();
        assertTrue(AppHarness.runUntil(() -> app.screen().getChildFragmentManager().findFragmentByTag("dialog_message") != null));
        MessageDialogFragment prompt = (MessageDialogFragment) app.screen().getChildFragmentManager().findFragmentByTag("dialog_message");
        // Waits for the dialog's binding, because the tests click its buttons through it.
        assertTrue(AppHarness.runUntil(() -> prompt.binding != null));
        return prompt;
    }

    /**
     * Reads the flag that No thanks writes to the apprater preferences. It is false when the flag
     * was never written.
     */
    private boolean dontShowAgain() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", 0).getBoolean("dontshowagain", false);
    }

    @Test
    public void ratePromptNoThanksStopsItForGood() {
        MessageDialogFragment prompt = ratePrompt();
        assertEquals("Rate Rallaria VPN", prompt.title);
        AppHarness.click(prompt.binding.btnCancel);
        assertTrue(dontShowAgain());
    }

    @Test
    public void ratePromptRemindMeLaterKeepsItForLater() {
        MessageDialogFragment prompt = ratePrompt();
        AppHarness.click(prompt.binding.btnThird);
        // Remind-me-later closes the dialog but leaves dontshowagain false, so the prompt can come
        // back.
        AppHarness.runUntil(() -> !prompt.isAdded());
        assertFalse(prompt.isAdded());
        assertFalse(dontShowAgain());
    }

    @Test
    public void rateItStartsTheInAppReview() {
        MessageDialogFragment prompt = ratePrompt();
        AppHarness.click(prompt.binding.btnConfirm);
        // Rate-it asks for the in-app review, and the test waits for the toast that the attempt
        // ends with.
        assertTrue(AppHarness.runUntil(() -> ShadowToast.getTextOfLatestToast() != null));
        // No Play Store runs here, so the review flow's request fails.
        assertEquals("In-App Request Failed", ShadowToast.getTextOfLatestToast());
    }
}
