package ui.swipe;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import com.google.android.material.behavior.SwipeDismissBehavior;

import java.lang.reflect.Field;

/**
 * Accessibility command that dismisses the child of a SwipeDismissBehavior by moving it off screen
 * and hiding it, then tells the behaviour's dismiss listener.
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
      int swipeDirection = swipeDirectionOf(behavior);
      if ((swipeDirection == 0 && isRtl) || (swipeDirection == 1 && !isRtl)) {
        // dismiss to the left.
        distance = -child.getWidth();
      } else {
        distance = child.getWidth();
      }
      ViewCompat.offsetLeftAndRight(child, distance);
      child.setAlpha(0f);
      if (behavior.getListener() != null) {
        behavior.getListener().onDismiss(child);
      }
      return true;
    }
    return false;
  }

  // Material keeps the behaviour's swipe direction package-private and offers no getter.
  private static int swipeDirectionOf(SwipeDismissBehavior behavior) {
    try {
      Field field = SwipeDismissBehavior.class.getDeclaredField("swipeDirection");
      field.setAccessible(true);
      return field.getInt(behavior);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }
}
