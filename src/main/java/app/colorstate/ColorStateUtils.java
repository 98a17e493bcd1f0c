/*
 * Helpers for reading colors out of a ColorStateList. The public int arrays are ready-made state
 * sets for lookups. getStateColor resolves one state and, on API 21 and later, doubles the alpha.
 * ensureDefaultColor turns null into a transparent list and, on some API levels, logs a warning.
 * hasEnabledInteractiveState tests a state set for enabled together with focus, press or hover.
 */
package app.colorstate;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.graphics.ColorUtils;

public class ColorStateUtils {
    /**
     * Evaluated once when the class loads, and shared by getStateColor.
     */
    public static final boolean isLollipopOrLater = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP);
    /**
     * Each array below is a state set for getColorForState; an item in a ColorStateList matches
     * when all of its required states are present, so order inside an array doesn't matter.
     */
    public static final int[] pressedState = {android.R.attr.state_pressed};
    public static final int[] hoveredFocusedState = {android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] focusedState = {android.R.attr.state_focused};
    public static final int[] hoveredState = {android.R.attr.state_hovered};
    public static final int[] selectedPressedState = {android.R.attr.state_selected, android.R.attr.state_pressed};
    public static final int[] selectedHoveredFocusedState = {android.R.attr.state_selected, android.R.attr.state_hovered, android.R.attr.state_focused};
    public static final int[] selectedFocusedState = {android.R.attr.state_selected, android.R.attr.state_focused};
    public static final int[] selectedHoveredState = {android.R.attr.state_selected, android.R.attr.state_hovered};
    public static final int[] selectedState = {android.R.attr.state_selected};
    public static final int[] enabledPressedState = {android.R.attr.state_enabled, android.R.attr.state_pressed};
    public static final String tag = ColorStateUtils.class.getSimpleName();

    public static int getStateColor(ColorStateList colorStateList, int[] stateSet) {
        // A null list gives 0, which is fully transparent; otherwise a state with no matching item
        // falls back to the list's default color.
        int defaultColor = colorStateList != null ? colorStateList.getColorForState(stateSet, colorStateList.getDefaultColor()) : 0;
        // Only alpha changes and RGB is kept: alpha 64 becomes 128, and alpha 144 would be 288, so
        // it is capped at 255; below API 21 the color is returned untouched.
        return isLollipopOrLater ? ColorUtils.setAlphaComponent(defaultColor, Math.min(Color.alpha(defaultColor) * 2, 255)) : defaultColor;
    }

    public static ColorStateList ensureDefaultColor(ColorStateList colorStateList) {
        if (colorStateList == null) {
            return ColorStateList.valueOf(0);
        }
        // The check covers API 22 through 27 inclusive; it only logs and returns the same list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            int defaultColor = colorStateList.getDefaultColor();
            // Fallback 0 means a list with no item for enabled+pressed reads as transparent here
            // and never triggers the warning.
            int colorForState = colorStateList.getColorForState(enabledPressedState, 0);
            if (Color.alpha(defaultColor) == 0 && Color.alpha(colorForState) != 0) {
                Log.w(tag, "Use a non-transparent color for the default color as it will be used to finish ripple animations.");
            }
        }
        return colorStateList;
    }

    /**
     * True only when stateSet holds state_enabled and at least one of focused, pressed or hovered. Order
     * and duplicates don't matter, and an empty set gives false.
     */
    public static boolean hasEnabledInteractiveState(int[] stateSet) {
        boolean enabled = false;
        boolean interactive = false;
        for (int i : stateSet) {
            if (i == android.R.attr.state_enabled) {
                enabled = true;
            } else if (i == android.R.attr.state_focused || i == android.R.attr.state_pressed || i == android.R.attr.state_hovered) {
                interactive = true;
            }
        }
        return enabled && interactive;
    }
}
