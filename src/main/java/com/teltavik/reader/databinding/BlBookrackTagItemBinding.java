/*
 * Inflates bl_bookrack_tag_item and exposes only its root LinearLayout, while still requiring that
 * a bookrack_tag_title view exists under it.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlBookrackTagItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public BlBookrackTagItemBinding(LinearLayout linearLayout) {
        this.rootView = linearLayout;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static BlBookrackTagItemBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BlBookrackTagItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_bookrack_tag_item, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // The title view is checked and then dropped, since no field keeps it. A null c_2.q result
        // aborts with the resource name of bookrack_tag_title, and the root cast happens only
        // after that check passes.
        if (((BlThemeTextView) c_2.q(R.id.bookrack_tag_title, inflate)) != null) {
            return new BlBookrackTagItemBinding((LinearLayout) inflate);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.bookrack_tag_title)));
    }
}
