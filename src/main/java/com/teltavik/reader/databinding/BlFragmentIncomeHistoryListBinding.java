/*
 * Binds the bl_fragment_income_history_list layout, whose root is itself the SmartRefreshLayout
 * holding a BlLoadingTip and a RecyclerView. All the work happens in the three-argument inflate.
 * It inflates the tree, optionally attaches it, checks the two ids in order and throws with the
 * name of the first missing one. There is no separate entry point for binding an existing view.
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
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BlFragmentIncomeHistoryListBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final BlLoadingTip loadingTip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameter order differs from field order, with recyclerView first and rootView third. Inflate
   * passes the same SmartRefreshLayout for both rootView and refreshLayout, so those two fields
   * refer to one object.
   */
  public BlFragmentIncomeHistoryListBinding(@NonNull RecyclerView recyclerView,
      @NonNull BlLoadingTip loadingTip, @NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingTip = loadingTip;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentIncomeHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentIncomeHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_fragment_income_history_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.loading_tip;
      BlLoadingTip loadingTip = (BlLoadingTip) c_2.q(id, root);
      if (loadingTip == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) c_2.q(id, root);
      if (recyclerView == null) {
        break missingId;
      }

      // The refresh layout is taken by casting the root, not by id lookup, so it never triggers
      // the missing-id path. A root of another type throws ClassCastException instead.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) root;

      return new BlFragmentIncomeHistoryListBinding(recyclerView, loadingTip, refreshLayout,
          refreshLayout);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
