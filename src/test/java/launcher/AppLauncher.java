/*
 * Launches the app once under Robolectric and reports on its first screen. The single test starts
 * an AppHarness and polls it until the main screen can be used. It then prints the status text,
 * the chosen server and the button states, and draws the activity window into a PNG. The harness
 * is stopped in a finally block.
 */
package launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.rallaria.vpn.AppHarness;
import com.rallaria.vpn.MainActivity;
import com.rallaria.vpn.ui.main.MainFragment;

import databinding.FragmentMainBinding;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (see the README): starts the backend stand-in, launches MainActivity under
 * Robolectric, waits for the main screen to be ready and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        AppHarness app = new AppHarness();
        try {
            MainActivity activity = app.start();
            // All four conditions must hold at once: the fragment is shown, its binding is set,
            // the connect button is enabled and a server is chosen. The result is only printed, so
            // the report still runs when runUntil returns false.
            boolean ready = AppHarness.runUntil(() -> app.screen() instanceof MainFragment
                    && ((MainFragment) app.screen()).binding != null
                    && ((MainFragment) app.screen()).binding.btnToggleVpn.isEnabled()
                    && activity.selectedServer != null);
            FragmentMainBinding screen = ((MainFragment) app.screen()).binding;
            System.out.println("main screen ready: " + ready);
            System.out.println("status: " + screen.tvStatus.getText() + " | " + screen.tvLog.getText());
            // A null selected server prints "none" instead of failing.
            System.out.println("selected server: " + (activity.selectedServer == null ? "none" : activity.selectedServer.serverName + " (" + activity.selectedServer.country + ")"));
            System.out.println("connect button enabled: " + screen.btnToggleVpn.isEnabled() + ", select server enabled: " + screen.btnSelectServer.isEnabled());
            View root = activity.getWindow().getDecorView();
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            int height = activity.getResources().getDisplayMetrics().heightPixels;
            // Measuring and laying out the decor view at exactly the display size gives the
            // drawing a full-screen layout, whatever size the view last had.
            root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, width, height);
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and FileOutputStream throws if the
            // target folder does not exist. PNG is lossless, so the quality argument of 100 is
            // ignored.
            File png = new File("target/main-screen.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: " + png.getPath());
        } finally {
            // Runs even when the wait, the cast or the file write throws, so the harness is always
            // stopped.
            app.stop();
        }
    }
}
