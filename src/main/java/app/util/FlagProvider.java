package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Country flags are drawables named flag_ and the lower-case ISO code, such as flag_de.
 */
public final class FlagProvider {
    private FlagProvider() {
    }

    /** The flag of a two-letter country code, or null when the app has none for it. */
    public static Drawable getFlag(Context context, String countryCode) {
        int id = context.getResources().getIdentifier("flag_" + countryCode, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }
}
