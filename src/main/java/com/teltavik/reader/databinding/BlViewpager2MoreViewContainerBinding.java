/*
 * Inflates a layout straight into a parent the caller supplies and checks that four views exist in
 * that parent. The binding keeps only the parent as its root and stores none of the four children,
 * so callers must find those views themselves.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.ui.theme.BlThemeBrokenLineView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlViewpager2MoreViewContainerBinding implements ViewBinding {

    public final View rootView;

    public BlViewpager2MoreViewContainerBinding(ViewGroup viewGroup) {
        this.rootView = viewGroup;
    }

    /**
     * A null parent is rejected with a NullPointerException carrying "parent", because inflation,
     * the checks and the root all depend on it.
     */
    public static BlViewpager2MoreViewContainerBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup != null) {
            // The two-argument inflate with a non-null parent attaches the content to viewGroup,
            // so the checks below search viewGroup and getRoot later returns that same parent.
            layoutInflater.inflate(R.layout.bl_viewpager2_more_view_container, viewGroup);
            int i = R.id.broken_line;
            if (((BlThemeBrokenLineView) c_2.q(R.id.broken_line, viewGroup)) != null) {
                i = R.id.load_more_container;
                if (((LinearLayout) c_2.q(R.id.load_more_container, viewGroup)) != null) {
                    i = R.id.tv_tips;
                    if (((BlThemeTextView) c_2.q(R.id.tv_tips, viewGroup)) != null) {
                        i = R.id.viewpager;
                        if (((ViewPager2) c_2.q(R.id.viewpager, viewGroup)) != null) {
                            return new BlViewpager2MoreViewContainerBinding(viewGroup);
                        }
                    }
                }
            }
            // i holds the ID of the last check tried, so the message names the first absent view
            // in check order.
            throw new NullPointerException("Missing required view with ID: ".concat(viewGroup.getResources().getResourceName(i)));
        }
        throw new NullPointerException("parent");
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
