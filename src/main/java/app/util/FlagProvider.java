package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.rallaria.vpn.R;

/**
 * Country flags are drawables named flag_ and the lower-case ISO code, such as flag_de.
 */
public final class FlagProvider {
    private FlagProvider() {
    }

    /** The flag of a two-letter country code, or the world icon when the app has none for it. */
    public static Drawable getFlag(Context context, String countryCode) {
        int id = context.getResources().getIdentifier("flag_" + countryCode, "drawable", context.getPackageName());
        return ContextCompat.getDrawable(context, id == 0 ? R.drawable.ic_earth : id);
    }
}
