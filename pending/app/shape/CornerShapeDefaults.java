/*
 * Supplies prebuilt CornerBasedShape values: a shared CIRCLE with 50 percent on all four corners,
 * and ofSize for equal dp corners.
 */
package app.shape;

public abstract class CornerShapeDefaults {

    public static final CornerBasedShape CIRCLE;

    static {
        // One PercentCornerSize instance is reused for all four corners, and 50 lies inside the
        // accepted range.
        final PercentCornerSize corner = new PercentCornerSize(50);
        CIRCLE = new CornerBasedShape(corner, corner, corner, corner);
    }

    public static final CornerBasedShape ofSize(final float size) {
        final DpCornerSize corner = new DpCornerSize(size);
        return new CornerBasedShape(corner, corner, corner, corner);
    }
}
