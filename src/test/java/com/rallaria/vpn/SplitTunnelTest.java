/*
 * Tests the per-app tunnel screen against three fake launcher apps that are installed before each
 * test. open() stores disallow_apps as a JSON array of package names, starts the activity, opens
 * the screen from the side menu and waits for all three apps. A listed package loads unchecked and
 * the rest load checked. Changes are saved as the same JSON array when the screen is left. On
 * connect, an excluded package appears in the last profile's extra arguments.
 */
package com.rallaria.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppInfo;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.rallaria.vpn.ui.main.MainFragment;
import com.rallaria.vpn.ui.wellelix.WelleLixFragment;

import de.blinkt.openvpn.core.OpenVPNService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

@RunWith(RobolectricTestRunner.class)
public class SplitTunnelTest {
    /**
     * The label of each fake package is the part after com.example., such as mail.
     */
    private static final String[] APPS = {"com.example.mail", "com.example.maps", "com.example.music"};
    private AppHarness app;

    /**
     * Each package gets an activity with a MAIN and LAUNCHER filter, which makes it one of the
     * three apps the screen lists.
     */
    @Before
    public void installApps() {
        ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        for (String name : APPS) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            // For example, com.example.maps gets the label maps. The search test matches against
            // these labels.
            info.applicationInfo.nonLocalizedLabel = name.substring("com.example.".length());
            packages.installPackage(info);
            ComponentName main = new ComponentName(name, name + ".Main");
            packages.addActivityIfNotPresent(main);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            packages.addIntentFilterForActivity(main, launcher);
        }
    }

    @After
    public void tearDown() {
        app.stop();
    }

    private WelleLixFragment open(String disallowed) throws Exception {
        app = new AppHarness();
        // Written before start so the screen reads it when it loads.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.rallaria.vpn", 0).edit().putString("disallow_apps", disallowed).commit();
        MainActivity activity = app.start();
        assertTrue(AppHarness.runUntil(() -> activity.selectedServer != null));
        AppHarness.click(((MainFragment) app.screen()).binding.layerMenu.btnWelleLix);
        assertTrue(AppHarness.runUntil(() -> app.screen() instanceof WelleLixFragment && ((WelleLixFragment) app.screen()).adapter.getItemCount() == 3));
        return (WelleLixFragment) app.screen();
    }

    /**
     * Lays out the list so the row exists, then returns that row's checkbox.
     */
    private static MaterialCheckBox box(WelleLixFragment screen, int row) {
        RecyclerView list = screen.binding.rvApps;
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(row).findViewById(R.id.ch);
    }

    /**
     * Searches allItems, the unfiltered list, by package name and fails the test if the package is
     * missing.
     */
    private static AppInfo item(WelleLixFragment screen, String packageName) {
        for (AppInfo info : screen.adapter.allItems) {
            if (info.packageName.equals(packageName)) {
                return info;
            }
        }
        throw new AssertionError(packageName);
    }

    @Test
    public void theListShowsTheAppsWithTheSavedChoices() throws Exception {
        WelleLixFragment screen = open("[\"com.example.maps\"]");
        // maps is disallowed, so it loads unselected while mail is selected. select-all is off
        // because not every app is selected.
        assertFalse(item(screen, "com.example.maps").selected);
        assertTrue(item(screen, "com.example.mail").selected);
        assertTrue(AppHarness.runUntil(() -> !screen.binding.chAll.isChecked()));
    }

    @Test
    public void anUncheckedAppIsSavedOnLeavingAndHandedToTheEngine() throws Exception {
        WelleLixFragment screen = open("[]");
        // The row index comes from the adapter's shown items, because their order can differ from
        // APPS.
        int row = screen.adapter.items.indexOf(item(screen, "com.example.music"));
        AppHarness.click(box(screen, row));
        // The choice is saved when the screen is left, so the preference is only read after back
        // has reached main.
        app.controller.get().getOnBackPressedDispatcher().onBackPressed();
        assertTrue(AppHarness.runUntil(() -> app.screen() instanceof MainFragment));
        assertEquals("[\"com.example.music\"]", RuntimeEnvironment.getApplication().getSharedPreferences("com.rallaria.vpn", 0).getString("disallow_apps", null));
        AppHarness.click(((MainFragment) app.screen()).binding.btnToggleVpn);
        AppHarness.runUntil(() -> "waiting_permission".equals(((MainFragment) app.screen()).currentState));
        app.grantVpnPermission();
        assertTrue(AppHarness.runUntil(() -> "CONNECTED".equals(OpenVPNService.M)));
        // The disallowed package reaches the engine through the stored profile's extra arguments.
        assertTrue(config.ProfileStore.lastProfile.extraArgs.contains("com.example.music"));
    }

    @Test
    public void selectAllAndARowTapChangeTheBoxes() throws Exception {
        WelleLixFragment screen = open("[]");
        // With nothing disallowed, select-all starts on. Clicking it clears every app, and tapping
        // the first row checks that row's box and item again.
        AppHarness.runUntil(() -> screen.binding.chAll.isChecked());
        AppHarness.click(screen.binding.chAll);
        for (AppInfo info : screen.adapter.allItems) {
            assertFalse(info.selected);
        }
        screen.binding.rvApps.getChildAt(0).performClick();
        assertTrue(box(screen, 0).isChecked());
        assertTrue(screen.adapter.items.get(0).selected);
    }

    @Test
    public void searchNarrowsTheList() throws Exception {
        WelleLixFragment screen = open("[]");
        // ma matches mail and maps but not music, which gives 2. music gives 1, and empty text
        // brings back all 3.
        screen.binding.edtSearch.setText("ma");
        assertEquals(2, screen.adapter.getItemCount());
        screen.binding.edtSearch.setText("music");
        assertEquals(1, screen.adapter.getItemCount());
        screen.binding.edtSearch.setText("");
        assertEquals(3, screen.adapter.getItemCount());
    }
}
