/*
 * Inflates bl_bookrack_tags, whose root is itself a RecyclerView, and hands that one view out
 * under two names.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.teltavik.reader.bl.R;

public final class BlBookrackTagsBinding implements ViewBinding {
    public final RecyclerView rootView;
    /**
     * This is the same instance as rootView, because inflate passes recyclerView for both
     * constructor arguments.
     */
    public final RecyclerView rv;

    public BlBookrackTagsBinding(RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = recyclerView;
        this.rv = recyclerView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static BlBookrackTagsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BlBookrackTagsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_bookrack_tags, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // There are no child lookups here. A null root throws a NullPointerException with the
        // message rootView, and a root of another type fails the cast with ClassCastException.
        if (inflate != null) {
            RecyclerView recyclerView = (RecyclerView) inflate;
            return new BlBookrackTagsBinding(recyclerView, recyclerView);
        }
        throw new NullPointerException("rootView");
    }
}
