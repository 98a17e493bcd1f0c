package app.rating;

import android.content.DialogInterface;

import app.util.collections.BooleanBox;

import callbacks.Callback;

import com.rallaria.vpn.MainActivity;

/**
 * Calls the callback with TRUE on the first dismiss only. Sharing the BooleanBox with a cancel
 * handler keeps it to a single call when a dialog is both cancelled and dismissed.
 */
public final class DismissListenerHandler implements DialogInterface.OnDismissListener {
    public final BooleanBox listenerCalled;
    public final Callback listener;

    public DismissListenerHandler(BooleanBox booleanBox, Callback callback) {
        this.listenerCalled = booleanBox;
        this.listener = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        BooleanBox booleanBox = this.listenerCalled;
        Callback callback = this.listener;
        MainActivity mainActivity = MainActivity.instance;
        if (!booleanBox.value) {
            booleanBox.value = true;
            callback.invoke(Boolean.TRUE);
        }
    }
}
