/*
 * Wraps the bookshelf category panel, a RelativeLayout with a close icon, a title and a category
 * list. Both inflate overloads build the tree and hand it to bind, which also works on a tree
 * inflated elsewhere. bind checks three IDs in order and stores two of them. A failed check throws
 * a NullPointerException that names the first failing ID.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlFragmentBookShelfCategoryBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView categoryList;
    @NonNull
    public final BlThemeImageView windowCloseIcon;

    /**
     * Only stores its arguments. The close icon comes before the list here, matching the order
     * bind passes them.
     */
    public BlFragmentBookShelfCategoryBinding(@NonNull RelativeLayout rootView, @NonNull BlThemeImageView windowCloseIcon, @NonNull RecyclerView categoryList) {
        this.rootLayout = rootView;
        this.windowCloseIcon = windowCloseIcon;
        this.categoryList = categoryList;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    /**
     * Checks iv_window_close, rv_book_shelf_category and tv_speed_title in that order.
     * tv_speed_title must exist but is not kept. The root is cast to RelativeLayout only after all
     * three pass.
     */
    @NonNull
    public static BlFragmentBookShelfCategoryBinding bind(@NonNull View rootView) {
        // id follows the current check. Example: if the close icon passes but
        // rv_book_shelf_category is null, the message names rv_book_shelf_category.
        int id = R.id.iv_window_close;
        BlThemeImageView windowCloseIcon = (BlThemeImageView) c_2.q(R.id.iv_window_close, rootView);
        if (windowCloseIcon != null) {
            id = R.id.rv_book_shelf_category;
            RecyclerView categoryList = (RecyclerView) c_2.q(R.id.rv_book_shelf_category, rootView);
            if (categoryList != null) {
                id = R.id.tv_speed_title;
                if (((BlThemeTextView) c_2.q(R.id.tv_speed_title, rootView)) != null) {
                    return new BlFragmentBookShelfCategoryBinding((RelativeLayout) rootView, windowCloseIcon, categoryList);
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static BlFragmentBookShelfCategoryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * attachToRoot is false, so the tree is added by hand when buttonBar is true, and viewGroup
     * must then be non-null. bind runs after that, so a failed check throws with the view already
     * attached.
     */
    @NonNull
    public static BlFragmentBookShelfCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean buttonBar) {
        View view = inflater.inflate(R.layout.bl_fragment_book_shelf_category, viewGroup, false);
        if (buttonBar) {
            viewGroup.addView(view);
        }
        return bind(view);
    }
}
