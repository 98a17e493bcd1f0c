/*
 * Edge treatment that carries public per-corner float values and a radius, each zero until a
 * caller assigns it.
 */
package app.ui.bottombar;

import com.google.android.material.shape.EdgeTreatment;

public class CornerRadiusState extends EdgeTreatment implements Cloneable {

    public float cornerTopLeft;
    public float cornerTopRight;
    public float cornerBottomRight;
    public float cornerBottomLeft;
    public float cornerRadius;

    protected CornerRadiusState() {
        super();
    }
}
