/*
 * Full-screen content listener that RewardLoadCallback attaches to each loaded rewarded
 * interstitial. Each of its three callbacks logs and then resets the owner's reward state by
 * clearing rewardLoading and dropping rewardedAd. An ad is therefore shown at most once, and the
 * next RewardedLoadTask run can request a fresh one.
 */
package app.ads.control;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.internal.Intrinsics;

public final class RewardAdCallback extends FullScreenContentCallback {
    public final AdController owner;

    public RewardAdCallback( AdController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void  onAdDismissedFullScreenContent() {
        Log.i(AdController.TAG, "onAdDismissedFullScreenContent");
        AdController adController = this.owner;
        adController.rewardLoading = false;
        adController.rewardedAd = null;
    }

    @Override
    public void  onAdFailedToShowFullScreenContent(AdError error) {
        Log.i(AdController.TAG, Intrinsics.stringPlus("onAdFailedToShowFullScreenContent ", error.getMessage()));
        AdController adController = this.owner;
        adController.rewardLoading = false;
        adController.rewardedAd = null;
    }

    @Override
    public void  onAdShowedFullScreenContent() {
        // The reset happens as soon as the ad appears, not on dismissal, so a new load can start
        // while the ad is still on screen.
        Log.i(AdController.TAG, "onAdShowedFullScreenContent");
        AdController adController = this.owner;
        adController.rewardLoading = false;
        adController.rewardedAd = null;
    }
}
