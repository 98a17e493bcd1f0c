/*
 * Builds a MaterialButton's background from the stored shape, stroke, tint, ripple and inset
 * fields, then reaches back into the built layers to update them in place. updateBackground
 * assembles the drawables. getLayerDrawable and getRippleShape dig the front shape, the inner mask
 * shape and the ripple shape back out of layerDrawable, so setShapeAppearanceModel and
 * updateStroke can restyle them without a rebuild. The layout depends on the platform level. On
 * Lollipop and later, layerDrawable is a RippleDrawable whose first child is an InsetDrawable
 * around the two shape layers. Below that, it is a three-layer LayerDrawable that an InsetDrawable
 * wraps afterwards.
 */
package app.button;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import app.colorstate.ColorStateUtils;
import app.util.ColorUtil;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.ripple.RippleDrawableCompat;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.ShapeAppearanceModel;
import com.google.android.material.shape.Shapeable;
import com.rallaria.vpn.R;

public class MaterialButtonHelper {
    /**
     * Fixed at class load; it picks the drawable layout in updateBackground and how
     * getLayerDrawable unwraps it.
     */
    public static final boolean isLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    public final MaterialButton button;

    public int strokeWidth;
    public ColorStateList strokeColor;
    public ShapeAppearanceModel shapeAppearance;
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public ColorStateList backgroundTint;
    /**
     * Used as the tint mode of the front shape, and only applied when non-null.
     */
    public PorterDuff.Mode iconTintMode;
    public ColorStateList rippleColor;
    /**
     * Outermost layered drawable from updateBackground; while null, every getter returns null.
     */
    public LayerDrawable layerDrawable;
    public int strokeColorUnused;
    public int elevation;

    public boolean clickable;
    public Drawable fillDrawable;
    /**
     * Chooses the mask stroke color: the theme's colorSurface when true, transparent when false.
     */
    public boolean checked = false;
    /**
     * When true, updatePadding stores new insets without rebuilding the background.
     */
    public boolean suspendUpdate = false;
    public boolean pending = false;


    public MaterialButtonHelper(
            final MaterialButton button,
            final ShapeAppearanceModel shapeAppearanceModel
    ) {
        this.button = button;
        this.shapeAppearance = shapeAppearanceModel;
    }

    /**
     * In case the shape appearance of the button changes, give the button a chance to update the
     * background and ripple drawables.
     */
    public void setShapeAppearanceModel(final ShapeAppearanceModel shape) {
        shapeAppearance = shape;

        // Before updateBackground has built layers these getters return null, and the stored model
        // is only used at the next build.
        if (getMaterialShapeDrawable() != null) {
            MaterialShapeDrawable drawable = getMaterialShapeDrawable();
            drawable.setShapeAppearanceModel(shape);
            drawable.invalidateSelf();
        }

        if (getInnerDrawable() != null) {
            MaterialShapeDrawable drawable = getInnerDrawable();
            drawable.setShapeAppearanceModel(shape);
            drawable.invalidateSelf();
        }

        if (getRippleShape() != null) {
            getRippleShape().setShapeAppearanceModel(shape);
        }

    }

    // Stores the new top and bottom insets, rebuilds the background unless updates are
    // suspended, and shifts the button's vertical padding by the change in insets.
    public final void updatePadding(final int top, final int bottom) {

        final int start = ViewCompat.getPaddingStart(button);
        final int paddingTop = button.getPaddingTop();
        final int end = ViewCompat.getPaddingEnd(button);
        final int paddingBottom = button.getPaddingBottom();
        final int prevInsetTop = insetTop;
        final int prevInsetBottom = insetBottom;

        insetBottom = bottom;
        insetTop = top;

        if (!suspendUpdate) {
            updateBackground();
        }

        // Padding shifts by the change in inset. For example, top padding 20, old insetTop 6 and
        // new top 10 give 20 + 10 - 6 = 24.
        ViewCompat.setPaddingRelative(button, start, paddingTop + top - prevInsetTop,
                end, paddingBottom + bottom - prevInsetBottom);
    }

    public final void updateBackground() {
        MaterialShapeDrawable frontDrawable = new MaterialShapeDrawable(shapeAppearance);
        frontDrawable.initializeElevationOverlay(button.getContext());
        DrawableCompat.setTintList(frontDrawable, backgroundTint);
        PorterDuff.Mode mode = iconTintMode;
        if (mode != null) {
            DrawableCompat.setTintMode(frontDrawable, mode);
        }

        frontDrawable.setStroke(strokeWidth, strokeColor);

        MaterialShapeDrawable maskDrawable = new MaterialShapeDrawable(shapeAppearance);
        // Tint 0 makes the mask's fill transparent, so only its stroke can show.
        maskDrawable.setTint(0);
        maskDrawable.setStroke(strokeWidth, checked ? ColorUtil.resolveColor(button, R.attr.colorSurface) : Color.TRANSPARENT);

        final Drawable background;
        if (isLollipop) {
            // This white shape is the RippleDrawable's mask argument, which bounds the ripple to
            // the button's shape.
            fillDrawable = new MaterialShapeDrawable(shapeAppearance);
            DrawableCompat.setTint(fillDrawable, Color.WHITE);
            ColorStateList rippleColorStateList = ColorStateUtils.ensureDefaultColor(rippleColor);
            Drawable[] layers = {maskDrawable, frontDrawable};
            // The content is an InsetDrawable around {mask, front}, which is why getLayerDrawable
            // unwraps child 0 and then the inset.
            layerDrawable = new RippleDrawable(rippleColorStateList, new InsetDrawable(new LayerDrawable(layers), insetLeft, insetTop, insetRight, insetBottom), fillDrawable);
            background = layerDrawable;
        } else {
            fillDrawable = new RippleDrawableCompat(shapeAppearance);
            DrawableCompat.setTintList(fillDrawable, ColorStateUtils.ensureDefaultColor(rippleColor));
            Drawable[] layers = {maskDrawable, frontDrawable, fillDrawable};
            // Here the ripple is the third layer, matching index 2 in getRippleShape.
            layerDrawable = new LayerDrawable(layers);
            background = new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);
        }

        button.setBackground(background);
        // Elevation is set on the front shape found again through the getter, after the new
        // background is installed.
        MaterialShapeDrawable drawable = getMaterialShapeDrawable();
        if(drawable != null) {
            drawable.setElevation(elevation);
        }
    }

    public Shapeable getRippleShape() {
        // On Lollipop the RippleDrawable has two layers (content and mask), so index 1 gives the
        // white mask shape. The pre-Lollipop stack has three, and index 2 gives the
        // RippleDrawableCompat.
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }

        if (layerDrawable.getNumberOfLayers() > 2) {
            // noinspection ConstantConditions
            return (Shapeable) layerDrawable.getDrawable(2);
        }

        //noinspection ConstantConditions
        return (Shapeable) layerDrawable.getDrawable(1);
    }

    public MaterialShapeDrawable getMaterialShapeDrawable() {
        return getLayerDrawable(false);
    }

    public final MaterialShapeDrawable getLayerDrawable(final boolean inner) {
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }

        // Index 0 is the mask shape whose stroke follows checked; index 1 is the front shape
        // carrying background tint and stroke color.
        final LayerDrawable layerDrawable = isLollipop ? (LayerDrawable) ((InsetDrawable) this.layerDrawable.getDrawable(0)).getDrawable() : this.layerDrawable;

        return (MaterialShapeDrawable) (inner ? layerDrawable.getDrawable(0) : layerDrawable.getDrawable(1));
    }

    public final MaterialShapeDrawable getInnerDrawable() {
        return getLayerDrawable(true);
    }

    /**
     * Restrokes existing layers in place and does nothing before updateBackground has run. The
     * inner shape is touched only when the front shape exists.
     */
    public final void updateStroke() {
        MaterialShapeDrawable frontDrawable = getMaterialShapeDrawable();
        MaterialShapeDrawable backDrawable = getInnerDrawable();

        if (frontDrawable != null) {
            frontDrawable.setStroke(strokeWidth, strokeColor);
            if (backDrawable != null) {
                final int strokeColor = checked ? ColorUtil.resolveColor(button, R.attr.colorSurface) : Color.TRANSPARENT;
                backDrawable.setStroke(strokeWidth, strokeColor);
            }
        }
    }
}
