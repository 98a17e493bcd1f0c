package app.rating;

import android.app.Dialog;

import com.rallaria.vpn.MainActivity;

import m2.y_2;
import s6.e_2;
import y6.l_2;
import app.util.collections.d_2;

public final class ProgressDialogDismissCallback extends d_2 implements l_2 {
    public final MainActivity activity;

    public ProgressDialogDismissCallback(MainActivity mainActivity) {
        super(1);
        this.activity = mainActivity;
    }

    @Override
    public Object c(Object obj) {
        ((Boolean) obj).booleanValue();
        Dialog dialog = this.activity.serverAdapter;
        if (dialog != null) {
            dialog.dismiss();
            return e_2.a;
        }
        y_2.g("progressDialogRewardedAd");
        throw null;
    }
}
