/*
 * Handles the order request's reply by hiding the progress bar and result text, then logging and
 * parsing the body as JSON. Once parsed, it stores the flag on the activity and toasts when res is
 * 1; otherwise it shows the server's msg in the result text.
 */
package app.premium;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.rallaria.vpn.MainActivity;
import com.rallaria.vpn.ui.premium.PremiumFragment;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success callback for the order request: stores the flag on MainActivity and shows the result.
 */
public final class PremiumSuccessListener implements Response.Listener {

    public final PremiumFragment fragment;
    /**
     * Copied into MainActivity.ready whenever the reply parses as a JSON object, whatever res
     * holds.
     */
    public final boolean premiumFlag;

    public PremiumSuccessListener(PremiumFragment fragment, boolean premiumFlag) {
        this.fragment = fragment;
        this.premiumFlag = premiumFlag;
    }

    @Override
    public final void onResponse(Object responseObj) {
        // The cast expects the request to deliver its body as a String; any other type throws
        // ClassCastException here.
        String responseJson = (String) responseObj;

        ProgressBar progressBar = fragment.binding != null
                ? (ProgressBar) fragment.binding.pb
                : null;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        TextView messageView = fragment.binding != null
                ? (TextView) fragment.binding.tvResult
                : null;
        if (messageView != null) {
            messageView.setVisibility(View.GONE);
        }

        try {
            Log.w("PremiumFragment", "responseJson : " + responseJson);
            JSONObject response = new JSONObject(String.valueOf(responseJson));

            // set before the result is checked, whatever it is
            ((MainActivity) fragment.requireActivity()).ready = premiumFlag;

            // A missing or non-integer res throws JSONException, caught below, after ready has
            // already been set.
            int success = response.getInt("res");
            if (success == 1) {
                Toast.makeText(fragment.requireContext(), "buy order successfully", Toast.LENGTH_SHORT).show();
            } else {
                TextView tv = fragment.binding != null
                        ? (TextView) fragment.binding.tvResult
                        : null;
                if (tv != null) {
                    tv.setVisibility(View.VISIBLE);
                }

                tv = fragment.binding != null
                        ? (TextView) fragment.binding.tvResult
                        : null;
                if (tv != null) {
                    // getString throws if msg is absent, leaving the result text visible with
                    // whatever text it held before.
                    tv.setText(response.getString("msg"));
                }
            }
        } catch (JSONException e) {
            // JSON errors are only printed, so the user sees no message for them.
            e.printStackTrace();
        }
    }
}
