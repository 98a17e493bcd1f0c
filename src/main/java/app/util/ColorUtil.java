/*
 * These are Material colour helpers plus two little-endian integer readers. isLightColor
 * linearises the sRGB channels, converts them to CIE XYZ in a per-thread buffer, and compares the
 * luminance Y with one half. withAlphaFactor scales a colour's alpha and composites it over a
 * background.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.AttrRes;
import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.core.graphics.ColorUtils;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ColorUtil {
    /**
     * One buffer per thread, created on first use, so isLightColor allocates once per thread and
     * never shares an array across threads.
     */
    private static final ThreadLocal<double[]> XYZ_BUFFER = new ThreadLocal<>();

    @ColorInt
    public static int resolveColor(@NonNull View view, @AttrRes int colorAttributeResourceId) {
        // The view's canonical class name is passed to MaterialColors to name the component in the
        // exception thrown when the theme lacks the attribute.
        return MaterialColors.getColor(view.getContext(), colorAttributeResourceId, view.getClass().getCanonicalName());
    }

    // True when the relative luminance (Y of CIE XYZ) is above one half.
    public static boolean isLightColor(int color) {
        double red;
        double green;
        double blue;
        // Only exact 0 is treated as dark. Alpha is otherwise ignored, so 0x00FFFFFF counts as
        // light.
        if (color == 0) {
            return false;
        }
        ThreadLocal threadLocal = XYZ_BUFFER;
        double[] result = (double[]) threadLocal.get();
        if (result == null) {
            result = new double[3];
            threadLocal.set(result);
        }
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // This buffer is only ever created with three elements, so this check does not fire.
        if (result.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        // sRGB decoding: small values are scaled linearly, and the rest follow the 2.4 gamma
        // curve. For example, 255 gives 1.0 and 128 gives about 0.216.
        double r2 = ((double) r) / 255.0d;
        if (r2 < 0.04045d) {
            red = r2 / 12.92d;
        } else {
            red = Math.pow((r2 + 0.055d) / 1.055d, 2.4d);
        }
        double g2 = ((double) g) / 255.0d;
        if (g2 < 0.04045d) {
            green = g2 / 12.92d;
        } else {
            green = Math.pow((g2 + 0.055d) / 1.055d, 2.4d);
        }
        double b2 = ((double) b) / 255.0d;
        if (b2 < 0.04045d) {
            blue = b2 / 12.92d;
        } else {
            blue = Math.pow((b2 + 0.055d) / 1.055d, 2.4d);
        }
        result[0] = (0.4124d * red + 0.3576d * green + 0.1805d * blue) * 100.0d;
        // Y weights add up to 1, so white gives Y = 100 and is light. Mid grey 128 gives about
        // 21.6, so it is dark.
        result[1] = (0.2126d * red + 0.7152d * green + 0.0722d * blue) * 100.0d;
        result[2] = (red * 0.0193d + green * 0.1192d + blue * 0.9505d) * 100.0d;
        // Only Y decides the result. X and Z are left in the buffer.
        return result[1] / 100.0d > 0.5d;
    }

    public static int withAlphaFactor(@ColorInt int backgroundColor, @ColorInt int originalColor, float alphaFactor) {
        // The original alpha is multiplied by the factor and rounded. For example, alpha 200 with
        // factor 0.5 gives 100, and that colour is then composited over backgroundColor.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(originalColor, Math.round(((float) Color.alpha(originalColor)) * alphaFactor)), backgroundColor);
    }

    public static int resolveAttrData(Context context, int attr, int def) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attr);
        // def is returned only when the attribute does not resolve in the context's theme.
        return typedValue != null ? typedValue.data : def;
    }

    public static int readUint16LE(byte[] data, int offset) {
        // Masking with 255 prevents sign extension of negative bytes. For example, bytes 0x34,
        // 0x12 give 0x1234.
        return (data[offset] & 255) | ((data[offset + 1] & 255) << 8);
    }

    public static long readInt32LE(byte[] data, int offset) {
        // The shifted high half can make the int negative, and the final mask restores the
        // unsigned value. For example, four 0xFF bytes give int -1 and then 4294967295.
        return ((long) (readUint16LE(data, offset) | (readUint16LE(data, offset + 2) << 16))) & 4294967295L;
    }
}
