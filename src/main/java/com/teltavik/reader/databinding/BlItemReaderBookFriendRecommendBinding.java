/*
 * Inflates the friend-recommended book item and binds its cover, book name, add-to-shelf text and
 * read-time text. inflate checks four ids in order and throws naming the first one that yields
 * null; otherwise the constructor keeps them, and getRoot returns the ConstraintLayout root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemReaderBookFriendRecommendBinding implements ViewBinding {

    public final BlBookCoverImageView bookCover;

    /**
     * From tv_add_book_shelf and held as a plain TextView, as is readTime; only bookName uses the
     * themed text view.
     */
    public final TextView addShelfText;

    public final BlThemeTextView bookName;

    public final TextView readTime;

    public final ConstraintLayout root;

    /**
     * Argument order must match the order in which inflate collects views: cover, add-shelf text,
     * name, read time.
     */
    public BlItemReaderBookFriendRecommendBinding(ConstraintLayout constraintLayout, BlBookCoverImageView blBookCoverImageView, TextView textView, BlThemeTextView blThemeTextView, TextView textView2) {
        this.root = constraintLayout;
        this.bookCover = blBookCoverImageView;
        this.addShelfText = textView;
        this.bookName = blThemeTextView;
        this.readTime = textView2;
    }

    public static BlItemReaderBookFriendRecommendBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, (ViewGroup) null, false);
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * attachToRoot is false so that the returned View is the layout root itself, which the
     * ConstraintLayout cast needs. viewGroup must be non-null when z is true, and attaching
     * happens before the checks.
     */
    public static BlItemReaderBookFriendRecommendBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_item_reader_book_friend_recommend, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        int i = R.id.iv_book_cover;
        BlBookCoverImageView blBookCoverImageView = (BlBookCoverImageView) c_2.q(i, inflate);
        if (blBookCoverImageView != null) {
            i = R.id.tv_add_book_shelf;
            TextView textView = (TextView) c_2.q(i, inflate);
            if (textView != null) {
                i = R.id.tv_book_name;
                BlThemeTextView blThemeTextView = (BlThemeTextView) c_2.q(i, inflate);
                if (blThemeTextView != null) {
                    i = R.id.tv_read_time;
                    TextView textView2 = (TextView) c_2.q(i, inflate);
                    if (textView2 != null) {
                        return new BlItemReaderBookFriendRecommendBinding((ConstraintLayout) inflate, blBookCoverImageView, textView, blThemeTextView, textView2);
                    }
                }
            }
        }
        // i holds the first id whose lookup returned null; for example, a missing tv_book_name
        // stops the chain before tv_read_time is checked.
        String resourceName = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
