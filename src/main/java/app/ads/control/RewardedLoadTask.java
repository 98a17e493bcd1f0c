/*
 * Starts every kind of ad load once the Mobile Ads SDK reports initialisation, and again from
 * AdController.loadAd. On a rewarded turn with no rewarded load pending and a positive
 * getRequestBeforeInterstitialAd(), it requests a rewarded interstitial whose result goes to
 * RewardLoadCallback. It then always calls loadBannerAd and loadInterstitial(false), each of which
 * applies its own gates. JSONException from any step is rethrown unchecked.
 */
package app.ads.control;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;

import app.config.AdConfig;

import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class RewardedLoadTask implements OnInitializationCompleteListener {
    public final AdController owner;

    public RewardedLoadTask( AdController owner) {
        this.owner = owner;
    }

    @Override
    public final void  onInitializationComplete(final InitializationStatus it) {
        try {
            AdController adController = this.owner;
            Intrinsics.checkNotNullParameter(adController, "this$0");

            // Reduces to shouldShowRewardInterstitial() && !rewardLoading. The counter check runs
            // first, so it advances the counter even while a load is pending.
            if (adController.shouldShowRewardInterstitial() && !adController.rewardLoading && (!adController.rewardLoading || adController.rewardedAd == null )) {
                // Set before the budget check and released below when the budget is zero or less,
                // so the flag is not left set when no request is made.
                adController.rewardLoading = true;
                if (adController.adConfig.getAdOptions().getRequestBeforeInterstitialAd() > 0) {
                    final Activity currentActivity = adController.activity;
                    AdConfig adOptions = adController.adConfig.getAdOptions();

                    // Fallback unit id, replaced by ad_unit_id_reward_interstitial when the config
                    // has that key.
                    String adUnitId = "ca-app-pub-3940256099942544/5354046379";
                    if (adOptions.json != null && adOptions.json.has("ad_unit_id_reward_interstitial")) {
                        JSONObject jo = adOptions.json;
                        if (jo != null) {
                            String string = jo.getString("ad_unit_id_reward_interstitial");
                            if (string != null) {
                                adUnitId = string;
                            }
                        }
                    }

                    AdRequest adRequest = new AdRequest.Builder().build();
                    final RewardLoadCallback loadCallback = new RewardLoadCallback(adController);
                    RewardedInterstitialAd.load(currentActivity, adUnitId, adRequest, loadCallback);

                } else {
                    adController.rewardLoading = false;
                }
            }

            adController.loadBannerAd();
            adController.loadInterstitial(false);
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
