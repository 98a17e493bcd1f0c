package app.rating;


import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import android.app.Activity;
import android.os.RemoteException;
import android.view.View;
import android.widget.FrameLayout;

import com.rallaria.vpn.MainActivity;

import app.ads.control.AdController;
import app.ads.control.RewardedLoadTask;
import j3.bm;
import j3.kp;
import j3.lo;
import j3.mo;
import j3.p50;
import j3.qe0;
import j3.qp;
import j3.zx;
import j3.zy0;

public final class AdBannerSetup extends Lambda implements Function0 {
    public final MainActivity activity;

    @Override // y6.Function0
    public Object invoke() {
        MainActivity.sendStateToFragment(this.activity, true, null);
        MainActivity mainActivity = this.activity;
        mainActivity.consentHelper = new f2.h_2(mainActivity);
        View adView = this.activity.consentHelper;
        if (adView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adViewBottom");
            throw null;
        }
        adView.setVisibility(this.activity.ready ? 0 : 8);
        com.google.android.gms.ads.b_2 adView2 = this.activity.consentHelper;
        if (adView2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adViewBottom");
            throw null;
        }
        adView2.setAdSize(f2.f_2.h);
        com.google.android.gms.ads.b_2 adView3 = this.activity.consentHelper;
        if (adView3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adViewBottom");
            throw null;
        }
        adView3.setAdUnitId(this.activity.getSharedPreference().getAdOptions().getBottomBannerAdUnitId());
        AdController adControl = this.activity.getAdControl();
        f2.h_2 adView4 = this.activity.consentHelper;
        if (adView4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adViewBottom");
            throw null;
        }
        adControl.bannerView = adView4;
        FrameLayout frameLayout = (FrameLayout) this.activity.findViewById(com.rallaria.vpn.R.id.adViewBottomLayout);
        f2.h_2 adView5 = this.activity.consentHelper;
        if (adView5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("adViewBottom");
            throw null;
        }
        frameLayout.addView(adView5);
        AdController adControl2 = this.activity.getAdControl();
        Activity adActivity = adControl2.activity;
        RewardedLoadTask rewardedLoadTask = new RewardedLoadTask(adControl2);
        // Initialize the Mobile Ads SDK once; later callers are queued or notified directly
        mo manager = mo.a();
        synchronized (manager.b) {
            if (manager.d_4) {
                mo.a().a.add(rewardedLoadTask);
            } else if (manager.e) {
                rewardedLoadTask.a(manager.c());
            } else {
                manager.d_4 = true;
                mo.a().a.add(rewardedLoadTask);
                if (adActivity == null) {
                    throw new IllegalArgumentException("Context cannot be null.");
                }
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (zy0.j == null) {
                        zy0.j = new zy0(5);
                    }
                    zy0.j.d(adActivity, null);
                    manager.d(adActivity);
                    manager.c.U1(new lo(manager));
                    manager.c.l1(new zx());
                    manager.c.b();
                    manager.c.Q1(null, new g3.b_2<>(null));
                    manager.f.getClass();
                    manager.f.getClass();
                    qp.a(adActivity);
                    kp<Boolean> flag = qp.i3;
                    if (!bm.d.c.a(flag).booleanValue() && !manager.b().endsWith("0")) {
                        d.h_2.n("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        manager.g = new qe0(manager);
                        p50.b.post(new y1.q_2(manager, rewardedLoadTask));
                    }
                } catch (RemoteException e) {
                    d.h_2.r("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public AdBannerSetup(MainActivity mainActivity) {
        super(0);
        this.activity = mainActivity;
    }

}
