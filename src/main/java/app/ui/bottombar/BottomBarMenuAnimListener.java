package app.ui.bottombar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * After a non-cancelled run, applies any nonzero pendingMenuResId to the menu and then sets the
 * menu view's translationX.
 */
public class BottomBarMenuAnimListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    public final boolean animate;
    /**
     * Needed because Android calls onAnimationEnd after onAnimationCancel as well.
     */
    public boolean cancelled;
    public final ActionMenuView menuView;
    public final int offset;

    public BottomBarMenuAnimListener(BottomAppBar bottomAppBar, ActionMenuView actionMenuView, int offset, boolean animate) {
        this.bar = bottomAppBar;
        this.menuView = actionMenuView;
        this.offset = offset;
        this.animate = animate;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override 
    public void onAnimationEnd(Animator animator) {
        // A cancelled run leaves pendingMenuResId and the menu view's translation untouched.
        if (this.cancelled) {
            return;
        }
        int pendingMenuRes = (Integer) BarInternals.get(this.bar, "pendingMenuResId");
        boolean menuReplaced = pendingMenuRes != 0;
        if (menuReplaced) {
            // pendingMenuResId is reset before the menu is rebuilt, so a given value is applied at
            // most once.
            BarInternals.set(this.bar, "pendingMenuResId", 0);
            this.bar.getMenu().clear();
            this.bar.replaceMenu(pendingMenuRes);
        }
        BottomBarMenuTranslateTask task = new BottomBarMenuTranslateTask(this.bar, this.menuView, this.offset, this.animate);
        // After a menu swap the new items are laid out first, so translate on the next frame
        if (menuReplaced) {
            this.menuView.post(task);
        } else {
            task.run();
        }
    }
}
