/*
 * Wraps the rank screen layout: a LinearLayout root holding a refresh layout, two lists and a
 * loading tip. inflate builds the tree from bl_fragment_book_rank_new and adds it to the parent
 * only when asked. It then checks each required ID in order and stores the references. The first
 * failed check ends in a NullPointerException naming that ID.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BlFragmentBookRankNewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * childList comes from rv_child and groupList from rv_group. The constructor takes
     * refreshLayout before them, which differs from the field order, so arguments must follow the
     * constructor's order.
     */
    @NonNull
    public final RecyclerView childList;
    @NonNull
    public final RecyclerView groupList;
    @NonNull
    public final BlLoadingTip loadedTip;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    public BlFragmentBookRankNewBinding(@NonNull LinearLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView childList, @NonNull RecyclerView groupList, @NonNull BlLoadingTip loadedTip) {
        this.rootLayout = rootView;
        this.refreshLayout = refreshLayout;
        this.childList = childList;
        this.groupList = groupList;
        this.loadedTip = loadedTip;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static BlFragmentBookRankNewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * A true buttonBar calls addView on viewGroup, so viewGroup must then be non-null. The attach
     * happens before the checks, so a failed check throws with the view already added.
     */
    @NonNull
    public static BlFragmentBookRankNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean buttonBar) {
        View view = inflater.inflate(R.layout.bl_fragment_book_rank_new, viewGroup, false);
        if (buttonBar) {
            viewGroup.addView(view);
        }
        // Here refreshLayout is a child under its own ID, whereas in the book mall list binding
        // the root itself is the refresh layout.
        int id = R.id.refreshLayout;
        SmartRefreshLayout refreshLayout = (SmartRefreshLayout) c_2.q(R.id.refreshLayout, view);
        if (refreshLayout != null) {
            id = R.id.rl_book_container;
            // rl_book_container is checked as a RelativeLayout and is not stored; a layout that
            // lacks it still makes inflate throw.
            if (((RelativeLayout) c_2.q(R.id.rl_book_container, view)) != null) {
                id = R.id.rv_child;
                RecyclerView childList = (RecyclerView) c_2.q(R.id.rv_child, view);
                if (childList != null) {
                    id = R.id.rv_group;
                    RecyclerView groupList = (RecyclerView) c_2.q(R.id.rv_group, view);
                    if (groupList != null) {
                        id = R.id.rv_loadedTip;
                        BlLoadingTip loadedTip = (BlLoadingTip) c_2.q(R.id.rv_loadedTip, view);
                        if (loadedTip != null) {
                            // The root is cast to LinearLayout only here, after all checks pass.
                            return new BlFragmentBookRankNewBinding((LinearLayout) view, refreshLayout, childList, groupList, loadedTip);
                        }
                    }
                }
            }
        }
        // getResourceName gives the package:type/entry name of the failed id, or throws
        // Resources.NotFoundException if it has none.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
