/*
 * A tab title whose colour blends from the normal to the selected colour, and whose size scales
 * from normalScale to selectedScale (when scaleEnabled), as the pager moves onto it, and back as it
 * moves away. The width is reserved for maxScale so a grown title does not cover its neighbours.
 */
package ui.navigator;

import android.animation.ArgbEvaluator;
import android.content.Context;

public class SimplePagerTitleView2 extends SimplePagerTitleView {
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private float normalScale = 1f;
    private float selectedScale = 1f;
    private boolean scaleEnabled = true;
    private float maxScale = 1f;

    public SimplePagerTitleView2(Context context) {
        super(context);
    }

    public float getNormalScale() {
        return normalScale;
    }

    public void setNormalScale(float scale) {
        normalScale = scale;
    }

    public float getSelectedScale() {
        return selectedScale;
    }

    public void setSelectedScale(float scale) {
        selectedScale = scale;
    }

    public boolean getScaleEnabled() {
        return scaleEnabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setMaxScale(float scale) {
        maxScale = scale;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (maxScale > 1f) {
            setMeasuredDimension((int) (getMeasuredWidth() * maxScale), getMeasuredHeight());
        }
    }

    private void show(float selectedFraction) {
        setTextColor((Integer) EVALUATOR.evaluate(selectedFraction, normalColor, selectedColor));
        if (scaleEnabled) {
            float scale = normalScale + (selectedScale - normalScale) * selectedFraction;
            setScaleX(scale);
            setScaleY(scale);
        }
    }

    @Override
    public void onSelected() {
        super.onSelected();
        show(1f);
    }

    @Override
    public void onDeselected() {
        super.onDeselected();
        show(0f);
    }

    @Override
    public void onEnter(float fraction) {
        show(fraction);
    }

    @Override
    public void onLeave(float fraction) {
        show(1f - fraction);
    }
}
