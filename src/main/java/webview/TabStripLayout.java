/*
 * Holds the tab views of a BlScrollTabWidget in a row and wires each added view for clicks and
 * focus. Clicking a tab reports it through TabClickListener. Focusing a tab makes it the current
 * tab and reports it with fromClick false. When focusedIndex is not -1, it sets the drawing order
 * so that one child is painted over the others, and focus landing on the strip itself is passed on
 * to that child.
 */
package webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.teltavik.reader.common.widget.BlScrollTabWidget;

public final class TabStripLayout extends LinearLayout implements View.OnFocusChangeListener {
    public int focusedIndex;
    public final BlScrollTabWidget tabs;

    public TabStripLayout(BlScrollTabWidget blScrollTabWidget, Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.focusedIndex = -1;
        this.tabs = blScrollTabWidget;
        setSaveEnabled(false);
        setChildrenDrawingOrderEnabled(true);
        setFocusable(true);
        setOnFocusChangeListener(this);
        setLayoutParams(new LinearLayout.LayoutParams(-1, -1));
    }

    @Override
    public final void addView(View view) {
        view.setFocusable(true);
        view.setClickable(true);
        super.addView(view);
        BlScrollTabWidget blScrollTabWidget = this.tabs;
        // The index is read after super.addView and captured once, so removing earlier tabs does
        // not update it.
        view.setOnClickListener(new TabClickListener(blScrollTabWidget, blScrollTabWidget.getTabCount() - 1));
        view.setOnFocusChangeListener(this);
    }

    // Draws the focused tab last so it stays on top of its neighbours.
    @Override
    public final int getChildDrawingOrder(int childCount, int drawIndex) {
        int i = this.focusedIndex;
        // For example, with four children and focusedIndex 1, draw positions 0, 1, 2 and 3 map to
        // children 0, 2, 3 and 1.
        if (i != -1) {
            if (drawIndex == childCount - 1) {
                return i;
            }
            if (drawIndex >= i) {
                return drawIndex + 1;
            }
            return drawIndex;
        }
        return drawIndex;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        BlScrollTabWidget blScrollTabWidget = this.tabs;
        // Focus arriving on the strip itself while at least one tab exists goes to the final
        // branch; every other case, including focus on a tab view, takes this one.
        if (view != this || !hasFocus || blScrollTabWidget.getTabCount() <= 0) {
            // Losing focus is ignored.
            if (hasFocus) {
                int tabCount = blScrollTabWidget.getTabCount();
                for (int i = 0; i < tabCount; i++) {
                    if (blScrollTabWidget.tabContainer.getChildAt(i) == view) {
                        blScrollTabWidget.setCurrentTab(i);
                        // Passing false marks the selection as a focus move rather than a click.
                        blScrollTabWidget.tabSelectionListener.onTabSelected(i, false);
                        if (isShown()) {
                            sendAccessibilityEvent(8);
                            return;
                        }
                        return;
                    }
                }
                return;
            }
            return;
        }
        View childAt = blScrollTabWidget.tabContainer.getChildAt(this.focusedIndex);
        if (childAt != null) {
            childAt.requestFocus();
        }
    }

    @Override
    public final void removeAllViews() {
        super.removeAllViews();
        // Reset so the drawing order no longer points at a removed child.
        this.focusedIndex = -1;
    }
}
