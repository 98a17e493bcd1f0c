package app.ui.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * Sets the menu view's translationX from animate. It runs either inline or posted to the menu view.
 */
public class BottomBarMenuTranslateTask implements Runnable {
    public final BottomAppBar bar;
    public final boolean animate;
    public final ActionMenuView menuView;
    public final int offset;

    public BottomBarMenuTranslateTask(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int offset, boolean animate) {
        this.bar = bottomAppBar;
        this.menuView = actionMenuView;
        this.offset = offset;
        this.animate = animate;
    }

    @Override 
    public void run() {
        // The offset and animate values are captured when the task is built, not when it runs.
        this.menuView.setTranslationX(BarInternals.menuTranslationX(this.bar, this.menuView, this.offset, this.animate));
    }
}
