package app.main.observers;

import app.functions.Callback;
import app.util.collections.ArityLambda;

import com.rallaria.vpn.ui.main.MainFragment;

/**
 * Arity-1 callback. A true input disconnects the VPN. The result is TRUE for either input, and a
 * null input throws on unboxing.
 */
public final class FragmentLocationCallback extends ArityLambda implements Callback {
    public final MainFragment fragment;

    public FragmentLocationCallback(MainFragment mainFragment) {
        super(1);
        this.fragment = mainFragment;
    }

    @Override // app.functions.Callback
    public final Object invoke(Object value) {
        if (((Boolean) value).booleanValue()) {
            this.fragment.disconnectVpn();
            return Boolean.TRUE;
        }
        return Boolean.TRUE;
    }
}
