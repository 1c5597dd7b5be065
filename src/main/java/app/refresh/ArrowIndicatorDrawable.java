/*
 * Draws a downward-pointing arrow that fills the drawable's bounds, using the delegate's Paint.
 * The Path is cached and rebuilt only when the width or height changes, so repeated draws at one
 * size reuse it.
 */
package app.refresh;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import loading.DelegatingDrawable;

public final class ArrowIndicatorDrawable extends DelegatingDrawable {
    public int lastWidth = 0;
    public int lastHeight = 0;
    public final Path path = new Path();

    public ArrowIndicatorDrawable() {
        super(0);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        // Rebuild the arrow outline only when the bounds change.
        if (this.lastWidth != width || this.lastHeight != height) {
            // Shaft thickness is 30/225 of the width, using integer division. A width of 225 gives
            // 30, and a width of 100 gives 13.
            int i = (width * 30) / 225;
            Path path2 = this.path;
            path2.reset();
            float f = (float) i;
            // f2 is the shaft thickness times √2/2, the horizontal and vertical offset of the 45°
            // head edges.
            float f2 = 0.70710677f * f;
            float f3 = ((float) width) / 2.0f;
            float f4 = (float) height;
            // The outline starts at the bottom-centre tip. It runs to the left middle, in along
            // the head, up the left of the shaft, across the top, and back down the right side.
            path2.moveTo(f3, f4);
            float f5 = f4 / 2.0f;
            path2.lineTo(0.0f, f5);
            float f6 = f5 - f2;
            path2.lineTo(f2, f6);
            float f7 = f / 2.0f;
            path2.lineTo(f3 - f7, (f4 - (f / 0.70710677f)) - f7);
            path2.lineTo(f3 - f7, 0.0f);
            path2.lineTo(f3 + f7, 0.0f);
            path2.lineTo(f3 + f7, (f4 - (f / 0.70710677f)) - f7);
            path2.lineTo(((float) width) - f2, f6);
            path2.lineTo((float) width, f5);
            path2.close();
            // Recording the size here lets the next draw at the same bounds skip the rebuild.
            this.lastWidth = width;
            this.lastHeight = height;
        }
        canvas.drawPath(this.path, (Paint) this.delegate);
    }
}
