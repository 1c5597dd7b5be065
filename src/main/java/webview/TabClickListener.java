/*
 * Reports a click on one tab to the widget's selection listener with fromClick true, using the
 * index captured when the tab was added.
 */
package webview;

import android.view.View;

import com.teltavik.reader.common.widget.BlScrollTabWidget;

public final class TabClickListener implements View.OnClickListener {
    public final int index;
    public final BlScrollTabWidget tabs;

    public TabClickListener(BlScrollTabWidget blScrollTabWidget, int index) {
        this.tabs = blScrollTabWidget;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        // setCurrentTab is not called here, unlike on the focus path in TabStripLayout.
        this.tabs.tabSelectionListener.onTabSelected(this.index, true);
    }
}
