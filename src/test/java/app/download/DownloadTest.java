/*
 * Runs one download against a local socket server that never finishes its reply, cancels the
 * download mid-transfer and checks the reported status. An empty file already sits at the target
 * path in the external cache. The test therefore shows that this file's presence does not change a
 * cancelled download into another result.
 */
package app.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.rallaria.vpn.AppHarness;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Test
    public void aDownloadCancelledWhileAnEmptyOlderFileExistsIsReportedCancelled() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File older = new File(context.getExternalCacheDir(), "download/slow.ovpn");
        older.getParentFile().mkdirs();
        // createNewFile must return true, so the file is new and has zero bytes when the download
        // starts.
        assertTrue(older.createNewFile());
        CountDownLatch cancelled = new CountDownLatch(1);
        // Port 0 picks any free port, and a backlog of 1 is enough for the single connection.
        ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket client = server.accept()) {
                client.getInputStream().read(new byte[4096]);
                // The chunk header promises 0x100, which is 256 bytes, but only 7 follow, so the
                // body stays incomplete and the client keeps waiting for more.
                client.getOutputStream().write("HTTP/1.1 200 OK\r\nTransfer-Encoding: chunked\r\n\r\n100\r\nclient\n".getBytes());
                client.getOutputStream().flush();
                // Holding the socket open until the test releases the latch keeps the transfer
                // alive, and the 10-second limit ends the thread if the test fails first.
                cancelled.await(10, TimeUnit.SECONDS);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }).start();
        List<DownloadResult> results = new ArrayList<>();
        List<Float> progress = new ArrayList<>();
        DownloadItem listener = new DownloadItem() {
            @Override public void onProgress(float fraction) { progress.add(fraction); }
            @Override public void onResult(DownloadResult result) { results.add(result); }
            @Override public void onStart() { }
        };
        DownloadRequest request = new DownloadRequest("http://127.0.0.1:" + server.getLocalPort() + "/slow.ovpn");
        request.listener = listener;
        ForwardingDownloadItem item = new ForwardingDownloadItem(request);
        item.url = request.url;
        item.active = request.enabled;
        try {
            new DownloadManager(context, null).enqueue(item, true);
            assertTrue(AppHarness.runUntil(() -> !progress.isEmpty()));
            // The cancel runs on its own thread while the test thread keeps pumping with runUntil.
            Thread canceller = new Thread(() -> new CompletionAction(item).invoke());
            canceller.start();
            // Waits for the flag on the cancel action to be set before releasing the server.
            assertTrue(AppHarness.runUntil(() -> ((CancelAction) item.onComplete).cancelFlag.element));
            cancelled.countDown();
            assertTrue(AppHarness.runUntil(() -> !results.isEmpty()));
            assertEquals(DownloadResult.DownloadStatus.CANCELED, results.get(0).status);
        } finally {
            // A second countDown does nothing once the latch is at zero, and on an early failure
            // it frees the server thread.
            cancelled.countDown();
            server.close();
        }
    }
}
