package app.rating;

import android.util.Log;

import m2.y_2;
import y6.l_2;
import app.util.collections.d_2;
import app.util.collections.e_2;

public final class RewardedAdShownCallback extends d_2 implements l_2 {
    public final e_2 state;
    public final l_2<Boolean, s6.e_2> callback;

    public RewardedAdShownCallback(e_2 state, l_2<? super Boolean, s6.e_2> callback) {
        super(1);
        this.state = state;
        this.callback = (l_2<Boolean, s6.e_2>) callback;
    }

    @Override
    public Object c(Object obj) {
        t2.a_2 reward = (t2.a_2) obj;
        Log.w("MainActivity", y_2.f("rewardedInterstitialAd show : ", reward));
        e_2 shown = this.state;
        if (!shown.h) {
            shown.h = true;
            this.callback.c(Boolean.TRUE);
        }
        return s6.e_2.a;
    }
}
