/*
 * Builds and attaches the bottom banner ad when invoked as a no-argument callback. It first sends
 * a true state with no message to the fragment. It then creates an AdView in the activity's
 * consentHelper field and sets its visibility from the activity's ready flag, its banner size and
 * its unit id from the stored ad options. The view is handed to the ad controller and added to the
 * bottom layout. Last, it starts Mobile Ads SDK initialization with a RewardedLoadTask built on
 * the same controller as the completion listener.
 */
package app.rating;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.rallaria.vpn.MainActivity;

import app.ads.control.AdController;
import app.ads.control.RewardedLoadTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AdBannerSetup extends Lambda implements Function0 {
    public final MainActivity activity;

    @Override // Function0
    public Object invoke() {
        MainActivity.sendStateToFragment(this.activity, true, null);
        MainActivity mainActivity = this.activity;
        // This replaces any earlier banner in the field. Each later step reads the field back and
        // throws an uninitialized-property exception named adViewBottom if it is null.
        mainActivity.consentHelper = new AdView(mainActivity);
        View adView = this.activity.consentHelper;
        if (adView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adViewBottom");
            throw null;
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so the banner is shown only when the activity's
        // ready flag is set.
        adView.setVisibility(this.activity.ready ? 0 : 8);
        AdView adView2 = this.activity.consentHelper;
        if (adView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adViewBottom");
            throw null;
        }
        adView2.setAdSize(AdSize.BANNER);
        AdView adView3 = this.activity.consentHelper;
        if (adView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adViewBottom");
            throw null;
        }
        // The unit id comes from AppPreferences.getAdOptions, which parses the saved ad_options
        // JSON again on every call.
        adView3.setAdUnitId(this.activity.getSharedPreference().getAdOptions().getBottomBannerAdUnitId());
        AdController adControl = this.activity.getAdControl();
        AdView adView4 = this.activity.consentHelper;
        if (adView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adViewBottom");
            throw null;
        }
        adControl.bannerView = adView4;
        // If the layout has no view with this id, findViewById returns null and the addView call
        // below throws a NullPointerException.
        FrameLayout frameLayout = (FrameLayout) this.activity.findViewById(com.rallaria.vpn.R.id.adViewBottomLayout);
        AdView adView5 = this.activity.consentHelper;
        if (adView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adViewBottom");
            throw null;
        }
        frameLayout.addView(adView5);
        AdController adControl2 = this.activity.getAdControl();
        // The SDK is initialized with the controller's own activity, not with this.activity.
        Activity adActivity = adControl2.activity;
        RewardedLoadTask rewardedLoadTask = new RewardedLoadTask(adControl2);
        // Initialize the Mobile Ads SDK once; later callers are queued or notified directly
        MobileAds.initialize(adActivity, rewardedLoadTask);
        return Unit.INSTANCE;
    }

    public AdBannerSetup(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

}
