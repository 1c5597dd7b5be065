/*
 * Wraps the inflated bl_bookrack_search layout so callers can reach its root row, a clear button
 * and a search edit text through typed fields. Both inflate overloads end in bind, which casts the
 * root to LinearLayout and requires both child views before it builds the object. If either child
 * is missing, bind throws instead of returning a partial binding.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeEditText;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;

public final class BlBookrackSearchBinding implements ViewBinding {
    public final LinearLayout container;
    public final BlThemeImageView clearButton;
    public final BlThemeEditText searchEditText;
    /**
     * This is the same object as container, because bind passes the root LinearLayout for both
     * arguments.
     */
    public final LinearLayout root;

    public BlBookrackSearchBinding(LinearLayout linearLayout, LinearLayout linearLayout2, BlThemeImageView blThemeImageView, BlThemeEditText blThemeEditText) {
        this.root = linearLayout;
        this.container = linearLayout2;
        this.clearButton = blThemeImageView;
        this.searchEditText = blThemeEditText;
    }

    @Override
    public View getRoot() {
        return this.root;
    }

    public static BlBookrackSearchBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * LayoutInflater gets the parent only for layout parameters, with attach set to false. When z
     * is true the view is added by hand, so viewGroup must not be null in that case.
     */
    public static BlBookrackSearchBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_bookrack_search, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    public static BlBookrackSearchBinding bind(View view) {
        LinearLayout linearLayout = (LinearLayout) view;
        // i always holds the ID being checked, so the exception names the first missing view. For
        // example, once the clear button is found, a missing edit text reports R.id.et_search.
        int i = R.id.btn_clear_search_text;
        BlThemeImageView blThemeImageView = (BlThemeImageView) c_2.q(R.id.btn_clear_search_text, view);
        if (blThemeImageView != null) {
            i = R.id.et_search;
            BlThemeEditText blThemeEditText = (BlThemeEditText) c_2.q(R.id.et_search, view);
            if (blThemeEditText != null) {
                return new BlBookrackSearchBinding(linearLayout, linearLayout, blThemeImageView, blThemeEditText);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
