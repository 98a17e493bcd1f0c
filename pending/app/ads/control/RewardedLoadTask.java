package app.ads.control;


import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.os.RemoteException;

import adinternal.BuiltRequest;
import adinternal.LoadResultForwarder;
import adinternal.RequestMapper;
import adinternal.RequestParams;
import adinternal.RewardedLoader;
import adinternal.RewardedService;

import app.config.AdConfig;

import com.google.android.gms.common.internal.Preconditions;

import initialization.InitListener;
import initialization.InitStatus;

import app.util.AdLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs after ad SDK initialization: it may start a rewarded interstitial load, then always
 * requests the banner and the interstitial.
 */
public final class RewardedLoadTask implements InitListener {
    public final AdController owner;

    public RewardedLoadTask( AdController owner) {
        this.owner = owner;
    }

    @Override
    public final void  onInitializationComplete(final InitStatus it) {
        try {
            AdController adController = this.owner;
            Intrinsics.checkNotNullParameter(adController, "this$0");

            // shouldShowRewardInterstitial increments the stored request counter on every call, so
            // this check itself advances the count. rewardLoading keeps a second load from
            // starting while one is in flight.
            if (adController.shouldShowRewardInterstitial() && !adController.rewardLoading && (!adController.rewardLoading || adController.rewardedAd == null )) {
                adController.rewardLoading = true;
                // A non-positive request_before_interstitial_ad skips the rewarded load.
                if (adController.adConfig.getAdOptions().getRequestBeforeInterstitialAd() > 0) {
                    final Activity currentActivity = adController.activity;
                    AdConfig adOptions = adController.adConfig.getAdOptions();

                    // Default ad unit, used when the remote options have no
                    // ad_unit_id_reward_interstitial key.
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

                    RequestParams build = new RequestParams();
                    build.testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");

                    BuiltRequest adRequest = new BuiltRequest(build);
                    final RewardLoadCallback loadCallback = new RewardLoadCallback(adController);

                    Preconditions.checkNotNull(currentActivity, "Context cannot be null.");
                    Preconditions.checkNotNull(adUnitId, "AdUnitId cannot be null.");
                    Preconditions.checkNotNull(loadCallback , "LoadCallback cannot be null.");
                    RewardedLoader loader = new RewardedLoader(currentActivity, adUnitId);
                    try {
                        RewardedService service = loader.service;
                        // With no service on the loader, no load is sent and loadCallback is never
                        // called.
                        if (service != null) {
                            service.load(RequestMapper.INSTANCE.map(loader.context, adRequest), new LoadResultForwarder(loadCallback, loader));
                        }
                    } catch (RemoteException e2) {
                        AdLogger.error("#007 Could not call remote method.", e2);
                    }

                }
            }

            // Runs whether or not a rewarded load was started.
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
