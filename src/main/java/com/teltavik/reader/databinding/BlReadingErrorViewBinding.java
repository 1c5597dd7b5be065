/*
 * Binds the bl_reading_error_view layout and keeps its RelativeLayout root, a BlReaderLoadingTip
 * and a back image. inflate builds the hierarchy and hands its root to bind. bind requires
 * reader_loading_tip and then reading_error_back, and creates the binding only if both are found.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.main.mvvm.read.widget.BlReaderLoadingTip;

public final class BlReadingErrorViewBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final BlReaderLoadingTip readerLoadingTip;
    public final BlThemeImageView readingErrorBack;

    public BlReadingErrorViewBinding(RelativeLayout relativeLayout, BlReaderLoadingTip blReaderLoadingTip, BlThemeImageView blThemeImageView) {
        this.rootView = relativeLayout;
        this.readerLoadingTip = blReaderLoadingTip;
        this.readingErrorBack = blThemeImageView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static BlReadingErrorViewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Adds the root to viewGroup only when attachToParent is true, which then requires a non-null
     * viewGroup.
     */
    public static BlReadingErrorViewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(R.layout.bl_reading_error_view, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * If both ids are absent the exception names reader_loading_tip, since it is checked first.
     */
    public static BlReadingErrorViewBinding bind(View view) {
        // id tracks the view being looked up so the error names the missing one
        int id = R.id.reader_loading_tip;
        BlReaderLoadingTip blReaderLoadingTip = (BlReaderLoadingTip) c_2.q(id, view);
        if (blReaderLoadingTip != null) {
            id = R.id.reading_error_back;
            BlThemeImageView blThemeImageView = (BlThemeImageView) c_2.q(id, view);
            if (blThemeImageView != null) {
                // The root is cast to RelativeLayout only after both views are found, so a root of
                // another type throws ClassCastException here.
                return new BlReadingErrorViewBinding((RelativeLayout) view, blReaderLoadingTip, blThemeImageView);
            }
        }
        // getResourceName needs id to be a known resource; otherwise it throws
        // Resources.NotFoundException before this exception is built.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
