/*
 * Loads and shows three kinds of Google Mobile Ads for one activity: a banner in bannerView, an
 * interstitial and a rewarded interstitial. Load state is kept in the Loading flags and the held
 * ad references. Each flag is set before a request and cleared by the success or failure callback,
 * including those in RewardLoadCallback and RewardAdCallback, so a repeat call is skipped while a
 * request is pending. Pacing comes from AppPreferences: a stored counter of rewarded checks and
 * JSON ad options whose counts gate each kind of ad. MainActivity.ready, read through isAdFree,
 * turns banners and interstitials off. loadAd reruns the start-up sequence in RewardedLoadTask.
 */
package app.ads.control;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import app.config.AdConfig;
import app.rating.AppPreferences;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.rallaria.vpn.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdController {
    static final String TAG = "AdControl";
    /**
     * Every load and show uses this activity; isAdFree casts it to MainActivity, so it must be
     * one.
     */
    public final Activity activity;
    public AppPreferences adConfig;
    /**
     * Receives the outcome of each rewarded load: RewardLoadCallback passes TRUE on success and
     * FALSE on failure. Defaults to IgnoreResult.
     */
    public Function1<? super Boolean, Unit>  callback;
    /**
     * Loaded interstitial waiting to be shown; null while none is ready and after it has been
     * shown.
     */
    public InterstitialAd interstitialAd;
    /**
     * Set by RewardLoadCallback when a rewarded ad loads; RewardLoadCallback and RewardAdCallback
     * set it back to null.
     */
    public RewardedInterstitialAd rewardedAd;
    /**
     * Supplied by the caller; loadBannerAd does nothing while it is null.
     */
    public AdView bannerView;

    public AdController( Activity activity ) {
        this.activity = activity;
        this.callback = IgnoreResult.INSTANCE;
        this.adConfig = new AppPreferences(activity);
        this.bannerRetries = 5;
    }

    /**
     * Each flag is true while a request of that kind is in flight, so repeat calls are skipped,
     * and is cleared in the matching success and failure callbacks.
     */
    public boolean rewardLoading;
    public boolean bannerLoading;
    public boolean interstitialLoading;

    /**
     * Starts at 5 and drops by one on each failed banner load; the failure path hands this
     * controller to DismissRunnable.
     */
    public int bannerRetries;

    /**
     * Decides whether this is a rewarded turn and counts the check. It reads loadRequestCounter,
     * stores it plus one, and returns true when the old value is a multiple of the interval or
     * when getRequestBeforeInterstitialAd() is zero or less. With the default interval of 2,
     * counter values 0, 1, 2 and 3 give true, false, true, false. Every call advances the counter,
     * even when the caller ignores the result.
     */
    public final boolean shouldShowRewardInterstitial() {
        try {
            SharedPreferences sharedPreferences = adConfig.prefs;
            int requestCounter = sharedPreferences.getInt("loadRequestCounter", 0);
            // apply writes to disk later, but the in-memory preferences hold the new value at
            // once, so the next call reads it.
            adConfig.editor.putInt("loadRequestCounter", requestCounter + 1).apply();
            AdConfig adOptions = adConfig.getAdOptions();
            int showInterval = 2;
            // Equivalent to json != null && json.has(key); when the key is absent the interval
            // stays 2. getInt throws JSONException for a non-numeric value, and the catch below
            // rethrows it unchecked.
            if (!(adOptions.json == null || !adOptions.json.has("count_in_space_show_reward_interstitial"))) {
                JSONObject jo = adOptions.json;
                if (jo != null) {
                    showInterval = jo.getInt("count_in_space_show_reward_interstitial");
                }
            }
            // A configured interval of 0 makes the modulo throw ArithmeticException.
            return requestCounter % showInterval == 0 || adConfig.getAdOptions().getRequestBeforeInterstitialAd() <= 0;
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    /**
     * On an off turn cb is called with null at once. On a rewarded turn with no ad loaded, nothing
     * is shown and cb is not called. Each call advances the counter through
     * shouldShowRewardInterstitial.
     */
    public final void showRewardedAd( Function1<? super RewardItem,  Unit> cb) {
        AdController adController = this;
        if (!adController.shouldShowRewardInterstitial()) {
            cb.invoke(null);
        } else {
            RewardedInterstitialAd rewarded = adController.rewardedAd;
            if (rewarded != null) {
                // cb::invoke adapts cb into the SDK reward listener, so cb receives the RewardItem
                // when the user earns the reward.
                rewarded.show(adController.activity, cb::invoke);
            }
        }
    }

    /**
     * Returns MainActivity.ready; an activity of any other class makes the cast throw
     * ClassCastException. When true, banner and interstitial loading and showing are skipped.
     */
    public final boolean isAdFree() {
        return ((MainActivity) activity).ready;
    }

    /**
     * Requests one banner when the app is not ad-free, bannerView is set and no banner load is
     * pending. Each request spends one unit of request_bottom_banner_ad, which is saved back
     * through AppPreferences. For example, a stored 3 is saved as 2 before loadAd runs. At zero no
     * request is made.
     */
    public final void loadBannerAd() throws JSONException {
        if (!isAdFree() && bannerView != null && !bannerLoading) {
            bannerLoading = true;
            AdRequest adRequest = new AdRequest.Builder().build();
            AdView bannerView = this.bannerView;
            Intrinsics.checkNotNull(bannerView);
            CharSequence adUnitId = bannerView.getAdUnitId();
            // The unit id from the config is set only when the view has none, because an AdView
            // accepts its unit id once.
            if (adUnitId == null || adUnitId.length() == 0) {
                AdView bannerView2 = this.bannerView;
                Intrinsics.checkNotNull(bannerView2);
                bannerView2.setAdUnitId(this.adConfig.getAdOptions().getBottomBannerAdUnitId());
            }
            AdView bannerView3 = this.bannerView;
            Intrinsics.checkNotNull(bannerView3);
            // Keeps a size set beforehand, such as in layout XML; otherwise it uses the standard
            // 320x50 BANNER.
            if (bannerView3.getAdSize() == null) {
                AdView bannerView4 = this.bannerView;
                Intrinsics.checkNotNull(bannerView4);
                bannerView4.setAdSize(AdSize.BANNER);
            }

                if (this.adConfig.getAdOptions().getRequestBottomBannerAd() > 0) {
                    AdConfig adOptions = this.adConfig.getAdOptions();
                    int requestBottomBannerAd = this.adConfig.getAdOptions().getRequestBottomBannerAd() - 1;
                    adOptions.ensureJson();
                    JSONObject json = adOptions.json;
                    if (json != null) {
                        json.put("request_bottom_banner_ad", requestBottomBannerAd);
                    }

                    AppPreferences appPreferences = this.adConfig;
                    appPreferences.saveAdOptions(adOptions);
                    AdView bannerView5 = this.bannerView;
                    Intrinsics.checkNotNull(bannerView5);
                    // Replaced on every request, so only the most recent listener receives
                    // callbacks.
                    bannerView5.setAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            Intrinsics.checkNotNullParameter(adError, "adError");
                                // Cleared so that a later call to loadBannerAd can start a new
                                // request.
                                bannerLoading = false;
                                Log.w(TAG, Intrinsics.stringPlus("onAdFailedToLoad : ", adError.getMessage()));
                                Handler handler = new Handler(Looper.getMainLooper());
                                AdController adController = AdController.this;
                                adController.bannerRetries--;
                                // The Handler is bound to the main looper, so work posted through
                                // it runs on the UI thread, while the runnable itself starts on a
                                // fresh thread.
                                DismissRunnable dismissRunnable = new DismissRunnable(adController, handler);
                                new Thread(dismissRunnable).start();
                        }

                        @Override
                        public void onAdLoaded() {
                                Log.w(TAG, "Ad was loaded adViewBottom");
                                View bannerView = AdController.this.bannerView;
                                Intrinsics.checkNotNull(bannerView);
                                // The banner view becomes visible only once a banner has loaded.
                                bannerView.setVisibility(View.VISIBLE);
                                bannerLoading = false;
                        }

                        @Override
                        public void onAdClicked() {
                        }

                        @Override
                        public void onAdClosed() {
                        }

                        @Override
                        public void onAdOpened() {
                        }
                    });
                    AdView bannerView6 = this.bannerView;
                    Intrinsics.checkNotNull(bannerView6);
                    bannerView6.loadAd(adRequest);
                } else {
                    // When the budget is spent, no callback will clear the flag, so it is released
                    // here.
                    bannerLoading = false;
                }

        }
    }

    /**
     * Starts one interstitial load when the app is not ad-free, request_after_interstitial_ad is
     * above zero and no interstitial is already loading. z is passed on to the load callback.
     */
    public final void loadInterstitial(boolean z) throws JSONException {
            if (!isAdFree() && this.adConfig.getAdOptions().getRequestAfterInterstitialAd() > 0) {
                if(this.interstitialLoading) {
                    return;
                }
                this.interstitialLoading = true;
                AdConfig adOptions = adConfig.getAdOptions();
                int requestAfterInterstitialAd = this.adConfig.getAdOptions().getRequestAfterInterstitialAd();
                adOptions.ensureJson();
                JSONObject json = adOptions.json;
                if (json != null) {
                    json.put("request_after_interstitial_ad", requestAfterInterstitialAd);
                }
                AdRequest adRequest = new AdRequest.Builder().build();
                Activity activity = this.activity;
                // Fallback unit id, replaced by ad_unit_id_interstitial when the config has that
                // key.
                String adUnitId = "ca-app-pub-3940256099942544/1033173712";
                AdConfig adOptions2 = adConfig.getAdOptions();
                if (!(adOptions2.json == null || !adOptions2.json.has("ad_unit_id_interstitial"))) {
                    JSONObject jo = adOptions2.json;
                    if (jo != null) {
                        String configured = jo.getString("ad_unit_id_interstitial");
                        if (configured != null) {
                            adUnitId = configured;
                        }
                    }
                }
                // load returns at once; the callback runs later, after this method has returned.
                InterstitialAd.load(activity, adUnitId, adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        interstitialLoading = false;
                        Log.d(TAG, Intrinsics.stringPlus("onAdFailedToLoad InterstitialAd :", adError.getMessage()));
                        // InterstitialRetry runs on its own thread with a Handler on the main looper.
                        new Thread(new InterstitialRetry( AdController.this , new Handler(Looper.getMainLooper()))).start();
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd loaded) {
                        interstitialLoading = false;
                        Log.d(TAG, "Ad was loaded InterstitialAd.");
                        // Held here until showInterstitial shows it.
                        interstitialAd = loaded;
                        if (z) {
                            new Handler(Looper.getMainLooper()).postDelayed(EmptyRunnable.INSTANCE, 3000);
                        }
                    }
                });
                // Because load returns before its callback runs, this reads the interstitial held
                // when the method was called, if there is one.
                InterstitialAd current = this.interstitialAd;
                if (current != null) {
                    current.setFullScreenContentCallback(new FullScreenContentCallback() {
                        @Override
                        public void onAdShowedFullScreenContent() {
                            Log.d(TAG, "Ad showed fullscreen content.");
                            // The reference is dropped once the ad is shown, so the same ad is not
                            // shown twice.
                            interstitialAd = null;
                        }

                        @Override
                        public void onAdDismissedFullScreenContent() {
                            Log.d(TAG, "Ad was dismissed.");
                        }

                        @Override
                        public void onAdFailedToShowFullScreenContent(AdError adError) {
                            Log.d(TAG, "Ad failed to show.");
                        }
                    });
                }
            }
    }

    /**
     * Shows the held interstitial and drops it. If none is held, it starts a load with z set to
     * true so that a later call can show it. Skipped when the app is ad-free or
     * request_after_interstitial_ad is zero or less.
     */
    public final void showInterstitial() {
        try {
            if (!isAdFree() && this.adConfig.getAdOptions().getRequestAfterInterstitialAd() > 0) {
                InterstitialAd current = interstitialAd;
                if (current != null) {
                    current.show(activity);
                    AdConfig adOptions = adConfig.getAdOptions();
                    int requestAfterInterstitialAd = this.adConfig.getAdOptions().getRequestAfterInterstitialAd();
                    adOptions.ensureJson();
                    JSONObject json = adOptions.json;
                    if (json != null) {
                        json.put("request_after_interstitial_ad", requestAfterInterstitialAd);
                    }
                    interstitialAd = null;
                    return;
                }
                loadInterstitial(true);
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original exception propagates unchanged. T is
        // inferred as RuntimeException at each call site, which lets callers write throw
        // rethrow(e) without a throws clause.
        throw (T) thrown;
    }

    /**
     * Reloads after a disconnect: the rewarded ad on a rewarded turn, then the banner and the
     * interstitial, as after SDK initialisation.
     */
    public final void loadAd() {
        // The InitializationStatus argument is null; onInitializationComplete does not read it.
        new RewardedLoadTask(this).onInitializationComplete(null);
    }
}
