/*
 * Inflates the recommended-book grid cell shown when adding to the shelf, and keeps only the
 * shadow frame besides the themed relative root. inflate requires four child ids and throws naming
 * the first one missing; getRoot returns the BlThemeRelativeLayout.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemReadingAddShelfRecommendBookGridBinding implements ViewBinding {

    /**
     * The only child kept as a field, taken from fl_book_shadow.
     */
    public final FrameLayout bookShadow;

    public final BlThemeRelativeLayout root;

    public BlItemReadingAddShelfRecommendBookGridBinding(BlThemeRelativeLayout blThemeRelativeLayout, FrameLayout frameLayout) {
        this.root = blThemeRelativeLayout;
        this.bookShadow = frameLayout;
    }

    public static BlItemReadingAddShelfRecommendBookGridBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * attachToRoot is false, so the inflater returns the layout root that is later cast to
     * BlThemeRelativeLayout; viewGroup must be non-null when z is true.
     */
    public static BlItemReadingAddShelfRecommendBookGridBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_item_reading_add_shelf_recommend_book_grid, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        int i = R.id.fl_book_shadow;
        FrameLayout frameLayout = (FrameLayout) c_2.q(i, inflate);
        if (frameLayout != null) {
            // iv_book_cover, tv_book_name and tv_book_tag must all exist, but none is stored, so
            // callers cannot reach them through this binding.
            i = R.id.iv_book_cover;
            if (((BlBookCoverImageView) c_2.q(i, inflate)) != null) {
                i = R.id.tv_book_name;
                if (((BlThemeTextView) c_2.q(i, inflate)) != null) {
                    i = R.id.tv_book_tag;
                    if (((BlThemeTextView) c_2.q(i, inflate)) != null) {
                        return new BlItemReadingAddShelfRecommendBookGridBinding((BlThemeRelativeLayout) inflate, frameLayout);
                    }
                }
            }
        }
        // i names the first failing id at the moment the chain stopped.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
