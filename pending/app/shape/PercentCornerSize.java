/*
 * Corner size given as a percentage of the shape size. The constructor rejects values outside 0 to
 * 100, and resolve scales m0.f_2.c of the shape size by that fraction.
 */
package app.shape;

public final class PercentCornerSize implements CornerSize {

    public final float percent;

    public PercentCornerSize(final float percent) {
        this.percent = percent;
        // The field is assigned before the check, but the exception still aborts construction, so
        // no instance outside the range is returned.
        if (percent < 0.0F || percent > 100.0F) {
            throw new IllegalArgumentException("The percent should be in the range of [0, 100]");
        }
    }

    @Override
    public final float resolve(final d1.b_2 density, final long shapeSize) {
        // With percent 50 and c returning 80, the result is 80 * 0.5 = 40.
        return m0.f_2.c(shapeSize) * (percent / 100.0F);
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof PercentCornerSize)) return false;
        final PercentCornerSize that = (PercentCornerSize) other;
        // Float.compare treats 0.0 and -0.0 as different, which matches Float.hashCode.
        if (Float.compare(this.percent, that.percent) != 0) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return Float.hashCode(percent);
    }

    @Override
    public final String toString() {
        return "CornerSize(size = " + percent + "%)";
    }
}
