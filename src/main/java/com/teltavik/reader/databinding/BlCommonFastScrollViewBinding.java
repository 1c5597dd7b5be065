/*
 * Binds bl_common_fast_scroll_view by inflating it directly into a required parent, then treating
 * that parent as the root. Four IDs must all resolve under the parent, but only
 * fastscroll_scrollbar is kept, as scrollbar.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlCommonFastScrollViewBinding implements ViewBinding {
    public final FrameLayout scrollbar;
    /**
     * This holds the parent ViewGroup passed to inflate, not a view created by the layout.
     */
    public final View rootView;

    public BlCommonFastScrollViewBinding(ViewGroup viewGroup, FrameLayout frameLayout) {
        this.rootView = viewGroup;
        this.scrollbar = frameLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    /**
     * The parent is mandatory: a null viewGroup is rejected with the message parent before any
     * inflation happens.
     */
    public static BlCommonFastScrollViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup == null) {
            throw new NullPointerException("parent");
        }
        // The two-argument LayoutInflater.inflate attaches the layout's contents to viewGroup,
        // which is why every check below runs against the parent.
        layoutInflater.inflate(R.layout.bl_common_fast_scroll_view, viewGroup);
        // The checks run in the order bubble, handle, scrollbar, track, and i names the first one
        // that fails in the exception.
        int i = R.id.fastscroll_bubble;
        if (((TextView) c_2.q(R.id.fastscroll_bubble, viewGroup)) != null) {
            i = R.id.fastscroll_handle;
            if (((AppCompatImageView) c_2.q(R.id.fastscroll_handle, viewGroup)) != null) {
                i = R.id.fastscroll_scrollbar;
                FrameLayout frameLayout = (FrameLayout) c_2.q(R.id.fastscroll_scrollbar, viewGroup);
                if (frameLayout != null) {
                    i = R.id.fastscroll_track;
                    if (((AppCompatImageView) c_2.q(R.id.fastscroll_track, viewGroup)) != null) {
                        return new BlCommonFastScrollViewBinding(viewGroup, frameLayout);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewGroup.getResources().getResourceName(i)));
    }
}
