/*
 * Reacts to a failed Volley request on the premium screen by writing the error into the result
 * text, hiding the progress bar and showing the result text.
 */
package app.premium;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.rallaria.vpn.ui.premium.PremiumFragment;

/** Handles request errors on the premium screen. */
public final class PremiumErrorListener implements Response.ErrorListener {

    /** Which request this listener serves; every kind is handled the same way. */
    public final int kind;
    public final PremiumFragment fragment;

    public PremiumErrorListener(PremiumFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // binding is checked before each view is used because it may be null once the fragment's
        // view is gone; a null binding skips that step.
        TextView txtMsg = fragment.binding != null
                ? fragment.binding.tvResult
                : null;
        if (txtMsg != null) {
            // A missing networkResponse is concatenated as the text null.
            txtMsg.setText("That didn't work!  " + error.getMessage() + " , " + error.networkResponse);
        }

        ProgressBar progressBar = fragment.binding != null
                ? fragment.binding.pb
                : null;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        TextView txtMsg2 = fragment.binding != null
                ? fragment.binding.tvResult
                : null;
        if (txtMsg2 != null) {
            txtMsg2.setVisibility(View.VISIBLE);
        }
    }
}
