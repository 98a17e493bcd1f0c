package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Same as BottomBarFabEndListener, except that an end clears menuAnimator instead of modeAnimator.
 */
public class BottomBarFabListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomBarFabListener(BottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    @Override 
    public void onAnimationEnd(Animator animator) {
        // dispatchAnimationEnd runs before menuAnimator is cleared; a cancel still reaches this method.
        BarInternals.call(bar, "dispatchAnimationEnd", new Class<?>[0]);
        BarInternals.set(this.bar, "menuAnimator", null);
    }

    @Override 
    public void onAnimationStart(Animator animator) {
        BarInternals.set(this.bar, "animatingModeChangeCounter", (Integer) BarInternals.get(this.bar, "animatingModeChangeCounter") + 1);
    }
}
