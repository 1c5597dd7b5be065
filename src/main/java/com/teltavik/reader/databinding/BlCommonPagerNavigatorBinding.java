/*
 * Inflates bl_common_pager_navigator, a HorizontalScrollView root that must contain LinearLayouts
 * under indicator_container and title_container. Neither child is kept, so the binding exposes
 * only the root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlCommonPagerNavigatorBinding implements ViewBinding {
    /**
     * This is the only view stored. Callers reach the two required containers through it.
     */
    public final HorizontalScrollView rootView;

    public BlCommonPagerNavigatorBinding(HorizontalScrollView horizontalScrollView) {
        this.rootView = horizontalScrollView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static BlCommonPagerNavigatorBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BlCommonPagerNavigatorBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_common_pager_navigator, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // Both containers are checked for presence and type only. indicator_container is tested
        // first, so it is the one named if both are absent.
        int i = R.id.indicator_container;
        if (((LinearLayout) c_2.q(R.id.indicator_container, inflate)) != null) {
            // The cast sits between the two checks, so a root of another type fails only when
            // indicator_container exists.
            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) inflate;
            i = R.id.title_container;
            if (((LinearLayout) c_2.q(R.id.title_container, inflate)) != null) {
                return new BlCommonPagerNavigatorBinding(horizontalScrollView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
