/*
 * Hosts one navigator view that fills the frame, and forwards pager scroll state, scroll and
 * selection callbacks to it. Every forwarding method casts the navigator to CommonNavigator, so
 * any navigator set here must be one.
 */
package com.teltavik.reader.common.utils.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import ui.navigator.CommonNavigator;
import ui.navigator.Navigator;

public class BlMagicIndicator extends FrameLayout {
    private Navigator navigator;

    public BlMagicIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setScrollState(int state) {
        // The scroll state is stored only once the navigator has an adapter; before that it is
        // dropped.
        if (navigator != null) {
            CommonNavigator commonNavigator = (CommonNavigator) navigator;
            if (commonNavigator.adapter != null) {
                commonNavigator.navigatorHelper.scrollState = state;
            }
        }
    }

    public final void onPageScrolled(float position, int currentPositionOffsetPixels, int currentPosition) {
        if (navigator != null) {
            ((CommonNavigator) navigator).onPageScrolled(position, currentPositionOffsetPixels);
        }
    }

    public final void onPageSelected(int position) {
        if (navigator != null) {
            ((CommonNavigator) navigator).onPageSelected(position);
        }
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public void setNavigator(Navigator navigator) {
        // Setting the same navigator again returns early, which avoids removing and re-adding the
        // view.
        if (this.navigator == navigator) {
            return;
        }
        this.navigator = navigator;
        removeAllViews();
        // Only a navigator that is a View gets added, at full size after the old child is removed,
        // and is then told it is attached.
        if (this.navigator instanceof View) {
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView((View) this.navigator, lp);
            ((CommonNavigator) this.navigator).onAttachedToIndicator();
        }
    }
}
