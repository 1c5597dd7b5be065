/*
 * Builds the typed view holder for the bl_activity_txs_commission_record layout. It exposes a
 * loading tip, a RecyclerView and a SmartRefreshLayout under a BlThemeLinearLayout root. inflate
 * creates the tree and bind checks the three children before constructing. A missing child raises
 * NullPointerException with its resource name.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BlActivityTxsCommissionRecordBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlLoadingTip loadingTip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Arguments come as recyclerView, loadingTip, rootView, refreshLayout, unlike the field order;
   * the four types differ, so a call that mixes them up fails to compile.
   */
  public BlActivityTxsCommissionRecordBinding(@NonNull RecyclerView recyclerView,
      @NonNull BlLoadingTip loadingTip, @NonNull BlThemeLinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadingTip = loadingTip;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityTxsCommissionRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityTxsCommissionRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached and added to parent only when asked, which needs a non-null
    // parent in that case.
    View root = inflater.inflate(R.layout.bl_activity_txs_commission_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static BlActivityTxsCommissionRecordBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    // Checks loading_tip, then recycler_view, then refresh_layout; id names whichever was being
    // checked when a break happened.
    missingId: {
      id = R.id.loading_tip;
      BlLoadingTip loadingTip = (BlLoadingTip) c_2.q(id, rootView);
      if (loadingTip == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) c_2.q(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) c_2.q(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      // The root cast requires the layout root to be a BlThemeLinearLayout; otherwise
      // ClassCastException.
      return new BlActivityTxsCommissionRecordBinding(recyclerView, loadingTip,
          (BlThemeLinearLayout) rootView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
