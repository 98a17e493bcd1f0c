package app.main.observers;

import app.network.ApiCallbacks;

import com.rallaria.vpn.ui.main.MainFragment;

/**
 * Shared stateless success callback for calls whose reply is not needed. Every response is
 * ignored.
 */
public final class NoOpCallback implements ApiCallbacks.SuccessCallback {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override // app.network.ApiCallbacks.SuccessCallback
    public final void onResponse(Object value) {
        int defaultIndex = MainFragment.DEFAULT_INDEX;
    }
}
