package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Same as BottomBarFabEndListener, except that an end clears V instead of U.
 */
public class BottomBarFabListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;

    public BottomBarFabListener(BottomAppBar bottomAppBar) {
        this.bar = bottomAppBar;
    }

    @Override 
    public void onAnimationEnd(Animator animator) {
        // w runs before V is cleared; a cancel still reaches this method.
        BottomAppBar.w(bar);
        this.bar.V = null;
    }

    @Override 
    public void onAnimationStart(Animator animator) {
        this.bar.c0++;
    }
}
