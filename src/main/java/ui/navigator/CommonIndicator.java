/*
 * The line (slider) under the selected tab of a CommonNavigator. Its width follows the mode:
 * MODE_MATCH_EDGE spans the title view, MODE_WRAP_CONTENT the title's text, MODE_EXACTLY the
 * set lineWidth (sliderWidth), narrowed to the text when selfAdapt is on. Between two tabs its
 * left and right edges move with the start and end interpolators, so it stretches and shrinks.
 * It sits yOffset above the bottom, shifted by xOffset, drawn with rounded ends in the first
 * colour while drawEnabled.
 */
package ui.navigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * When CommonNavigator hosts this view, its container starts at the same origin as the title row.
 * That lets the titles' getLeft and getRight values serve directly as x positions for the line.
 */
public class CommonIndicator extends View implements PagerIndicator {
    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF line = new RectF();
    private final List<View> titles = new ArrayList<>();
    private int mode = MODE_EXACTLY;
    private int yOffset;
    private float xOffset;
    private int lineHeight;
    private int lineWidth;
    /**
     * -1 means no radius has been set. In that case onDraw rounds with half the line height, which
     * gives fully round ends.
     */
    private int roundRadius = -1;
    private int color;
    private boolean selfAdapt;
    private boolean drawEnabled = true;
    private Interpolator startInterpolator = new LinearInterpolator();
    private Interpolator endInterpolator = new LinearInterpolator();

    public CommonIndicator(Context context) {
        super(context);
        // The defaults are 3dp high and 10dp wide, and the casts truncate. For example, at density
        // 2.75 this gives 8 px and 27 px.
        lineHeight = (int) (3 * context.getResources().getDisplayMetrics().density);
        lineWidth = (int) (10 * context.getResources().getDisplayMetrics().density);
    }

    public int getMode() { return mode; }
    public void setMode(int mode) { this.mode = mode; }
    public int getYOffset() { return yOffset; }
    public void setYOffset(int yOffset) { this.yOffset = yOffset; }
    public void setXOffset(float xOffset) { this.xOffset = xOffset; }
    public void setLineHeight(int height) { lineHeight = height; }
    public int getSliderHeight() { return lineHeight; }
    public void setSliderHeight(int height) { lineHeight = height; }
    public int getLineWidth() { return lineWidth; }
    public void setLineWidth(int width) { lineWidth = width; }
    public int getSliderWidth() { return lineWidth; }
    public void setSliderWidth(int width) { lineWidth = width; }
    public int getRoundRadius() { return roundRadius; }
    public void setRoundRadius(int radius) { roundRadius = radius; }
    public int getColor() { return color; }
    /**
     * The paint holds the colour that onDraw uses, so the field alone would not change the
     * drawing. invalidate makes the change show without waiting for the next scroll.
     */
    public void setColor(int color) { this.color = color; paint.setColor(color); invalidate(); }
    public void setIndicatorColor(int color) { setColor(color); }
    public boolean getSelfAdapt() { return selfAdapt; }
    public void setSelfAdapt(boolean selfAdapt) { this.selfAdapt = selfAdapt; }
    public boolean getDrawEnabled() { return drawEnabled; }
    public void setDrawEnabled(boolean enabled) { drawEnabled = enabled; invalidate(); }
    public Interpolator getStartInterpolator() { return startInterpolator; }
    public void setStartInterpolator(Interpolator interpolator) { startInterpolator = interpolator; }
    public Interpolator getEndInterpolator() { return endInterpolator; }
    public void setEndInterpolator(Interpolator interpolator) { endInterpolator = interpolator; }

    /** Only the first colour is drawn; returns this indicator. */
    public CommonIndicator setColors(int... colors) {
        // An empty array leaves the colour as it was.
        if (colors.length > 0) setColor(colors[0]);
        return this;
    }

    @Override
    public void onPositionDataProvide(List<View> titleViews) {
        // The list is cleared before the copy, so a rebuilt row of titles replaces the old ones
        // instead of being added after them.
        titles.clear();
        titles.addAll(titleViews);
    }

    /** Left and right edge of the line under one title. */
    private float[] edges(View title) {
        float left = title.getLeft();
        float right = title.getRight();
        // Text is measured with the TextView's paint at its text size. Any scaleX set on the view
        // does not change this width.
        float textWidth = title instanceof TextView
                ? ((TextView) title).getPaint().measureText(((TextView) title).getText().toString())
                : right - left;
        float width;
        if (mode == MODE_MATCH_EDGE) {
            width = right - left;
        } else if (mode == MODE_WRAP_CONTENT) {
            width = textWidth;
        } else {
            // For example, with lineWidth 27, a title whose text measures 60 gets 27. A text of 20
            // gets 20 with selfAdapt on and 27 with it off.
            width = selfAdapt ? Math.min(lineWidth, textWidth) : lineWidth;
        }
        float center = (left + right) / 2f;
        // The line is centred on the title and then shifted. A title from 100 to 200 with width 27
        // and xOffset 0 gives edges 136.5 and 163.5.
        return new float[]{center - width / 2f + xOffset, center + width / 2f + xOffset};
    }

    @Override
    public void onPageScrolled(int position, float positionOffset) {
        // Until onPositionDataProvide has supplied titles, the line keeps its last rectangle,
        // which starts as all zeros.
        if (titles.isEmpty()) return;
        View current = titles.get(Math.min(Math.max(position, 0), titles.size() - 1));
        // Both indices are clamped into the list. On the last tab, next is the same view, so the
        // line rests there whatever the offset is. A negative position uses the first tab.
        View next = titles.get(Math.min(Math.max(position + 1, 0), titles.size() - 1));
        float[] from = edges(current);
        float[] to = edges(next);
        float left = from[0] + (to[0] - from[0]) * startInterpolator.getInterpolation(positionOffset);
        // Each edge has its own interpolator, so the line can stretch and shrink between tabs.
        // With linear interpolators, moving from edges 136.5..163.5 to 236.5..263.5 at offset 0.5
        // gives 186.5..213.5.
        float right = from[1] + (to[1] - from[1]) * endInterpolator.getInterpolation(positionOffset);
        // For example, with a height of 120, yOffset 0 and lineHeight 8, the line spans y 112 to
        // 120.
        float bottom = getHeight() - yOffset;
        line.set(left, bottom - lineHeight, right, bottom);
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!drawEnabled) return;
        // A radius set to 0 or more overrides the default half-height rounding.
        float radius = roundRadius >= 0 ? roundRadius : lineHeight / 2f;
        canvas.drawRoundRect(line, radius, radius, paint);
    }
}
