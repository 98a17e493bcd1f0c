package ui.swipe;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

import compat.ViewCompat;

import accessibility.AccessibilityViewCommand;

/**
 * Accessibility command that dismisses the child of a SwipeDismissBehavior by moving it off screen
 * and hiding it.
 */
public class SwipeDismissSettleListener implements AccessibilityViewCommand {
  public final SwipeDismissBehavior behavior;

  public SwipeDismissSettleListener(SwipeDismissBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public boolean perform(View child, AccessibilityViewCommand.CommandArguments state) {
    if (behavior.canSwipeDismissView(child)) {
      int distance;
      // layout direction 1 is right-to-left
      boolean isRtl = ViewCompat.getLayoutDirection(child) == 1;
      int swipeDirection = behavior.swipeDirection;
      if ((swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl)) {
        // dismiss to the left.
        distance = -child.getWidth();
      } else {
        distance = child.getWidth();
      }
      ViewCompat.offsetLeftAndRight(child, distance);
      child.setAlpha(0f);
      return true;
    }
    return false;
  }
}
