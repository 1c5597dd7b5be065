/*
 * Binds bl_bs_book_store_item_title, a RelativeLayout holding contentTitle, the contentMore
 * layout, authorBookMore, authorBookMoreView, bookMoreProgressBar, a BlMagicIndicator and the tvBg
 * image. inflate delegates to bind, which checks nine child IDs in a fixed order and builds the
 * binding only when every one is present. tv_close and tv_time must exist but get no field, so
 * their presence is enforced without exposing them. The first missing ID aborts the whole bind,
 * and the exception carries that ID's resource name.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.ui.BlIntervalCountdownTextView;

public final class BlBsBookStoreItemTitleBinding implements ViewBinding {
    public final BlThemeTextView authorBookMore;
    public final BlThemeImageView authorBookMoreView;
    public final ProgressBar bookMoreProgressBar;
    public final BlThemeLinearLayout contentMore;
    public final BlThemeTextView contentTitle;
    public final BlMagicIndicator titleMagicIndicator;
    public final AppCompatImageView tvBg;
    public final RelativeLayout rootView;

    /**
     * Parameter order differs from field order: the root comes first, then the seven kept children
     * in the order bind checks them.
     */
    public BlBsBookStoreItemTitleBinding(RelativeLayout relativeLayout, BlThemeTextView blThemeTextView, BlThemeImageView blThemeImageView, ProgressBar progressBar, BlThemeLinearLayout blThemeLinearLayout, BlThemeTextView blThemeTextView2, BlMagicIndicator blMagicIndicator, AppCompatImageView appCompatImageView) {
        this.rootView = relativeLayout;
        this.authorBookMore = blThemeTextView;
        this.authorBookMoreView = blThemeImageView;
        this.bookMoreProgressBar = progressBar;
        this.contentMore = blThemeLinearLayout;
        this.contentTitle = blThemeTextView2;
        this.titleMagicIndicator = blMagicIndicator;
        this.tvBg = appCompatImageView;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static BlBsBookStoreItemTitleBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BlBsBookStoreItemTitleBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_bs_book_store_item_title, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Each step sets i to the next ID before checking it, so falling through to the throw reports
     * exactly the first absent view. For example, if only content_title is missing, i equals
     * R.id.content_title and the message ends with that resource name.
     */
    public static BlBsBookStoreItemTitleBinding bind(View view) {
        int i = R.id.author_book_more;
        BlThemeTextView blThemeTextView = (BlThemeTextView) c_2.q(R.id.author_book_more, view);
        if (blThemeTextView != null) {
            i = R.id.author_book_more_view;
            BlThemeImageView blThemeImageView = (BlThemeImageView) c_2.q(R.id.author_book_more_view, view);
            if (blThemeImageView != null) {
                i = R.id.book_more_progressbar;
                ProgressBar progressBar = (ProgressBar) c_2.q(R.id.book_more_progressbar, view);
                if (progressBar != null) {
                    i = R.id.content_more;
                    BlThemeLinearLayout blThemeLinearLayout = (BlThemeLinearLayout) c_2.q(R.id.content_more, view);
                    if (blThemeLinearLayout != null) {
                        i = R.id.content_title;
                        BlThemeTextView blThemeTextView2 = (BlThemeTextView) c_2.q(R.id.content_title, view);
                        if (blThemeTextView2 != null) {
                            // The root cast runs only after the first five children are found. A
                            // root that is not a RelativeLayout therefore raises
                            // ClassCastException only when those children exist, and a
                            // NullPointerException otherwise.
                            RelativeLayout relativeLayout = (RelativeLayout) view;
                            i = R.id.title_magic_indicator;
                            BlMagicIndicator blMagicIndicator = (BlMagicIndicator) c_2.q(R.id.title_magic_indicator, view);
                            if (blMagicIndicator != null) {
                                i = R.id.tv_bg;
                                AppCompatImageView appCompatImageView = (AppCompatImageView) c_2.q(R.id.tv_bg, view);
                                if (appCompatImageView != null) {
                                    // tv_close is required but discarded. It is cast to
                                    // BlThemeImageView only to test for null, so a different
                                    // widget type under that ID raises ClassCastException.
                                    i = R.id.tv_close;
                                    if (((BlThemeImageView) c_2.q(R.id.tv_close, view)) != null) {
                                        i = R.id.tv_time;
                                        // This is the last required check: tv_time must be a
                                        // BlIntervalCountdownTextView, yet it too is left out of
                                        // the constructed binding.
                                        if (((BlIntervalCountdownTextView) c_2.q(R.id.tv_time, view)) != null) {
                                            return new BlBsBookStoreItemTitleBinding(relativeLayout, blThemeTextView, blThemeImageView, progressBar, blThemeLinearLayout, blThemeTextView2, blMagicIndicator, appCompatImageView);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
