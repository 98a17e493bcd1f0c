/*
 * Runnable holding a fragment, a boolean and a checkbox listener; it flips the fragment's
 * select-all CheckBox to the inverse of that boolean and then reinstalls the listener. Each step
 * rereads fragment.binding and skips quietly when the binding or its chAll box is null.
 */
package app.wellelix;

import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.rallaria.vpn.ui.wellelix.WelleLixFragment;

import app.binding.FragmentSmartProxyBinding;

import kotlin.jvm.internal.Intrinsics;
public final class CheckRestoreRunnable implements Runnable {
    public final WelleLixFragment fragment;
    public final boolean checked;
    public final CompoundButton.OnCheckedChangeListener listener;

    public CheckRestoreRunnable(WelleLixFragment welleLixFragment, boolean checked, CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.fragment = welleLixFragment;
        this.checked = checked;
        this.listener = onCheckedChangeListener;
    }

    // Sets the select-all box to the opposite state without firing its listener.
    @Override
    public final void run() {
        WelleLixFragment fragment = this.fragment;
        boolean checked = this.checked;
        CompoundButton.OnCheckedChangeListener listener = this.listener;
        // Throws NullPointerException if the captured fragment or listener is null.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(listener, "$onCheckChangeListener");
        FragmentSmartProxyBinding binding = fragment.binding;
        CheckBox box = null;
        if (binding != null) {
            CheckBox checkAll = binding.chAll;
            if (checkAll != null) {
                // Detaching first means the setChecked below does not reach the listener.
                checkAll.setOnCheckedChangeListener(null);
            }
        }
        FragmentSmartProxyBinding binding1 = fragment.binding;
        if (binding1 != null) {
            box = binding1.chAll;
        }
        if (box != null) {
            box.setChecked(!checked);
        }
        FragmentSmartProxyBinding binding2 = fragment.binding;
        if (binding2 != null) {
            CheckBox checkAll = binding2.chAll;
            if (checkAll != null) {
                // Reattached only after setChecked so later user taps reach the given listener
                // again.
                checkAll.setOnCheckedChangeListener(listener);
            }
        }
    }
}
