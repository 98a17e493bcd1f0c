/*
 * Routes a view click to one action chosen by the type code its constructor stores: cancel a
 * LoadingDialog, dismiss a plain Dialog, toggle a checkbox, or navigate up from one of three
 * fragments. The constructor overload is picked at compile time from the argument's static type. A
 * LoadingDialog held as a Dialog therefore gets the dismiss branch, which skips the cancelable and
 * foreground checks.
 */
package app.ads.control;

import android.app.Dialog;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.rallaria.vpn.R;
import com.rallaria.vpn.ui.ProfileFragment;
import com.rallaria.vpn.ui.premium.PremiumFragment;
import com.rallaria.vpn.ui.wellelix.WelleLixFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * One click listener for several targets. The constructor sets type, which picks the branch: 0
 * LoadingDialog, 1 ProfileFragment, 2 PremiumFragment, 3 Dialog, 4 View, 5 WelleLixFragment.
 */
public final class ClickHandler implements View.OnClickListener {

    /**
     * Stored as Object and cast back in onClick according to type.
     */
    public final Object target;
    public final int type;

    public ClickHandler(LoadingDialog target) {
        this.type = 0;
        this.target = target;
    }

    public ClickHandler(Dialog target) {
        this.type = 3;
        this.target = target;
    }

    public ClickHandler(View target) {
        this.type = 4;
        this.target = target;
    }

    public ClickHandler(ProfileFragment target) {
        this.type = 1;
        this.target = target;
    }

    public ClickHandler(PremiumFragment target) {
        this.type = 2;
        this.target = target;
    }

    public ClickHandler(WelleLixFragment target) {
        this.type = 5;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Only the constructors set type, and they use 0 to 5, so the default branch is reached
        // only for 5.
        switch (type) {
            case 0 -> {
                LoadingDialog dialog = (LoadingDialog) target;
                int index = LoadingDialog.DEFAULT_INDEX;
                // Throws NullPointerException if the handler was built with a null target.
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                // A tap cancels only a cancelable dialog, and LoadingDialog.cancel also requires
                // MainActivity.isForeground.
                if (dialog.cancelable) {
                    dialog.cancel();
                }
                return;
            }
            case 3 -> {
                Dialog dialog = (Dialog) target;
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                dialog.dismiss();
                return;
            }
            default -> {
                WelleLixFragment fragment = (WelleLixFragment) target;
                int flag = WelleLixFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Pops one level off the fragment's navigation back stack.
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            }

            case 1 -> {
                ProfileFragment fragment = (ProfileFragment) target;
                int position = ProfileFragment.DEFAULT_POSITION;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            }
            case 2 -> {
                PremiumFragment fragment = (PremiumFragment) target;
                int state = PremiumFragment.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // Same navigate-up action as the other fragment branches, applied to the
                // PremiumFragment target.
                NavHostFragment.findNavController(fragment).navigateUp();
                return;
            }
            case 4 -> {
                View view = (View) target;
                // Flips the checkbox with id ch inside the target view, whichever view was
                // clicked. A missing checkbox makes the cast result null and the call throw
                // NullPointerException.
                Intrinsics.checkNotNullParameter(view, "$view");
                ((MaterialCheckBox) view.findViewById(R.id.ch))
                        .setChecked(!((MaterialCheckBox) view.findViewById(R.id.ch)).isChecked());
                return;
            }
        }
    }
}
