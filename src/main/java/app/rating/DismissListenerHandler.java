package app.rating;

import android.content.DialogInterface;

import com.rallaria.vpn.MainActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Calls the callback with TRUE on the first dismiss only. Sharing the Ref.BooleanRef with a cancel
 * handler keeps it to a single call when a dialog is both cancelled and dismissed.
 */
public final class DismissListenerHandler implements DialogInterface.OnDismissListener {
    public final Ref.BooleanRef listenerCalled;
    public final Function1 listener;

    public DismissListenerHandler(Ref.BooleanRef booleanBox, Function1 callback) {
        this.listenerCalled = booleanBox;
        this.listener = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Ref.BooleanRef booleanBox = this.listenerCalled;
        Function1 callback = this.listener;
        MainActivity mainActivity = MainActivity.instance;
        if (!booleanBox.element) {
            booleanBox.element = true;
            callback.invoke(Boolean.TRUE);
        }
    }
}
