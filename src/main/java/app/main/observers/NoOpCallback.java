/*
 * Volley success listener that ignores every response; it holds no state, so the single shared
 * INSTANCE serves all callers.
 */
package app.main.observers;

import com.android.volley.Response;
import com.rallaria.vpn.ui.main.MainFragment;

public final class NoOpCallback implements Response.Listener {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    @Override // Response.Listener
    public final void onResponse(Object value) {
        int defaultIndex = MainFragment.DEFAULT_INDEX;
    }
}
