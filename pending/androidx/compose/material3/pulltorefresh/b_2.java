/*
 * Draws the circular arrow used by the pull-to-refresh indicator. Composable a remembers four
 * things in composer slots: a reusable path, an alpha target derived from the progress function, a
 * semantics block and a draw block. It then passes a sized semantics modifier and the draw block
 * to a canvas call. Method b rebuilds the triangular arrowhead in that shared path and strokes it
 * after rotating the canvas. The static constants give the stroke width, the arrow size and the
 * indicator size, and g is the animation spec used to fade alpha.
 */
package androidx.compose.material3.pulltorefresh;

import androidx.compose.animation.core.a0_2;
import androidx.compose.animation.core.m1_2;
import androidx.compose.foundation.layout.x1_2;
import androidx.compose.runtime.g2_2;
import androidx.compose.runtime.m_2;
import androidx.compose.runtime.n_2;
import androidx.compose.runtime.p3_2;
import androidx.compose.runtime.s1_2;
import androidx.compose.runtime.u_2;
import androidx.compose.ui.graphics.g0_2;
import androidx.compose.ui.graphics.k_2;
import androidx.compose.ui.graphics.r0_2;
import androidx.compose.ui.q_2;

import app.bridge3.Adapter;
import drawing.DrawContext;
import geometry.Bounds;
import geometry.Offsets;
import app.layout.ComposeUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class b_2 {
    public static final float a;
    public static final float b;
    public static final float c;
    public static final float d;
    public static final float e;
    public static final float f;
    public static final m1_2 g;

    static {
        // In b, a is the stroke width and e and f are the arrow width and height. In a, c is the
        // size passed to x1_2.l.
        a = 2.5f;
        b = 5.5f;
        c = 16;
        d = 40;
        e = 10;
        f = 5;
        g = androidx.compose.animation.core.d_2.l(300, 0, a0_2.d, 2);
    }

    /**
     * Bits 1 and 2 of changed describe function and bits 4 and 5 describe color. When neither bit
     * is set, the composer is asked whether that argument changed, and dirty records the answer.
     */
    public static final void a(Function0 function, long color, n_2 composer, int changed) {
        u_2 composerImpl = (u_2) composer;
        composerImpl.Z(-569718810);
        int dirty;
        // If the caller gave no stability bits for function, the composer compares it: 4 means it
        // changed and 2 means it is the same.
        if ((changed & 6) == 0) {
            dirty = (composerImpl.h(function) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Color uses the same scheme shifted by four bits, so 32 means changed and 16 means the
        // same.
        if ((changed & 0x30) == 0) {
            dirty |= composerImpl.e(color) ? 32 : 16;
        }
        // The body is skipped only when both arguments are known to be unchanged and the composer
        // allows it. For example, 2 from function plus 16 from color gives 18.
        if ((dirty & 0x13) == 18 && composerImpl.A()) {
            composerImpl.R();
        } else {
            // The empty sentinel m_2.a marks a slot that has never been filled, so the path is
            // created and stored only on first composition.
            Object pathValue = composerImpl.L();
            s1_2 empty = m_2.a;
            if (pathValue == empty) {
                k_2 newPath = g0_2.h();
                pathValue = newPath;
                newPath.h(1);
                composerImpl.i0(pathValue);
            }
            r0_2 path = (r0_2) pathValue;
            Object targetAlphaState = composerImpl.L();
            if (targetAlphaState == empty) {
                // The derived alpha target is remembered once and is never rebuilt when function
                // changes.
                targetAlphaState = androidx.compose.runtime.b_2.h(new PullToRefreshKt$CircularArrowProgressIndicator$targetAlpha$2$1(function));
                composerImpl.i0(targetAlphaState);
            }
            // The raw target is smoothed over time with spec g rather than jumping.
            p3_2 alphaState = androidx.compose.animation.core.g_2.b(((Number) ((p3_2) targetAlphaState).getValue()).floatValue(), g, composerImpl);
            // This is true only when dirty records function as changed, which is the value 4 in
            // bits 1 and 2.
            boolean functionChanged = (dirty & 0xe) == 4;
            Object semanticsValue = composerImpl.L();
            if (functionChanged || semanticsValue == empty) {
                semanticsValue = new PullToRefreshKt$CircularArrowProgressIndicator$1$1(function);
                composerImpl.i0(semanticsValue);
            }
            Function1 semanticsBlock = (Function1) semanticsValue;
            q_2 modifier = x1_2.l(androidx.compose.ui.semantics.n_2.b(androidx.compose.ui.n_2.a, true, semanticsBlock), c);
            // The draw block is rebuilt when function, the alpha state, color (bits 0x70 equal 32)
            // or the path differ. Otherwise the cached lambda is reused.
            boolean invalid = functionChanged | composerImpl.f(alphaState) | (dirty & 0x70) == 32 | composerImpl.h(path);
            Object drawBlock = composerImpl.L();
            if (invalid || drawBlock == empty) {
                PullToRefreshKt$CircularArrowProgressIndicator$2$1 newDrawBlock = new PullToRefreshKt$CircularArrowProgressIndicator$2$1(function,
                        alphaState, color, path);
                composerImpl.i0(newDrawBlock);
                drawBlock = newDrawBlock;
            }
            androidx.compose.foundation.m_2.b(modifier, (Function1) drawBlock, composerImpl, 0);
        }
        // The restart lambda captures the original changed flags so the scope can recompose with
        // the same arguments.
        g2_2 recomposeScope = composerImpl.s();
        if (recomposeScope != null) {
            recomposeScope.d = new PullToRefreshKt$CircularArrowProgressIndicator$3(function, color, changed);
        }
    }

    /**
     * Clears the path and traces the arrowhead from the origin, with its width and height
     * multiplied by arrowValues.b. It then shifts the path to the right edge of the circle inside
     * bounds, raised by the stroke width. Example: bounds of 100 by 80 give a radius of 40 and a
     * center of (50, 40). With a converted width of 10 and scale 1, halfArrow is 5, so x = 50 + 40
     * - 5 = 85.
     */
    public static final void b(androidx.compose.ui.graphics.drawscope.e_2 drawScope, r0_2 path, Bounds bounds, long color, float alpha,
            androidx.compose.animation.g0_2 arrowValues) {
        k_2 androidPath = (k_2) path;
        androidPath.g();
        androidPath.a.moveTo(0.0F, 0.0F);
        float arrowWidth = e;
        float scaledWidth = drawScope.q0(arrowWidth);
        float scale = arrowValues.b;
        androidPath.e(scaledWidth * scale / 2, drawScope.q0(f) * scale);
        androidPath.e(drawScope.q0(arrowWidth) * scale, 0.0F);
        float radius = Math.min(bounds.getWidth(), bounds.getHeight()) / 2.0F;
        float halfArrow = drawScope.q0(arrowWidth) * scale / 2.0F;
        float x = Offsets.getX(bounds.getCenter()) + radius - halfArrow;
        float y = Offsets.getY(bounds.getCenter());
        float strokeWidth = a;
        androidPath.i(com.facebook.appevents.internal.d_2.b(x, y - drawScope.q0(strokeWidth)));
        // The rotation angle is arrowValues.a minus the converted stroke width, and it rotates
        // about the point returned by w0.
        float degrees = arrowValues.a - drawScope.q0(strokeWidth);
        long pivot = drawScope.w0();
        DrawContext drawContext = drawScope.r0();
        long previousSize = drawContext.getSize();
        // The canvas is saved before rotating, and the finally block restores the state with the
        // size saved earlier. This runs even if drawing throws, so later drawing never inherits
        // the rotation.
        drawContext.getCanvas().save();
        try {
            ((Adapter) drawContext.transform).rotate(degrees, pivot);
            androidx.compose.ui.graphics.drawscope.e_2.f(drawScope, androidPath, color, alpha,
                    new androidx.compose.ui.graphics.drawscope.i(0, 0, drawScope.q0(strokeWidth), 0.0F, 30), 48);
        } finally {
            ComposeUtils.seekAndFlush(drawContext, previousSize);
        }
    }
}
