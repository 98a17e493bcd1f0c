package app.ui.bottombar;

import androidx.appcompat.widget.ActionMenuView;

import com.google.android.material.bottomappbar.BottomAppBar;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The bottom app bar's animation state, which Material keeps private: its running animators, the
 * count of running mode changes, the menu waiting to replace the current one, and the menu's
 * offset for a FAB position.
 */
final class BarInternals {
    private BarInternals() {
    }

    static Object get(BottomAppBar bar, String field) {
        try {
            return field(field).get(bar);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static void set(BottomAppBar bar, String field, Object value) {
        try {
            field(field).set(bar, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static Object call(BottomAppBar bar, String name, Class<?>[] types, Object... args) {
        try {
            Method method = BottomAppBar.class.getDeclaredMethod(name, types);
            method.setAccessible(true);
            return method.invoke(bar, args);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    static int menuTranslationX(BottomAppBar bar, ActionMenuView menu, int fabAlignmentMode, boolean fabAttached) {
        return (Integer) call(bar, "getActionMenuViewTranslationX", new Class<?>[] {ActionMenuView.class, int.class, boolean.class}, menu, fabAlignmentMode, fabAttached);
    }

    private static Field field(String name) throws NoSuchFieldException {
        Field field = BottomAppBar.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
