/*
 * Receives a RewardItem, logs it, and passes true to the wrapped callback only the first time. The
 * shared BooleanRef records that it has fired, so repeated reward events, or a flag already set by
 * another holder, cause no further callback.
 */
package app.rating;

import android.util.Log;

import com.google.android.gms.ads.rewarded.RewardItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class RewardedAdShownCallback extends Lambda implements Function1 {
    public final Ref.BooleanRef state;
    public final Function1<Boolean, Unit> callback;

    public RewardedAdShownCallback(Ref.BooleanRef state, Function1<? super Boolean, Unit> callback) {
        super(1);
        this.state = state;
        this.callback = (Function1<Boolean, Unit>) callback;
    }

    @Override
    public Object invoke(Object obj) {
        RewardItem reward = (RewardItem) obj;
        Log.w("MainActivity", Intrinsics.stringPlus("rewardedInterstitialAd show : ", reward));
        Ref.BooleanRef shown = this.state;
        if (!shown.element) {
            // The flag is set before the callback runs, so a call back into this method from
            // inside the callback does not fire twice.
            shown.element = true;
            this.callback.invoke(Boolean.TRUE);
        }
        return Unit.INSTANCE;
    }
}
