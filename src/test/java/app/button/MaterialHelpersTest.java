/*
 * Exercises small Material Components helpers under Robolectric: button background building, state
 * colour lookup, tab indicator placement, swipe dismissal, theme overlay wrapping and bottom app
 * bar listeners. Each test builds real views in code, drives one helper directly and checks the
 * resulting bounds, colours, alpha or context. JUnit makes a new instance for each test, so each
 * test gets a fresh activity.
 */
package app.button;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.ActionMenuView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.colorstate.ColorStateUtils;
import app.tabs.TabIndicatorAnimator;
import app.ui.bottombar.BottomBarFabEndListener;
import app.ui.bottombar.BottomBarMenuAnimListener;
import app.ui.bottombar.BottomBarMenuTranslateTask;

import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.tabs.TabLayout;
import com.rallaria.vpn.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ui.swipe.SwipeDismissSettleListener;
import ui.theme.ThemeOverlays;

@RunWith(RobolectricTestRunner.class)
public class MaterialHelpersTest {
    /**
     * Robolectric's setup() drives the activity through creation and resume, so the views made
     * from it have a working context.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    @Test
    public void buttonBackgroundLayersFillAndRipple() {
        MaterialButton button = new MaterialButton(activity);
        // The 8-pixel corners give a first shape that the 20-pixel model replaces later in the
        // test.
        MaterialButtonHelper helper = new MaterialButtonHelper(button, ShapeAppearanceModel.builder().setAllCornerSizes(8f).build());
        helper.backgroundTint = ColorStateList.valueOf(Color.BLUE);
        helper.rippleColor = ColorStateList.valueOf(Color.RED);
        // Runs after the tint and ripple are set, so the drawables it builds carry them; the
        // asserts below read those drawables.
        helper.updateBackground();
        // With false, the layer lookup returns the very same shape drawable, not a copy.
        assertSame(helper.getMaterialShapeDrawable(), helper.getLayerDrawable(false));
        assertTrue(helper.getRippleShape() instanceof MaterialShapeDrawable);
        ShapeAppearanceModel round = ShapeAppearanceModel.builder().setAllCornerSizes(20f).build();
        // The new model reaches the existing shape drawable, which the next line checks by
        // identity rather than by equality.
        helper.setShapeAppearanceModel(round);
        assertSame(round, helper.getMaterialShapeDrawable().getShapeAppearanceModel());
    }

    @Test
    public void stateColoursDoubleTheAlphaForPressedAndFocused() {
        // Pressed is listed first with alpha 60 and focused has alpha 200; the empty state set
        // catches every other state as transparent.
        ColorStateList colors = new ColorStateList(new int[][] {ColorStateUtils.pressedState, ColorStateUtils.focusedState, new int[0]},
                new int[] {Color.argb(60, 255, 0, 0), Color.argb(200, 0, 255, 0), Color.TRANSPARENT});
        // Alpha 60 doubled is 120, and the red channel is left untouched.
        assertEquals(Color.argb(120, 255, 0, 0), ColorStateUtils.getStateColor(colors, ColorStateUtils.pressedState));
        // Alpha 200 doubled would be 400, so the result is capped at 255.
        assertEquals(Color.argb(255, 0, 255, 0), ColorStateUtils.getStateColor(colors, ColorStateUtils.focusedState));
        // A null list yields 0 instead of throwing.
        assertEquals(0, ColorStateUtils.getStateColor(null, ColorStateUtils.pressedState));
        // state_pressed is not enough on its own; the set also needs state_enabled, as the next
        // line shows.
        assertTrue(ColorStateUtils.hasEnabledInteractiveState(new int[] {android.R.attr.state_enabled, android.R.attr.state_pressed}));
        assertFalse(ColorStateUtils.hasEnabledInteractiveState(new int[] {android.R.attr.state_pressed}));
    }

    @Test
    public void tabIndicatorStretchesBetweenTabs() {
        // Two 100-pixel tabs side by side, at 0 to 100 and 100 to 200, laid out by hand without a
        // parent layout pass.
        TabLayout tabs = new TabLayout(activity);
        View first = new View(activity);
        first.layout(0, 0, 100, 48);
        View second = new View(activity);
        second.layout(100, 0, 200, 48);
        Drawable indicator = new ColorDrawable(Color.RED);
        TabIndicatorAnimator animator = new TabIndicatorAnimator();
        float[] fractions = {0f, 0.5f, 1f};
        // At the midpoint the indicator spans 29 to 171, which is 142 pixels and wider than either
        // tab, because the two edges move at different rates instead of sliding together.
        int[][] edges = {{0, 100}, {29, 171}, {100, 200}};
        for (int i = 0; i < fractions.length; i++) {
            animator.updateIndicatorForOffset(tabs, first, second, fractions[i], indicator);
            assertEquals(edges[i][0], indicator.getBounds().left);
            assertEquals(edges[i][1], indicator.getBounds().right);
        }
        tabs.addTab(tabs.newTab().setText("Free"));
        // With full width off, the indicator is sized to the tab's content instead of to the whole
        // tab.
        tabs.setTabIndicatorFullWidth(false);
        // Measuring one tab at exactly 240 by 48 makes its view fill the whole strip.
        tabs.measure(View.MeasureSpec.makeMeasureSpec(240, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(48, View.MeasureSpec.EXACTLY));
        tabs.layout(0, 0, 240, 48);
        // The strip is the TabLayout's first child, and the strip's first child is the tab view.
        View tab = ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        RectF content = TabIndicatorAnimator.calculateIndicatorWidthForTab(tabs, tab);
        assertEquals(240, tab.getWidth());
        // The content lies strictly inside the tab and is centred at 120, within half a pixel.
        assertTrue(content.left > 0 && content.right < 240);
        assertEquals(120f, content.centerX(), 0.5f);
    }

    @Test
    public void dismissActionMovesASwipeableViewOut() {
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        View card = new View(activity);
        parent.addView(card, new CoordinatorLayout.LayoutParams(120, 40));
        // The card is laid out from 0 to 120, so its width sets how far a dismissal moves it.
        card.layout(0, 0, 120, 40);
        SwipeDismissBehavior<View> behavior = new SwipeDismissBehavior<>();
        // Start to end sends the card toward the right, so its left edge ends at its own width.
        behavior.setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_START_TO_END);
        List<View> dismissed = new ArrayList<>();
        behavior.setListener(new SwipeDismissBehavior.OnDismissListener() {
            @Override public void onDismiss(View view) { dismissed.add(view); }
            @Override public void onDragStateChanged(int state) { }
        });
        // perform gets null arguments and returns true once it has dismissed the view.
        assertTrue(new SwipeDismissSettleListener(behavior).perform(card, null));
        // Afterwards the card sits one width to the right, is fully transparent, and the listener
        // has seen it exactly once.
        assertEquals(120, card.getLeft());
        assertEquals(0f, card.getAlpha(), 0f);
        assertEquals(List.of(card), dismissed);
    }

    @Test
    public void overlayContextAppliesTheMaterialThemeOverlayOnce() {
        // This is the platform ContextThemeWrapper, not the appcompat one the overlay produces, so
        // the two can be told apart.
        Context plain = new android.view.ContextThemeWrapper(activity, R.style.AppTheme);
        // An overlay style of 0 leaves the context alone and returns the same object.
        assertSame(plain, ThemeOverlays.wrapWithOverlay(plain, null, 0, 0));
        Context overlaid = ThemeOverlays.wrapWithOverlay(plain, null, 0, com.google.android.material.R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox);
        assertNotSame(plain, overlaid);
        assertTrue(overlaid instanceof ContextThemeWrapper);
        // Wrapping an already overlaid context returns it unchanged, so the overlay is applied
        // only once.
        assertSame(overlaid, ThemeOverlays.wrapWithOverlay(overlaid, null, 0, com.google.android.material.R.style.Widget_MaterialComponents_TextInputLayout_OutlinedBox));
    }

    @Test
    public void bottomBarListenersKeepItsAnimationStateAndMenu() {
        CoordinatorLayout root = new CoordinatorLayout(activity);
        // The bar is built in a MaterialComponents themed context because Material widgets read
        // their styled attributes from that theme.
        BottomAppBar bar = new BottomAppBar(new ContextThemeWrapper(activity, com.google.android.material.R.style.Theme_MaterialComponents));
        root.addView(bar, new ViewGroup.LayoutParams(400, 56));
        BottomBarFabEndListener fabEnd = new BottomBarFabEndListener(bar);
        // Calls start and then end with a null animator, in the order a single animation would
        // report them.
        fabEnd.onAnimationStart(null);
        fabEnd.onAnimationEnd(null);
        ActionMenuView menu = new ActionMenuView(activity);
        new BottomBarMenuAnimListener(bar, menu, BottomAppBar.FAB_ALIGNMENT_MODE_END, true).onAnimationEnd(null);
        // After the task for centre alignment runs, the menu is left with no horizontal offset.
        new BottomBarMenuTranslateTask(bar, menu, BottomAppBar.FAB_ALIGNMENT_MODE_CENTER, true).run();
        assertEquals(0f, menu.getTranslationX(), 0f);
    }
}
