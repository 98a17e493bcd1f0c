package com.rallaria.vpn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import org.robolectric.RuntimeEnvironment;

import backend.BackendStub;

import de.blinkt.openvpn.core.OpenVPNService;

import engine.VpnEngine;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

/**
 * Starts the app as a user would, against the backend stand-in: the central server list points
 * at this machine, then MainActivity comes up and the main looper runs until a condition holds.
 */
public final class AppHarness {
    public final BackendStub backend;
    public ActivityController<MainActivity> controller;

    public AppHarness(String centralServers) throws Exception {
        // The engine's state lives as long as the process; each try starts with no tunnel.
        OpenVPNService.M = "";
        VpnEngine.service = null;
        VpnEngine.process = null;
        backend = BackendStub.start("127.0.0.1", 3000);
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences(context.getPackageName(), 0).edit().putString("center_server_list", centralServers).commit();
    }

    public AppHarness() throws Exception {
        this("[\"http://127.0.0.1\"]");
    }

    public MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return controller.get();
    }

    /** Runs the main looper, letting its clock move on, until the condition holds or 20 s pass. */
    public static boolean runUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + Long.getLong("wait", 20_000L);
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** The fragment the navigation host shows now. */
    public Fragment screen() {
        Fragment host = controller.get().getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment_content_main);
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Answers the system's VPN consent screen, if the app asked for it, with OK. */
    public void grantVpnPermission() {
        ShadowActivity activity = shadowOf(controller.get());
        ShadowActivity.IntentForResult request = activity.getNextStartedActivityForResult();
        if (request != null) {
            activity.receiveResult(request.intent, Activity.RESULT_OK, null);
        }
    }

    /**
     * Sends request through a proxy on a free port of this machine that holds the request for
     * path (any other gets 404 at once); once it has come, later requests go to the backend
     * stand-in again and leave runs; then the proxy answers with reply and the main looper runs
     * once the answer can have come.
     */
    public static void answerAfterLeaving(String path, String reply, Runnable request, Runnable leave) throws Exception {
        CountDownLatch arrived = new CountDownLatch(1);
        CountDownLatch release = new CountDownLatch(1);
        HttpServer late = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        late.setExecutor(Executors.newCachedThreadPool());
        late.createContext("/", exchange -> {
            if (!path.equals(exchange.getRequestURI().getPath())) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            arrived.countDown();
            try {
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                return;
            }
            byte[] body = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        late.start();
        System.setProperty("http.proxyPort", String.valueOf(late.getAddress().getPort()));
        try {
            request.run();
            boolean came = arrived.await(10, TimeUnit.SECONDS);
            System.setProperty("http.proxyPort", "3000");
            if (!came) {
                throw new AssertionError("no request reached the late proxy");
            }
            leave.run();
            release.countDown();
            Thread.sleep(1500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        } finally {
            release.countDown();
            late.stop(0);
        }
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public void stop() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        backend.stop();
    }
}
