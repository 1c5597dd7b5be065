/*
 * Builds the typed view holder for the bl_activity_txs_recharge_record layout. It has the same
 * shape and the same child ids as the commission-record binding: a loading tip, a RecyclerView and
 * a SmartRefreshLayout. inflate produces the view tree, and bind verifies each child before the
 * constructor runs. Binding fails with a NullPointerException that names the first child it could
 * not find.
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

public final class BlActivityTxsRechargeRecordBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlLoadingTip loadingTip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * The parameter order puts recyclerView and loadingTip before rootView, so it does not follow
   * the field order.
   */
  public BlActivityTxsRechargeRecordBinding(@NonNull RecyclerView recyclerView,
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
  public static BlActivityTxsRechargeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityTxsRechargeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater's return value as the layout root; when attachToParent is
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.bl_activity_txs_recharge_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static BlActivityTxsRechargeRecordBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    // A break skips the constructor call, so no binding is built with a null child; id then names
    // the missing view.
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

      // The layout root must be a BlThemeLinearLayout for this cast to succeed.
      return new BlActivityTxsRechargeRecordBinding(recyclerView, loadingTip,
          (BlThemeLinearLayout) rootView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
