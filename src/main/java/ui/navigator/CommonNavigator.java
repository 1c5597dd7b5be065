/*
 * A scrolling tab strip: a row of title views from the adapter, with the adapter's indicator drawn
 * over the row. In adjust mode the titles share the width equally; otherwise they keep their own
 * width, each after the first moved by itemOffset when that is enabled, and the row scrolls so the
 * selected tab stays in view (following the finger while the pager is dragged when followTouch is
 * on). BlMagicIndicator hands it the pager's scroll state, scroll and selection.
 */
package ui.navigator;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The title row and the indicator container are stacked in one FrameLayout inside the scroll view.
 * The indicator is added second, so it is drawn over the titles, and both scroll together.
 */
public class CommonNavigator extends FrameLayout implements Navigator {

    /** The pager's scroll state as BlMagicIndicator last reported it (ViewPager2 SCROLL_STATE_*). */
    public static class Helper {
        /**
         * 0 means idle. onPageScrolled scrolls the row with the finger only while this value is
         * not 0.
         */
        public int scrollState;
    }

    /**
     * setAdapter builds the tabs at once only when the navigator already has a parent. Otherwise
     * nothing is built until onAttachedToIndicator is called.
     */
    public CommonNavigatorAdapter adapter;
    public final Helper navigatorHelper = new Helper();

    private final HorizontalScrollView scrollView;
    private final LinearLayout titleContainer;
    private final FrameLayout indicatorContainer;
    private final List<View> titleViews = new ArrayList<>();
    private PagerIndicator indicator;
    private boolean adjustMode;
    private int itemOffset;
    private boolean itemOffsetEnabled;
    private int marginHorizontal;
    private int leftPadding;
    private boolean followTouch = true;
    /**
     * It starts at 0, so the first build marks the first tab as selected.
     */
    private int selectedIndex;

    public CommonNavigator(Context context) {
        super(context);
        scrollView = new HorizontalScrollView(context);
        scrollView.setHorizontalScrollBarEnabled(false);
        scrollView.setFillViewport(true);
        FrameLayout content = new FrameLayout(context);
        titleContainer = new LinearLayout(context);
        indicatorContainer = new FrameLayout(context);
        // The title row sits at the content's origin, the same origin as the indicator container.
        content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public CommonNavigatorAdapter getAdapter() { return adapter; }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        // Building reads adjustMode, the offsets and the padding only once. Changing them later
        // has no effect until onAttachedToIndicator runs again.
        if (getParent() != null) onAttachedToIndicator();
    }

    public LinearLayout getTitleContainer() { return titleContainer; }

    public boolean isAdjustMode() { return adjustMode; }
    public void setAdjustMode(boolean adjustMode) { this.adjustMode = adjustMode; }

    public int getOffset() { return itemOffset; }
    public void setOffset(int offset) { itemOffset = offset; }
    public int getItemOffset() { return itemOffset; }
    public void setItemOffset(int offset) { itemOffset = offset; }
    public int getItemSpacing() { return itemOffset; }
    public void setItemSpacing(int spacing) { itemOffset = spacing; }

    public boolean getOffsetEnabled() { return itemOffsetEnabled; }
    public void setOffsetEnabled(boolean enabled) { itemOffsetEnabled = enabled; }
    public boolean getUseItemOffset() { return itemOffsetEnabled; }
    public void setUseItemOffset(boolean enabled) { itemOffsetEnabled = enabled; }
    public boolean getSpacingEnabled() { return itemOffsetEnabled; }
    public void setSpacingEnabled(boolean enabled) { itemOffsetEnabled = enabled; }

    public int getMarginHorizontal() { return marginHorizontal; }
    public void setMarginHorizontal(int margin) { marginHorizontal = margin; }

    public int getLeftPadding() { return leftPadding; }
    public void setLeftPadding(int padding) { leftPadding = padding; }

    public boolean isFollowTouch() { return followTouch; }
    public void setFollowTouch(boolean followTouch) { this.followTouch = followTouch; }

    /** Builds the titles and the indicator from the adapter; BlMagicIndicator calls it on attach. */
    public void onAttachedToIndicator() {
        titleContainer.removeAllViews();
        indicatorContainer.removeAllViews();
        titleViews.clear();
        // Clearing comes first, so a rebuild never doubles the views. With no adapter, indicator
        // stays null, and onLayout and onPageScrolled then skip it.
        indicator = null;
        if (adapter == null) return;
        Context context = getContext();
        // Only in adjust mode is the content stretched to the viewport, so the weighted titles
        // share its width. Otherwise the row may grow wider than the viewport and scroll.
        scrollView.setFillViewport(adjustMode);
        // leftPadding is added on the left only. For example, leftPadding 16 and marginHorizontal
        // 8 give 24 on the left and 8 on the right.
        titleContainer.setPadding(leftPadding + marginHorizontal, 0, marginHorizontal, 0);
        ViewGroup.LayoutParams rowParams = titleContainer.getLayoutParams();
        // These params are the FrameLayout params that the constructor gave the row, so they are
        // not null here.
        rowParams.width = adjustMode ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        for (int i = 0; i < adapter.getCount(); i++) {
            PagerTitleView title = adapter.getTitleView(context, i);
            // Only views that are PagerTitleView instances enter titleViews. This is why the casts
            // in onPageScrolled and onPageSelected succeed.
            if (!(title instanceof View)) continue;
            View view = (View) title;
            if (!adapter.isUseCustomFont() && view instanceof android.widget.TextView) {
                ((android.widget.TextView) view).setTypeface(Typeface.DEFAULT);
            }
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // The margin goes before every tab except the first. An offset of 12 gives a 12 px gap
            // between neighbouring tabs and none at the start.
            if (itemOffsetEnabled && i > 0) lp.leftMargin = itemOffset;
            titleContainer.addView(view, lp);
            titleViews.add(view);
            // selectedIndex survives a rebuild, so the same tab stays selected when the adapter is
            // set again.
            if (i == selectedIndex) title.onSelected(); else title.onDeselected();
        }
        indicator = adapter.getIndicator(context);
        // An indicator that is not a View is still kept and still receives position and scroll
        // calls, but nothing is added to the view tree for it.
        if (indicator instanceof View) {
            indicatorContainer.addView((View) indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator != null) {
            indicator.onPositionDataProvide(titleViews);
            // Title edges are only known after layout, so the titles are passed on here. The
            // indicator is then set at rest on the selected tab. A layout during a drag therefore
            // snaps the line to that tab until the next scroll callback.
            indicator.onPageScrolled(selectedIndex, 0f);
        }
    }

    /** The pager lies positionOffset (0..1) of the way from page position to the next. */
    public void onPageScrolled(float positionOffset, int position) {
        // The indicator gets the position even when it is out of range. CommonIndicator clamps the
        // position itself.
        if (indicator != null) indicator.onPageScrolled(position, positionOffset);
        if (position >= 0 && position < titleViews.size()) {
            ((PagerTitleView) titleViews.get(position)).onLeave(positionOffset);
            if (position + 1 < titleViews.size()) {
                ((PagerTitleView) titleViews.get(position + 1)).onEnter(positionOffset);
            }
            // Scroll callbacks while the pager is idle do not move the row. Only dragging or
            // settling does.
            if (followTouch && navigatorHelper.scrollState != 0) scrollToTab(position, positionOffset);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // The index is stored first, so the next layout and any rebuild use the new tab.
        selectedIndex = position;
        for (int i = 0; i < titleViews.size(); i++) {
            PagerTitleView title = (PagerTitleView) titleViews.get(i);
            if (i == position) title.onSelected(); else title.onDeselected();
        }
        if (indicator != null) indicator.onPageSelected(position);
        // The row scrolls so that the newly selected tab sits at rest in the middle.
        if (position >= 0 && position < titleViews.size()) scrollToTab(position, 0f);
    }

    /** Scrolls the row so the tab (moved on by fraction toward the next) sits in the middle. */
    private void scrollToTab(int position, float fraction) {
        // In adjust mode every title fits inside the viewport, so there is nothing to scroll.
        if (adjustMode) return;
        View tab = titleViews.get(position);
        float center = (tab.getLeft() + tab.getRight()) / 2f;
        if (position + 1 < titleViews.size()) {
            View next = titleViews.get(position + 1);
            // The centre moves toward the next tab's centre. For example, a centre of 150 and a
            // next centre of 250 at fraction 0.4 give 190.
            center += ((next.getLeft() + next.getRight()) / 2f - center) * fraction;
        }
        // Half the navigator's width is subtracted so the centre lands mid-view. With a width of
        // 360, a centre of 190 scrolls to 10. HorizontalScrollView clamps the value to its scroll
        // range, so tabs near either end stay off-centre.
        scrollView.scrollTo((int) (center - getWidth() / 2f), 0);
    }
}
