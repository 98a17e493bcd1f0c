/*
 * Tests several I/O and service helpers, each on its own: okio timeout wrappers, integer ranges,
 * PEM output, parcel reading of a LatLng, a coroutine context chain, a binder proxy, a service
 * connection tracker, a broadcast receiver that registers on demand, and a Socket.IO client
 * against a local HTTP server. The tests that need Android parts run under Robolectric with its
 * application and shadows. The timeout and socket tests use real threads and wall-clock sleeps.
 */
package app.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import app.assetpack.AssetModuleServiceProxy;
import app.assetpack.BinderStub;
import app.broadcast.EventDispatcher;
import app.broadcast.ScopedReceiver;
import app.connection.ConnectionTracker;
import app.coroutines.CombinedContext;
import app.parcel.LatLngCreator;
import app.range.IntProgressionIterator;
import app.range.IntRange;
import app.vpn.SocketClient;

import com.google.android.gms.maps.model.LatLng;
import com.sun.net.httpserver.HttpServer;

import java.io.InterruptedIOException;
import java.io.OutputStream;
import java.io.StringWriter;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import okio.AsyncTimeout;
import okio.Buffer;
import okio.Sink;
import okio.Source;
import okio.Timeout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import security.pem.CertificateHolder;
import security.pem.PemWriter;

@RunWith(RobolectricTestRunner.class)
public class ServiceHelpersTest {

    /**
     * Returns a sink that sleeps for millis on every write and then consumes the bytes, so the
     * caller decides how long a write takes; an interrupt during the sleep comes out as
     * InterruptedIOException.
     */
    private static Sink slowSink(long millis) {
        return new Sink() {
            @Override public void write(Buffer source, long byteCount) throws java.io.IOException {
                try {
                    Thread.sleep(millis);
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
                // Skipping drains the buffer, so the caller sees all byteCount bytes taken.
                source.skip(byteCount);
            }
            @Override public void flush() { }
            @Override public Timeout timeout() { return Timeout.NONE; }
            @Override public void close() { }
        };
    }

    @Test
    public void aWriteThatOutlastsItsTimeoutFailsAndAQuickOneDoesNot() {
        AsyncTimeout quick = new AsyncTimeout();
        quick.timeout(500, TimeUnit.MILLISECONDS);
        // A 500 ms budget with an instant sink completes without throwing.
        new TimeoutSink(quick, slowSink(0)).write(new Buffer().writeUtf8("abc"), 3);
        AsyncTimeout slow = new AsyncTimeout();
        slow.timeout(50, TimeUnit.MILLISECONDS);
        // A 300 ms write against a 50 ms budget fails, and the next line checks only the exception
        // type.
        Throwable failure = assertThrows(Throwable.class, () -> new TimeoutSink(slow, slowSink(300)).write(new Buffer().writeUtf8("abc"), 3));
        assertTrue(failure instanceof InterruptedIOException);
        Buffer source = new Buffer().writeUtf8("hello");
        Buffer sink = new Buffer();
        AsyncTimeout read = new AsyncTimeout();
        read.timeout(500, TimeUnit.MILLISECONDS);
        // Asking for 10 bytes returns the 5 that are available instead of an error.
        assertEquals(5, new TimeoutSource(read, source).read(sink, 10));
        assertEquals("hello", sink.readUtf8());
        AsyncTimeout closing = new AsyncTimeout();
        closing.timeout(50, TimeUnit.MILLISECONDS);
        // A source whose close takes 300 ms, six times the 50 ms budget set just above it.
        Source slowToClose = new Source() {
            @Override public long read(Buffer buffer, long byteCount) { return -1; }
            @Override public Timeout timeout() { return Timeout.NONE; }
            @Override public void close() {
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        };
        assertTrue(assertThrows(Throwable.class, () -> new TimeoutSource(closing, slowToClose).close()) instanceof InterruptedIOException);
    }

    @Test
    public void rangesIterateToTheirTrueLastElement() {
        IntRange range = new IntRange(1, 4);
        // A range prints inclusively as first..last.
        assertEquals("1..4", range.toString());
        // A range whose start is above its end is empty and equals EMPTY, whatever its bounds.
        assertEquals(new IntRange(5, 2), IntRange.EMPTY);
        List<Integer> seen = new ArrayList<>();
        // Start 1, end 7, step 3: the steps land exactly on 7, so 7 is the last element.
        IntProgressionIterator aligned = new IntProgressionIterator(1, 7, 3);
        while (aligned.hasNext()) {
            seen.add(aligned.nextInt());
        }
        assertEquals(List.of(1, 4, 7), seen);
        // A downward progression with a single element: 5 comes out once, then the iterator is
        // exhausted and throws NoSuchElementException.
        IntProgressionIterator down = new IntProgressionIterator(5, 5, -2);
        assertEquals(5, down.nextInt());
        assertFalse(down.hasNext());
        assertThrows(java.util.NoSuchElementException.class, down::nextInt);
    }

    @Test
    public void aCertificateIsWrittenAsPemInSixtyFourCharacterLines() throws Exception {
        // 60 bytes encode to 80 base64 characters, enough to force a second line: 64 characters,
        // then 16.
        byte[] der = new byte[60];
        for (int i = 0; i < der.length; i++) {
            der[i] = (byte) i;
        }
        StringWriter out = new StringWriter();
        PemWriter writer = new PemWriter(out);
        writer.writeCertificate(new CertificateHolder("CERTIFICATE", der));
        writer.flush();
        // The output is split on the platform line separator, so the writer's line ends must match
        // it.
        String[] lines = out.toString().split(System.lineSeparator());
        assertEquals("-----BEGIN CERTIFICATE-----", lines[0]);
        assertEquals(64, lines[1].length());
        // Joined, the two body lines equal the plain base64 of the bytes, so the line split
        // neither adds nor drops characters.
        assertEquals(java.util.Base64.getEncoder().encodeToString(der), lines[1] + lines[2]);
        assertEquals("-----END CERTIFICATE-----", lines[3]);
    }

    @Test
    public void aLatLngIsReadFromItsTaggedFields() {
        Parcel parcel = Parcel.obtain();
        // LatLng writes the parcel itself, and the parcel is then rewound to 0 so the creator
        // reads from the start.
        new LatLng(48.85, 2.35).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        LatLng read = (LatLng) new LatLngCreator().createFromParcel(parcel);
        assertEquals(48.85, read.latitude, 0.0);
        assertEquals(2.35, read.longitude, 0.0);
    }

    /**
     * Two distinct anonymous keys, so elements built with them never replace one another in a
     * context.
     */
    private static final CoroutineContext.Key<Named> FIRST = new CoroutineContext.Key<Named>() { };
    private static final CoroutineContext.Key<Named> SECOND = new CoroutineContext.Key<Named>() { };

    /**
     * A bare context element, identified only by the key it is given.
     */
    private static final class Named extends AbstractCoroutineContextElement {
        Named(CoroutineContext.Key<Named> key) {
            super(key);
        }
    }

    @Test
    public void aContextChainFindsFoldsAndDropsItsElements() {
        Named first = new Named(FIRST);
        Named second = new Named(SECOND);
        CombinedContext chain = new CombinedContext(first, second);
        assertEquals(second, chain.get(SECOND));
        // Folding with a counter that adds one per element visits both elements, giving 2.
        assertEquals(Integer.valueOf(2), chain.fold(0, (count, element) -> count + 1));
        // Removing SECOND leaves the first element itself, not a chain of one.
        assertEquals(first, chain.minusKey(SECOND));
        // A chain freshly built from the same elements equals this one, so equality goes by
        // contents, not identity.
        assertEquals(new CombinedContext(first, second), chain);
    }

    @Test
    public void aProxyCallIsReceivedByTheStub() {
        List<Object> received = new ArrayList<>();
        // The stub is created with the asset module interface descriptor, and it records the
        // transaction code and the first string it reads.
        BinderStub service = new BinderStub("com.google.android.play.core.assetpacks.protocol.IAssetModuleService") {
            @Override
            public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
                received.add(code);
                received.add(data.readString());
                return true;
            }
        };
        // removePack goes out as transaction 5, with the package name as the first string the stub
        // reads.
        new AssetModuleServiceProxy(service).removePack("com.example", new Bundle(), null);
        assertEquals(List.of(5, "com.example"), received);
    }

    @Test
    public void trackedConnectionsAreBoundOnceAndReleased() {
        Application context = RuntimeEnvironment.getApplication();
        ComponentName component = new ComponentName("com.example.service", "Service");
        // Robolectric's shadow maps the component to a plain Binder, which lets bindService
        // succeed without a real service.
        shadowOf(context).setComponentNameAndServiceForBindService(component, new Binder());
        ServiceConnection connection = new ServiceConnection() {
            @Override public void onServiceConnected(ComponentName name, IBinder service) { }
            @Override public void onServiceDisconnected(ComponentName name) { }
        };
        ConnectionTracker tracker = ConnectionTracker.getInstance();
        // bind reports success and records the connection in boundConnections, keyed by the
        // connection object.
        assertTrue(tracker.bind(context, "test", new Intent().setComponent(component), connection, Context.BIND_AUTO_CREATE, false));
        assertTrue(tracker.boundConnections.containsKey(connection));
        // unbind takes that connection back out of the map.
        tracker.unbind(context, connection);
        assertFalse(tracker.boundConnections.containsKey(connection));
    }

    @Test
    public void aScopedReceiverListensOnlyWhileItHasCallbacks() {
        List<String> seen = new ArrayList<>();
        ScopedReceiver receiver = new ScopedReceiver(new EventDispatcher("packs"), new IntentFilter("com.example.STATE"), RuntimeEnvironment.getApplication()) {
            @Override
            public void onReceive(Context context, Intent intent) {
                seen.add(intent.getAction());
            }
        };
        // Registration follows the callbacks set: with one entry present, updateRegistration
        // registers the receiver.
        receiver.callbacks.add("listener");
        receiver.updateRegistration();
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.example.STATE"));
        // Broadcasts are delivered on the main looper, which Robolectric runs only when it is
        // idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("com.example.STATE"), seen);
        receiver.callbacks.clear();
        // With the callbacks empty, the same call unregisters the receiver and clears the receiver
        // field.
        receiver.updateRegistration();
        assertNull(receiver.receiver);
    }

    @Test
    public void theSocketConnectsToASocketIoServerAndReportsItOnce() throws Exception {
        List<String> posted = new ArrayList<>();
        // Port 0 binds any free local port, and the handler below acts as a Socket.IO server over
        // HTTP long polling.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/socket.io/", exchange -> {
            String body;
            // Every client post is recorded, and a "40" packet among them is what unlocks the
            // connect reply.
            if (exchange.getRequestMethod().equals("POST")) {
                posted.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                body = "ok";
            } else if (!exchange.getRequestURI().getQuery().contains("sid=")) {
                body = "0{\"sid\":\"s1\",\"upgrades\":[],\"pingInterval\":25000,\"pingTimeout\":20000,\"maxPayload\":1000000}";
            } else if (posted.contains("40") && !posted.contains("answered")) {
                posted.add("answered");
                body = "40{\"sid\":\"n1\"}";
            } else {
                // Every other poll waits 200 ms and returns 6, so the client keeps polling without
                // busy looping.
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    return;
                }
                body = "6";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            SocketClient client = new SocketClient(RuntimeEnvironment.getApplication(), "http://127.0.0.1:" + server.getAddress().getPort());
            List<Boolean> reports = new ArrayList<>();
            // The listener records each connection report, and it returns Unit because Kotlin
            // function types require it.
            client.listeners.add(connected -> {
                reports.add(connected);
                return kotlin.Unit.INSTANCE;
            });
            // Waits up to 10 seconds of wall time for the first report.
            long deadline = System.currentTimeMillis() + 10_000;
            while (reports.isEmpty() && System.currentTimeMillis() < deadline) {
                Thread.sleep(20);
            }
            // Exactly one report, and it is true: the connect is reported once and not repeated on
            // later polls.
            assertEquals(List.of(true), reports);
            client.disconnect();
        } finally {
            server.stop(0);
        }
    }
}
