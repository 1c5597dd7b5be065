/*
 * A one-line, centred tab title that shows the selected colour and the text style mode (a Typeface
 * style such as BOLD) while selected, and the normal colour and style otherwise.
 */
package ui.navigator;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class SimplePagerTitleView extends AppCompatTextView implements PagerTitleView {
    protected int normalColor;
    protected int selectedColor;
    protected int textStyleMode = Typeface.NORMAL;

    public SimplePagerTitleView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setSingleLine();
    }

    public void setNormalColor(int color) {
        normalColor = color;
        setTextColor(color);
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
    }

    public void setTextStyleMode(int style) {
        textStyleMode = style;
    }

    @Override
    public void onSelected() {
        setTextColor(selectedColor);
        setTypeface(getTypeface(), textStyleMode);
    }

    @Override
    public void onDeselected() {
        setTextColor(normalColor);
        setTypeface(Typeface.create(getTypeface(), Typeface.NORMAL));
    }

    @Override
    public void onEnter(float fraction) {
    }

    @Override
    public void onLeave(float fraction) {
    }
}
