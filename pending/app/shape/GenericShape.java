/*
 * Shape whose outline comes from a Function3 supplied by the caller. Each call to a gets a path
 * from g0_2.h, lets drawer add to it given the size and layout direction, closes it and wraps it
 * as an n0_2 outline. Equality and hashing depend only on the drawer reference.
 */
package app.shape;

import androidx.compose.ui.graphics.a1_2;
import androidx.compose.ui.graphics.g0_2;
import androidx.compose.ui.graphics.n0_2;
import androidx.compose.ui.graphics.q0_2;

import d1.k_2;

import kotlin.jvm.functions.Function3;

public final class GenericShape implements a1_2 {

    /**
     * Object providing the shape drawing functions
     */
    public final Function3 drawer;

    /**
     * Construct a GenericShape
     *
     * @param drawer Object describing how this shape is drawn
     */
    public GenericShape(final Function3 drawer) {
        this.drawer = drawer;
    }

    /**
     * Create a [Outline] for the given [size]
     */
    @Override
    public final q0_2 a(final long size, final k_2 layoutDirection, final d1.b_2 density) {
        final androidx.compose.ui.graphics.k_2 path = g0_2.h();
        final m0.f_2 shapeSize = new m0.f_2(size);
        // density is not passed to drawer; only the path, the wrapped size and layoutDirection
        // reach it.
        drawer.invoke(path, shapeSize, layoutDirection);
        // The path is closed after drawer runs, whatever state drawer left it in.
        path.a.close();
        return new n0_2(path);
    }

    /**
     * Returns `true` if the [other] is also a [GenericShape] with the same [drawer]
     */
    public final boolean equals(final Object o) {
        final Object obj1 = this;
        final Object obj0 = o;
        if (obj0 == obj1) return true;

        // An argument of any other type maps to a null drawer before the reference comparison.
        final GenericShape obj2 = (GenericShape) (obj0 instanceof GenericShape ? obj0 : null);
        final Function3 drawer1 = obj2 == null ? null : obj2.drawer;
        final Function3 drawer0 = this.drawer;
        // Drawers are compared by reference, so two lambdas that behave alike but are distinct
        // objects make unequal shapes.
        if (drawer1 != drawer0) return false;

        return true;
    }

    public final int hashCode() {
        return drawer.hashCode();
    }
}
