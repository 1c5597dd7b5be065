/*
 * Provides a scrollable tab bar whose only child is a TabStripLayout holding the tab views; tab
 * count and selection both read from that strip. setCurrentTab moves the selected state from the
 * tab at the strip's focusedIndex to the requested one, and reports the change to accessibility
 * when the bar is visible.
 */
package com.teltavik.reader.common.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.HorizontalScrollView;

import webview.TabSelectListener;
import webview.TabStripLayout;

public class BlScrollTabWidget extends HorizontalScrollView {

    public final TabStripLayout tabContainer;

    public TabSelectListener tabSelectionListener;

    public BlScrollTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The strip receives this widget as a reference and becomes the single direct child that
        // HorizontalScrollView permits.
        this.tabContainer = new TabStripLayout(this, context, attrs);
        super.addView(tabContainer);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        // With saving turned off, the framework's save pass does not call the state overrides
        // below for this view.
        setSaveEnabled(false);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        return super.onSaveInstanceState();
    }

    @Override
    public final void removeAllViews() {
        // Clears the tabs first and then removes the strip itself; afterwards getTabCount() reads
        // the emptied strip, which is no longer shown.
        tabContainer.removeAllViews();
        super.removeAllViews();
    }

    public int getTabCount() {
        return tabContainer.getChildCount();
    }

    /**
     * 设置当前选项卡由索引指定.
     */
    public void setCurrentTab(int index) {
        final int oldSelectedTab = tabContainer.focusedIndex;
        // Out-of-range indexes and the already-selected index change nothing: with 3 tabs, an
        // index of 3 or -1 returns at once.
        if (index < 0 || index >= getTabCount()) {
            return;
        }
        if (index == oldSelectedTab) {
            return;
        }
        if (oldSelectedTab != -1) {
            final View oldTabView = tabContainer.getChildAt(oldSelectedTab);
            if (oldTabView != null) {
                oldTabView.setSelected(false);
            }
        }
        final View newFocusedTab = tabContainer.getChildAt(index);
        if (newFocusedTab != null) {
            newFocusedTab.setSelected(true);
        }
        tabContainer.focusedIndex = index;
        boolean isShown = isShown();
        if (isShown) {
            sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
    }

    public void setTabSelectionListener(TabSelectListener tabSelectionListener) {
        this.tabSelectionListener = tabSelectionListener;
    }
}
