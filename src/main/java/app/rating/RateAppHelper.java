/*
 * Holds what the rating flow needs: the activity used for dialogs and toasts, a fragment manager,
 * and the private "apprater" preferences. The preferences editor is created once at construction.
 * Other classes write "dontshowagain" through that editor.
 */
package app.rating;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.fragment.app.FragmentManager;

public final class RateAppHelper {
    public final Activity activity;
    public final FragmentManager fragmentManager;
    public final SharedPreferences prefs;
    public final SharedPreferences.Editor prefsEditor;

    public RateAppHelper(Activity activity, FragmentManager fragmentManager) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        SharedPreferences sharedPreferences = activity.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        this.prefs = sharedPreferences;
        // A single editor is shared by every user of this helper, so edits from different callers
        // go into the same pending batch until apply.
        this.prefsEditor = sharedPreferences.edit();
    }
}
