package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Animator listener for the bar. Each start increments animatingModeChangeCounter, and each end
 * calls dispatchAnimationEnd and clears modeAnimator.
 */
public class BottomBarFabEndListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomBarFabEndListener(BottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    @Override 
    public void onAnimationEnd(Animator animator) {
        // dispatchAnimationEnd runs before modeAnimator is cleared, so it still sees it as set.
        BarInternals.call(bar, "dispatchAnimationEnd", new Class<?>[0]);
        BarInternals.set(this.bar, "modeAnimator", null);
    }

    @Override 
    public void onAnimationStart(Animator animator) {
        // This callback never decrements animatingModeChangeCounter.
        BarInternals.set(this.bar, "animatingModeChangeCounter", (Integer) BarInternals.get(this.bar, "animatingModeChangeCounter") + 1);
    }
}
