/*
 * Starts the app through AppHarness against the local backend. It drives the main looper until a
 * server has been chosen, then checks what the main screen shows.
 */
package com.rallaria.vpn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rallaria.vpn.ui.main.MainFragment;

import databinding.FragmentMainBinding;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private AppHarness app;

    @After
    public void tearDown() {
        // Stops the activity and the backend so the fixed backend port is free for the next test.
        app.stop();
    }

    @Test
    public void startsOnTheMainScreenReadyToConnectWithTheDefaultServer() throws Exception {
        app = new AppHarness();
        MainActivity activity = app.start();
        // selectedServer is set only after the backend has answered, so the looper must run before
        // it can be read.
        assertTrue(AppHarness.runUntil(() -> activity.selectedServer != null));
        FragmentMainBinding screen = ((MainFragment) app.screen()).binding;
        assertEquals("Fast Server", activity.selectedServer.serverName);
        assertEquals("DE", activity.selectedServer.country);
        assertEquals("Ready to connect", screen.tvLog.getText().toString());
        assertTrue(screen.btnToggleVpn.isEnabled());
        assertTrue(screen.btnSelectServer.isEnabled());
        // The device was not added to the backend's paid ids here, so ready is expected to stay
        // false.
        assertEquals(false, activity.ready);
    }
}
