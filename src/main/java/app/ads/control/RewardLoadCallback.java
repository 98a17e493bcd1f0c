/*
 * Receives the result of a rewarded interstitial load started by RewardedLoadTask and records it
 * on the owning AdController. On failure it reports FALSE to owner.callback and clears the load
 * state. On success it stores the ad, clears rewardLoading and reports TRUE, then attaches a
 * RewardAdCallback so that showing or failing to show resets the state again.
 */
package app.ads.control;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAdLoadCallback;

import kotlin.jvm.internal.Intrinsics;

public final class RewardLoadCallback extends RewardedInterstitialAdLoadCallback {
    public final AdController owner;

    public RewardLoadCallback( AdController owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void  onAdFailedToLoad(LoadAdError error) {
        this.owner.callback.invoke(Boolean.FALSE);
        Log.e(AdController.TAG, "onAdFailedToLoad  loadAdRewardedAd " + error.getMessage() + " , " + error.getCode() + " , " + error.getDomain());
        AdController adController = this.owner;
        adController.rewardLoading = false;
        adController.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(RewardedInterstitialAd ad) {

        this.owner.rewardLoading = false;
        Log.w(AdController.TAG, "Ad was loaded RewardedAd");
        AdController adController = this.owner;
        adController.rewardedAd = ad;
        adController.callback.invoke(Boolean.TRUE);
        RewardedInterstitialAd loadedAd = this.owner.rewardedAd;
        // rewardedAd is read again after the callback has run; checkNotNull throws if the callback
        // cleared it.
        Intrinsics.checkNotNull(loadedAd);
        loadedAd.setFullScreenContentCallback(new RewardAdCallback(this.owner));
    }
}
