/*
 * Fixed corner size held as a float. resolve ignores the shape size and converts only through
 * density.q0.
 */
package app.shape;

public final class DpCornerSize implements CornerSize {

    public final float size;

    public DpCornerSize(final float size) {
        this.size = size;
    }

    @Override
    public final float resolve(final d1.b_2 density, final long shapeSize) {
        return density.q0(size);
    }

    public final boolean equals(final Object other) {
        if (this == other) return true;
        if (!(other instanceof DpCornerSize)) return false;
        final DpCornerSize that = (DpCornerSize) other;
        // Sizes are compared through d1.e_2.a, and hashCode hashes the same float.
        if (!d1.e_2.a(size, that.size)) return false;
        return true;
    }

    public final int hashCode() {
        return Float.hashCode(size);
    }

    public final String toString() {
        // Prints the size with a dp suffix, so 4.0 gives CornerSize(size = 4.0.dp).
        return "CornerSize(size = " + size + ".dp)";
    }
}
