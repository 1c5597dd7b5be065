/*
 * Wraps the book mall list layout, whose root is itself a SmartRefreshLayout that holds a list and
 * a loading tip. inflate builds the tree, may attach it, casts the root, then checks three IDs in
 * order before calling the constructor. A failed check throws a NullPointerException naming that
 * ID.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BlFragmentTalveTixNewBinding implements ViewBinding {
    /**
     * rootLayout and refreshLayout are always the same object, because inflate passes the one cast
     * root for both.
     */
    @NonNull
    public final SmartRefreshLayout rootLayout;
    @NonNull
    public final RecyclerView talveTixList;
    @NonNull
    public final BlLoadingTip loadedTip;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * The root comes third in the parameter list, after the two children, and is given twice, once
     * for rootLayout and once for refreshLayout.
     */
    public BlFragmentTalveTixNewBinding(@NonNull RecyclerView talveTixList, @NonNull BlLoadingTip loadedTip, @NonNull SmartRefreshLayout rootView, @NonNull SmartRefreshLayout refreshLayout) {
        this.rootLayout = rootView;
        this.talveTixList = talveTixList;
        this.loadedTip = loadedTip;
        this.refreshLayout = refreshLayout;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static BlFragmentTalveTixNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static BlFragmentTalveTixNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean buttonBar) {
        View view = inflater.inflate(R.layout.bl_fragment_book_mall_new, viewGroup, false);
        if (buttonBar) {
            viewGroup.addView(view);
        }
        // The root is cast before any check, so a root of another class fails with
        // ClassCastException before the missing-ID error can be reached.
        SmartRefreshLayout smartRefreshLayout = (SmartRefreshLayout) view;
        int id = R.id.rl_book_container;
        // rl_book_container must be present but is not kept in the binding.
        if (((BlThemeRelativeLayout) c_2.q(R.id.rl_book_container, view)) != null) {
            id = R.id.rv_book_mall;
            RecyclerView talveTixList = (RecyclerView) c_2.q(R.id.rv_book_mall, view);
            if (talveTixList != null) {
                id = R.id.rv_loadedTip;
                BlLoadingTip loadedTip = (BlLoadingTip) c_2.q(R.id.rv_loadedTip, view);
                if (loadedTip != null) {
                    return new BlFragmentTalveTixNewBinding(talveTixList, loadedTip, smartRefreshLayout, smartRefreshLayout);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
