package app.rating;

import android.content.DialogInterface;

import app.util.collections.BooleanBox;

import callbacks.Callback;

import com.rallaria.vpn.MainActivity;

/**
 * Calls the callback with TRUE on the first cancel only. When the BooleanBox is shared with a
 * dismiss handler, the callback fires at most once between them.
 */
public final class CancelListenerHandler implements DialogInterface.OnCancelListener {
    public final BooleanBox listenerCalled;
    public final Callback listener;

    public CancelListenerHandler(BooleanBox booleanBox, Callback callback) {
        this.listenerCalled = booleanBox;
        this.listener = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        BooleanBox booleanBox = this.listenerCalled;
        Callback callback = this.listener;
        MainActivity mainActivity = MainActivity.instance;
        if (!booleanBox.value) {
            booleanBox.value = true;
            callback.invoke(Boolean.TRUE);
        }
    }
}
