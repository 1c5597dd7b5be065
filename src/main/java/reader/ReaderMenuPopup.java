/*
 * Popup menu layout with one arrow above and one below its item container; positionArrow shows the
 * arrow on the requested side, hides the other, and moves it sideways by a clamped offset.
 * menuContainer and both arrows must be assigned before either method is called.
 */
package reader;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.teltavik.reader.common.common.CommonProvider;

public final class ReaderMenuPopup extends LinearLayout {
    public ImageView arrowBottom;
    public ImageView arrowTop;
    public LinearLayout menuContainer;

    public ReaderMenuPopup(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public final void positionArrow(int xOffset, boolean showAbove) {
        int arrowOffset = CommonProvider.getDisplayMetricsManager().dpToPx(14.0F);
        // Clamps xOffset to the range from arrowOffset minus half the width up to half the width
        // minus arrowOffset. Example: if the container is 300 px wide and dpToPx(14) gives 42, the
        // range is -108 to 108, so 100 stays and 200 becomes 108.
        if ((this.menuContainer.getWidth() / 2) - xOffset < arrowOffset) {
            xOffset = (this.menuContainer.getWidth() / 2) - arrowOffset;
        } else if ((this.menuContainer.getWidth() / 2) + xOffset < arrowOffset) {
            xOffset = arrowOffset - (this.menuContainer.getWidth() / 2);
        }
        if (showAbove) {
            this.arrowTop.setVisibility(VISIBLE);
            ((LayoutParams) this.arrowTop.getLayoutParams()).rightMargin = xOffset;
            this.arrowBottom.setVisibility(GONE);
            return;
        }
        this.arrowBottom.setVisibility(VISIBLE);
        ((LayoutParams) this.arrowBottom.getLayoutParams()).rightMargin = xOffset;
        this.arrowTop.setVisibility(GONE);
    }

    public void setMenuItemClickListener(OnClickListener listener) {
        // Only direct children of menuContainer receive the listener; nested views are left
        // unchanged.
        for (int i = 0; i < this.menuContainer.getChildCount(); ++i) {
            this.menuContainer.getChildAt(i).setOnClickListener(listener);
        }
    }
}
