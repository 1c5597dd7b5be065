/*
 * Inflates bl_common_linkage_recyclerview, a LinearLayout root holding two RecyclerViews under
 * rv_child and rv_group. It returns them as childRecyclerView and groupRecyclerView. Both are
 * required, and the root itself is only cast, never checked.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlCommonLinkageRecyclerviewBinding implements ViewBinding {
    public final RecyclerView childRecyclerView;
    public final RecyclerView groupRecyclerView;
    public final LinearLayout rootView;

    /**
     * Arguments come in the order root, child list, group list, which matches the order of the
     * checks in inflate.
     */
    public BlCommonLinkageRecyclerviewBinding(LinearLayout linearLayout, RecyclerView recyclerView, RecyclerView recyclerView2) {
        this.rootView = linearLayout;
        this.childRecyclerView = recyclerView;
        this.groupRecyclerView = recyclerView2;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static BlCommonLinkageRecyclerviewBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    public static BlCommonLinkageRecyclerviewBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_common_linkage_recyclerview, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // rv_child is checked before rv_group, and i moves ahead each time so the thrown message
        // names whichever is absent first. If both are missing, it reports rv_child.
        int i = R.id.rv_child;
        RecyclerView recyclerView = (RecyclerView) c_2.q(R.id.rv_child, inflate);
        if (recyclerView != null) {
            i = R.id.rv_group;
            RecyclerView recyclerView2 = (RecyclerView) c_2.q(R.id.rv_group, inflate);
            if (recyclerView2 != null) {
                // The root cast happens only after both lists are found. A wrong root type
                // therefore shows up as ClassCastException rather than as a missing-view error.
                return new BlCommonLinkageRecyclerviewBinding((LinearLayout) inflate, recyclerView, recyclerView2);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
