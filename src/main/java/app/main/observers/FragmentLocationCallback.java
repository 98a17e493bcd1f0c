/*
 * Kotlin one-argument function that disconnects the fragment's VPN when given true and does
 * nothing when given false; both paths return Boolean.TRUE.
 */
package app.main.observers;

import com.rallaria.vpn.ui.main.MainFragment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FragmentLocationCallback extends Lambda implements Function1 {
    public final MainFragment fragment;

    public FragmentLocationCallback(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override // Function1
    public final Object invoke(Object value) {
        // The argument must be a non-null Boolean, because unboxing null throws
        // NullPointerException.
        if (((Boolean) value).booleanValue()) {
            this.fragment.disconnectVpn();
            return Boolean.TRUE;
        }
        return Boolean.TRUE;
    }
}
