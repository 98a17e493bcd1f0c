/*
 * Dismisses the activity's rewarded-ad progress dialog, held in its serverAdapter field, whatever
 * Boolean it receives. A null argument throws a NullPointerException when it is unboxed. A null
 * dialog field throws an uninitialized-property exception named progressDialogRewardedAd instead
 * of dismissing.
 */
package app.rating;

import android.app.Dialog;

import com.rallaria.vpn.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ProgressDialogDismissCallback extends Lambda implements Function1 {
    public final MainActivity activity;

    public ProgressDialogDismissCallback(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        Dialog dialog = this.activity.serverAdapter;
        if (dialog != null) {
            dialog.dismiss();
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressDialogRewardedAd");
        throw null;
    }
}
