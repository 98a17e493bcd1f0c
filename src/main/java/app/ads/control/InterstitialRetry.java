package app.ads.control;

import android.os.Handler;

import org.json.JSONException;

/**
 * Waits after a failed interstitial load, then loads it again on the main thread. The load gives
 * up by itself once the options allow no more interstitials.
 */
public final class InterstitialRetry implements Runnable {
    public final AdController owner;
    public final Handler handler;

    public InterstitialRetry(AdController owner, Handler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void run() {
        try {
            Thread.sleep(5000L);
        } catch (InterruptedException e) {
            return;
        }
        handler.post(() -> {
            try {
                owner.loadInterstitial(false);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        });
    }
}
