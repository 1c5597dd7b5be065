/*
 * Draws a twelve-segment loading spinner with the Paint created by its kind-0 parent and turns it
 * with a repeating ValueAnimator. start registers this object as the update listener. Each update
 * stores a new angle and requests a redraw, and draw rotates the whole wheel by that angle.
 */
package loading;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;

public final class SpinnerDrawable extends DelegatingDrawable implements Animatable, ValueAnimator.AnimatorUpdateListener {
    public int cachedWidth = 0;
    public int cachedHeight = 0;
    public final Path path;
    public int rotation = 0;
    public final ValueAnimator animator;

    public SpinnerDrawable() {
        super(0);
        this.path = new Path();
        // Runs linearly from 30 to 3600 over ten seconds and restarts forever, which is about
        // twelve 30-degree steps per second.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(new int[]{30, 3600});
        valueAnimator.setDuration(10000L);
        valueAnimator.setInterpolator(null);
        valueAnimator.setRepeatCount(-1);
        valueAnimator.setRepeatMode(1);
        this.animator = valueAnimator;
    }

    @Override
    public void draw(Canvas canvas) {
        Paint paint = (Paint) this.delegate;
        final Rect bounds = this.getBounds();
        int width = bounds.width();
        int height = bounds.height();
        float widthF = width;
        // The segment is a capsule at the right edge. A width of 44 gives radius 2, a bar from x =
        // 34 to 42, and caps that reach 32 and 44.
        float radius = Math.max(1.0F, widthF / 22.0F);
        Path path = this.path;
        // The segment shape is rebuilt only when the bounds change.
        if (this.cachedWidth != width || this.cachedHeight != height) {
            path.reset();
            float right = widthF - radius;
            float midY = height / 2.0F;
            Path.Direction direction = Path.Direction.CW;
            path.addCircle(right, midY, radius, direction);
            float left = widthF - 5.0F * radius;
            path.addRect(left, midY - radius, right, midY + radius, direction);
            path.addCircle(left, midY, radius, direction);
            this.cachedWidth = width;
            this.cachedHeight = height;
        }
        canvas.save();
        canvas.translate((float) bounds.left, (float) bounds.top);
        float centerX = widthF / 2.0F;
        float centerY = height / 2.0F;
        canvas.rotate((float) this.rotation, centerX, centerY);
        for (int i = 0; i < 12; i++) {
            // Alpha grows by 17 per segment starting at 85, capped at 255. Each segment is turned 30 degrees
            // further before it is drawn, so the first one lands at rotation + 30.
            paint.setAlpha(Math.min(255, (i + 5) * 17));
            canvas.rotate(30.0F, centerX, centerY);
            canvas.drawPath(path, paint);
        }
        canvas.restore();
    }

    @Override
    public boolean isRunning() {
        return this.animator.isRunning();
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Snap the rotation to whole 30-degree steps.
        this.rotation = ((Integer) valueAnimator.getAnimatedValue()).intValue() / 30 * 30;
        this.invalidateSelf();
    }

    @Override
    public void start() {
        ValueAnimator valueAnimator = this.animator;
        // The running check stops a repeated start from registering this listener twice.
        if (!valueAnimator.isRunning()) {
            valueAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) this);
            valueAnimator.start();
        }
    }

    @Override
    public void stop() {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator.isRunning()) {
            // Listeners are removed before cancel, so no further update reaches this drawable;
            // start adds it back.
            valueAnimator.removeAllListeners();
            valueAnimator.removeAllUpdateListeners();
            valueAnimator.cancel();
        }
    }
}
