package app.ui.bottombar;

import shape.EdgeShape;

/**
 * Holds four per-corner values plus a single radius.
 */
public class CornerRadiusState extends EdgeShape implements Cloneable {

    public float cornerTopLeft;
    public float cornerTopRight;
    public float cornerBottomRight;
    public float cornerBottomLeft;
    public float cornerRadius;

    /**
     * Protected, so only subclasses or same-package code can create it.
     */
    protected CornerRadiusState() {
        super(0);
    }
}
