package app.rating;

import android.content.DialogInterface;

import com.rallaria.vpn.MainActivity;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * Calls the callback with TRUE on the first cancel only. When the Ref.BooleanRef is shared with a
 * dismiss handler, the callback fires at most once between them.
 */
public final class CancelListenerHandler implements DialogInterface.OnCancelListener {
    public final Ref.BooleanRef listenerCalled;
    public final Function1 listener;

    public CancelListenerHandler(Ref.BooleanRef booleanBox, Function1 callback) {
        this.listenerCalled = booleanBox;
        this.listener = callback;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        Ref.BooleanRef booleanBox = this.listenerCalled;
        Function1 callback = this.listener;
        MainActivity mainActivity = MainActivity.instance;
        if (!booleanBox.element) {
            booleanBox.element = true;
            callback.invoke(Boolean.TRUE);
        }
    }
}
