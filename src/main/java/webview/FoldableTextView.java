/*
 * A text view that folds to its maxLines and, while folded with more text than shows, fades its
 * last visible line out through a vertical gradient. setExpandState switches between folded and
 * expanded and sets the space kept under the text.
 */
package webview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.Layout;
import android.util.AttributeSet;

import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public class FoldableTextView extends BlThemeTextView {
    /** Set when the text changed and the fold must be measured again. */
    public boolean textDirty;
    public boolean expanded;
    public int collapsedHeight;
    public int expandedHeight;
    /** Height of one line as last measured, the height the fade covers. */
    public int lineHeight;
    /** Lines shown folded and expanded; -1 means no limit. */
    public int collapsedLines = -1;
    public int expandedLines = -1;

    private int[] gradientColors;
    private final Paint gradientPaint = new Paint();

    public FoldableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Takes the folded line count from the layout's android:maxLines. */
    protected void initAttributes(AttributeSet attrs) {
        int max = getMaxLines();
        collapsedLines = max == Integer.MAX_VALUE ? -1 : max;
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Expanded or folded, keeping {@code bottomSpace} pixels under the text. */
    public void setExpandState(int bottomSpace, boolean expanded) {
        this.expanded = expanded;
        textDirty = true;
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), bottomSpace);
        requestLayout();
        invalidate();
    }

    /** Colours of the fade, from top to bottom of the last visible line. */
    public void setGradientColors(int[] colors) {
        gradientColors = colors;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = getLayout();
        if (layout != null && layout.getLineCount() > 0) {
            lineHeight = layout.getLineBottom(0) - layout.getLineTop(0);
            if (expanded) expandedHeight = getMeasuredHeight(); else collapsedHeight = getMeasuredHeight();
        }
        textDirty = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int shown = getMaxLines();
        if (expanded || gradientColors == null || shown <= 0 || getLineCount() <= shown) return;
        float bottom = getHeight() - getPaddingBottom();
        float top = bottom - lineHeight;
        gradientPaint.setShader(new LinearGradient(0, top, 0, bottom, gradientColors, null, Shader.TileMode.CLAMP));
        canvas.drawRect(getPaddingLeft(), top, getWidth() - getPaddingRight(), bottom, gradientPaint);
    }
}
