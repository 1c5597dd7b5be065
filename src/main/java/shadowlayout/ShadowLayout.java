/*
 * A container that draws its own background: a shadow around a rounded shape, a solid, gradient or
 * image fill with an optional (dashed) stroke, or, in dash-line mode, a single dashed line. The
 * subclass reads the layout attributes into these fields; -101 marks a colour that is not set and
 * -1 a dash size that is not set.
 */
package shadowlayout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Drawing happens in two steps. onSizeChanged bakes the shadow shape into a bitmap that becomes
 * the background. dispatchDraw then paints the fill under the children and the foreground over
 * them.
 */
public class ShadowLayout extends FrameLayout {
    /**
     * When shapeMode is 4, the view draws only a dashed line and no shadow or fill. The default
     * shapeMode of 1 draws the shape.
     */
    public static final int MODE_DASHLINE = 4;

    public int shapeMode = 1;
    public boolean clickableEnabled = true;
    public boolean shadowEnabled;
    public boolean hasShadowLeft;
    public boolean hasShadowTop;
    public boolean hasShadowRight;
    public boolean hasShadowBottom;
    public boolean useShadowPadding = true;
    public float shadowSize;
    public float shadowDx;
    public float shadowDy;
    public int shadowColor;
    public RectF shadowRect = new RectF();
    public float cornerRadius;
    /**
     * A corner radius of -1 means that corner takes cornerRadius; radii() resolves this.
     */
    public float radiusTopLeft = -1;
    public float radiusTopRight = -1;
    public float radiusBottomRight = -1;
    public float radiusBottomLeft = -1;
    /**
     * buildShadow also uses backgroundColor as the fill of the shape that casts the shadow. When
     * it is unset, that shape is filled with shadowColor.
     */
    public int backgroundColor = -101;
    public int selectedBackgroundColor = -101;
    public Drawable backgroundDrawable;
    public Drawable selectedBackgroundDrawable;
    public int foregroundColor = -101;
    public Drawable foregroundDrawable;
    public int strokeColor = -101;
    public int strokeColorOverride = -101;
    public int gradientStrokeColor = -101;
    public float strokeWidth;
    /**
     * An unset dash size reaches GradientDrawable.setStroke as 0, and a dash width of 0 there
     * gives a solid stroke.
     */
    public float dashWidth = -1;
    public float dashGap = -1;
    public Paint dashPaint;
    public Path dashPath;
    public int gradientStartColor = -101;
    public int gradientMidColor = -101;
    public int gradientEndColor = -101;
    public int gradientAngle;
    public int resourceId = -1;
    public int primaryColor = -101;
    public int secondaryColor = -101;
    public String primaryText;
    public String secondaryText;
    public Paint fillPaint;
    public GradientDrawable gradientDrawable;
    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    public ShadowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // ViewGroups set the will-not-draw flag by default; clearing it keeps this view in the
        // full draw pass, since it paints its own content.
        setWillNotDraw(false);
    }

    public boolean isDashMode() {
        return shapeMode == MODE_DASHLINE;
    }

    /** Paints the shadow of the shape for a w by h view into a bitmap set as the background. */
    public void buildShadow(int w, int h) {
        // Nothing is built while shadows are off, the blur size is zero, or the view has no size
        // yet. The current background stays in place.
        if (!shadowEnabled || shadowSize <= 0 || w <= 0 || h <= 0) {
            return;
        }
        // The bitmap covers the whole view, and the paddings below leave room around the shape for
        // the blur.
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(backgroundColor == -101 ? shadowColor : backgroundColor);
        paint.setShadowLayer(shadowSize, shadowDx, shadowDy, shadowColor);
        // For example, a 200 by 100 view with all paddings at 10 gets the rectangle (10, 10, 190,
        // 90).
        shadowRect.set(paddingLeft, paddingTop, w - paddingRight, h - paddingBottom);
        new Canvas(bitmap).drawRoundRect(shadowRect, cornerRadius, cornerRadius, paint);
        // Each size change allocates a new bitmap and replaces the background.
        setBackground(new BitmapDrawable(getResources(), bitmap));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Dash mode keeps whatever background the view has.
        if (!isDashMode()) {
            buildShadow(w, h);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (isDashMode()) {
            if (dashPaint != null && dashPath != null) {
                // Drawing through the vertical middle with a stroke as wide as the view is tall
                // fills the full height. At height 4, the line runs at y 2 and covers 0 to 4.
                float y = getHeight() / 2f;
                dashPaint.setStrokeWidth(getHeight());
                dashPath.reset();
                dashPath.moveTo(0, y);
                dashPath.lineTo(getWidth(), y);
                canvas.drawPath(dashPath, dashPaint);
            }
        } else {
            int left = paddingLeft;
            int top = paddingTop;
            int right = getWidth() - paddingRight;
            int bottom = getHeight() - paddingBottom;
            // An image background takes precedence; the gradient drawable is used only when there
            // is none.
            Drawable fill = backgroundDrawable != null ? backgroundDrawable : gradientDrawable;
            if (fill == gradientDrawable && gradientDrawable != null) {
                // Colours are set only if a start colour exists, as two stops, or three when a
                // middle colour is set. Orientation, colours, radii and stroke are reapplied on
                // every draw.
                if (gradientStartColor != -101) {
                    gradientDrawable.setOrientation(orientation(gradientAngle));
                    gradientDrawable.setColors(gradientMidColor == -101
                            ? new int[]{gradientStartColor, gradientEndColor}
                            : new int[]{gradientStartColor, gradientMidColor, gradientEndColor});
                }
                gradientDrawable.setCornerRadii(radii());
                if (gradientStrokeColor != -101) {
                    gradientDrawable.setStroke((int) strokeWidth, gradientStrokeColor,
                            dashWidth == -1 ? 0 : dashWidth, dashGap == -1 ? 0 : dashGap);
                }
            }
            // The fill is inset by the paddings, matching the shadow rectangle.
            if (fill != null) {
                fill.setBounds(left, top, right, bottom);
                fill.draw(canvas);
            }
        }
        // Children are drawn after the fill and before the foreground, so the foreground covers
        // them.
        super.dispatchDraw(canvas);
        // A foreground drawable wins over foregroundColor, and the colour is drawn only once
        // fillPaint exists.
        if (foregroundDrawable != null) {
            foregroundDrawable.setBounds(paddingLeft, paddingTop, getWidth() - paddingRight, getHeight() - paddingBottom);
            foregroundDrawable.draw(canvas);
        } else if (foregroundColor != -101 && fillPaint != null) {
            fillPaint.setColor(foregroundColor);
            // shadowRect serves as a reusable rectangle here, so no new one is allocated on each
            // draw.
            shadowRect.set(paddingLeft, paddingTop, getWidth() - paddingRight, getHeight() - paddingBottom);
            canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, fillPaint);
        }
    }

    /** Corner radii: a corner's own radius where it is set, else the common one. */
    private float[] radii() {
        // The array holds x and y radii per corner, clockwise from the top left. With cornerRadius
        // 8 and radiusTopLeft 16, it is {16, 16, 8, 8, 8, 8, 8, 8}.
        float tl = radiusTopLeft == -1 ? cornerRadius : radiusTopLeft;
        float tr = radiusTopRight == -1 ? cornerRadius : radiusTopRight;
        float br = radiusBottomRight == -1 ? cornerRadius : radiusBottomRight;
        float bl = radiusBottomLeft == -1 ? cornerRadius : radiusBottomLeft;
        return new float[]{tl, tl, tr, tr, br, br, bl, bl};
    }

    /** Gradient direction for an angle in steps of 45 degrees, 0 running left to right. */
    private static GradientDrawable.Orientation orientation(int angle) {
        // The angle is first brought into 0 to 359, so -90 becomes 270 (TOP_BOTTOM) and 450
        // becomes 90. Angles that are not multiples of 45, such as 30, fall to LEFT_RIGHT.
        switch (((angle % 360) + 360) % 360) {
            case 45: return GradientDrawable.Orientation.BL_TR;
            case 90: return GradientDrawable.Orientation.BOTTOM_TOP;
            case 135: return GradientDrawable.Orientation.BR_TL;
            case 180: return GradientDrawable.Orientation.RIGHT_LEFT;
            case 225: return GradientDrawable.Orientation.TR_BL;
            case 270: return GradientDrawable.Orientation.TOP_BOTTOM;
            case 315: return GradientDrawable.Orientation.TL_BR;
            default: return GradientDrawable.Orientation.LEFT_RIGHT;
        }
    }
}
