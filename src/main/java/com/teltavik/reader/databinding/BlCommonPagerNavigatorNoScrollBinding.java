/*
 * Inflates bl_common_pager_navigator_no_scroll, whose root is a FrameLayout. Like the scrolling
 * navigator, it requires indicator_container and title_container LinearLayouts but keeps neither.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlCommonPagerNavigatorNoScrollBinding implements ViewBinding {
    /**
     * This is the only view this binding exposes; the required containers are not stored
     * separately.
     */
    public final FrameLayout rootView;

    public BlCommonPagerNavigatorNoScrollBinding(FrameLayout frameLayout) {
        this.rootView = frameLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static BlCommonPagerNavigatorNoScrollBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BlCommonPagerNavigatorNoScrollBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_common_pager_navigator_no_scroll, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        int i = R.id.indicator_container;
        // indicator_container and then title_container must both resolve to LinearLayouts. Neither
        // is stored, and i carries the ID named in the exception.
        if (((LinearLayout) c_2.q(R.id.indicator_container, inflate)) != null) {
            i = R.id.title_container;
            if (((LinearLayout) c_2.q(R.id.title_container, inflate)) != null) {
                // The FrameLayout cast is done last, only after both children pass, so a wrong
                // root type surfaces as ClassCastException.
                return new BlCommonPagerNavigatorNoScrollBinding((FrameLayout) inflate);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
