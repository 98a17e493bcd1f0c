/*
 * Finishes the in-app review flow and parses a location lookup response. onComplete records
 * "dontshowagain" and thanks the user, while onFailure shows a failure toast. onResponse reads
 * fixed keys from a JSON string and passes a LocationInfo to the callback.
 */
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

    /**
     * The int is not stored, so both values ReviewCompleteListener passes behave the same.
     */
    public RatingActionHandler(RateAppHelper rateAppHelper, int i) {
        this.target = rateAppHelper;
    }

    public RatingActionHandler(Function1 callback) {
        this.target = callback;
    }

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

    @Override
    public final void onResponse(Object obj) {
        try {
            Function1 callback = (Function1) this.target;
            // obj must be a String holding a JSON object; a missing key throws before the
            // callback, so the callback is never called with partial data.
            JSONObject json = new JSONObject((String) obj);
            String country = json.getString("country");
            String city = json.getString("city");
            String countryCode = json.getString("countryCode");
            double lat = json.getDouble("lat");
            double lon = json.getDouble("lon");
            String regionName = json.getString("regionName");
            String timezone = json.getString("timezone");
            String isp = json.getString("isp");
            // The "query" value is passed in the ip position.
            String ip = json.getString("query");
            // raw is the object re-serialized, so key order and spacing can differ from the
            // response text.
            String raw = json.toString();
            callback.invoke(new MyLocationFragment.LocationInfo(country, city, countryCode, lat, lon, regionName, timezone, isp, ip, raw));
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
