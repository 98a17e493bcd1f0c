/*
 * Moves a TabLayout indicator drawable between two tabs for a scroll fraction, easing its left and
 * right edges along different curves. The edge rectangle of each tab comes from Material's own
 * calculation, and the drawable keeps its current top and bottom.
 */
package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.tabs.TabLayout;

import java.lang.reflect.Method;

public class TabIndicatorAnimator {
    public void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View targetTab, float fraction, Drawable tabIndicator) {
        RectF startIndicator = calculateIndicatorWidthForTab(tabLayout, startTab);
        RectF targetIndicator = calculateIndicatorWidthForTab(tabLayout, targetTab);
        double d;
        float fixFactor;

        float fractionEase;
        // Moving right, the right edge follows the sine ease-out while the left edge follows the
        // slower ease-in, so the indicator widens and then catches up; otherwise the curves swap.
        // At fraction 0.5, ease-out gives about 0.707 and ease-in about 0.293.
        if (startIndicator.left < targetIndicator.left) {
            fractionEase = easeInSine(fraction);
            d = fraction;
            fixFactor = (float) Math.sin((d * Math.PI) / 2.0);
        } else {
            d = fraction;
            fractionEase = (float) Math.sin((d * Math.PI) / 2.0);
            fixFactor = easeInSine(fraction);
        }
        // Both curves map 0 to 0 and 1 to 1, so the bounds start on the start tab and end on the
        // target tab; the rectangle edges are truncated to int before interpolating.
        tabIndicator.setBounds(
                AnimationUtils.lerp((int) startIndicator.left, (int) targetIndicator.left, fractionEase),
                tabIndicator.getBounds().top,
                AnimationUtils.lerp((int) startIndicator.right, (int) targetIndicator.right, fixFactor),
                tabIndicator.getBounds().bottom);
    }

    /** Eases in along a quarter cosine curve. */
    public static float easeInSine(float t) {
        double d = t;
        // At t=0 this gives 0, at 1 it gives 1, and at 0.5 about 0.293.
        return (float) (1.0 - Math.cos((d * Math.PI) / 2.0));
    }

    // Material keeps its indicator interpolator package-private, so its own static method is
    // reached by reflection.
    public static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        try {
            // The method is looked up on every call, and any reflective failure, including an
            // exception thrown by the invoked method, becomes an IllegalStateException.
            Method method = Class.forName("com.google.android.material.tabs.TabIndicatorInterpolator")
                    .getDeclaredMethod("calculateIndicatorWidthForTab", TabLayout.class, View.class);
            method.setAccessible(true);
            return (RectF) method.invoke(null, tabLayout, tab);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
