package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;
import com.rallaria.vpn.R;

/**
 * Wraps a view's context in its material theme overlay, then reapplies the view's own theme on top
 * of that overlay.
 */
public class ThemeOverlays {

    public static final int[] themeAttributes = new int[]{android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttributes = new int[]{R.attr.materialThemeOverlay};

    public static Context wrapWithOverlay(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, overlayAttributes, defStyleAttr, defStyleRes);

        int overlayResId = obtainStyledAttributes.getResourceId(0 /* R.attr.materialThemeOverlay */, 0);
        obtainStyledAttributes.recycle();

        // Skipping an identical overlay keeps nested views from stacking the same
        // ContextThemeWrapper again and again.
        boolean alreadyWrapped = context instanceof ContextThemeWrapper
                && ((ContextThemeWrapper) context).getThemeResId() == overlayResId;

        boolean isOverlayRequired = (overlayResId != 0) && !alreadyWrapped;
        if (!isOverlayRequired)
            return context;

        ContextThemeWrapper themedContext = new ContextThemeWrapper(context, overlayResId);
        // Read from the original context, not themedContext, so the overlay cannot change which theme
        // is found.
        TypedArray typedArray2 = context.obtainStyledAttributes(attributeSet, themeAttributes);
        int resourceId1 = typedArray2.getResourceId(0 /* android.R.attr.theme */, 0);  // Read from themeAttributes
        int resourceId2 = typedArray2.getResourceId(1 /* R.attr.theme */, 0);           // Read from themeAttributes
        typedArray2.recycle();

        // Prefer android:theme, fall back to the app theme attribute
        int themeOverlayResId = resourceId1;
        if (resourceId1 == 0)
            themeOverlayResId = resourceId2;

        boolean hasThemeOverlay = themeOverlayResId != 0;
        if (hasThemeOverlay)
            themedContext.getTheme().applyStyle(themeOverlayResId, true);

        return themedContext;
    }
}
