package app.rating;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.rallaria.vpn.ui.mylocation.MyLocationFragment;

import kotlin.jvm.functions.Function1;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One class backs three callbacks. The review listeners need a RateAppHelper target, and onResponse
 * needs a Function1 target. Each method casts target, so an instance only suits the methods
 * matching its constructor.
 */
public final class RatingActionHandler implements OnFailureListener, OnCompleteListener, Response.Listener {
    public final Object target;

    public RatingActionHandler(RateAppHelper rateAppHelper, int i) {
        this.target = rateAppHelper;
    }

    public RatingActionHandler(Function1 callback) {
        this.target = callback;
    }

    /**
     * Saves the don't-show-again flag so the prompt is not offered again, then thanks the user.
     * This also runs when a no-op review showed nothing.
     */
    @Override
    public final void onComplete(Task task) {
        RateAppHelper rateAppHelper = (RateAppHelper) this.target;
        SharedPreferences.Editor editor = rateAppHelper.prefsEditor;
        if (editor != null) {
            editor.putBoolean("dontshowagain", true);
            rateAppHelper.prefsEditor.apply();
        }
        Toast.makeText(rateAppHelper.activity, "Review Completed, Thank You!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFailure(Exception exc) {
        RateAppHelper rateAppHelper = (RateAppHelper) this.target;
        Toast.makeText(rateAppHelper.activity, "Rating Failed", Toast.LENGTH_SHORT).show();
    }

    /**
     * Parses a location JSON string and passes a LocationInfo to the callback. Every listed key is
     * required. A missing key throws JSONException, which is rethrown unchecked, and the callback
     * is not called.
     */
    @Override
    public final void onResponse(Object obj) {
        try {
            Object obj2 = this.target;
            Function1 callback = (Function1) obj2;
            JSONObject jSONObject = new JSONObject((String) obj);
            String string = jSONObject.getString("country");
            String string2 = jSONObject.getString("city");
            String string3 = jSONObject.getString("countryCode");
            double d = jSONObject.getDouble("lat");
            double d2 = jSONObject.getDouble("lon");
            String string4 = jSONObject.getString("regionName");
            String string5 = jSONObject.getString("timezone");
            String string6 = jSONObject.getString("isp");
            String string7 = jSONObject.getString("query");
            // The full JSON text is kept alongside the parsed fields.
            String jSONObject2 = jSONObject.toString();
            callback.invoke(new MyLocationFragment.LocationInfo(string, string2, string3, d, d2, string4, string5, string6, string7, jSONObject2));
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
