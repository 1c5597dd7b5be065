/*
 * Inflates bl_activity_book_shelf_list and binds its list, refresh layout and loading tip under a
 * BlThemeLinearLayout root. inflate looks up each required id in turn and builds the binding only
 * when all are found. Otherwise it throws a NullPointerException naming the first missing id.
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
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BlActivityBookShelfListBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout root;

  @NonNull
  public final BlLoadingTip loadedTip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * Parameter order differs from field order: list, loading tip, root, then refresh layout.
   * inflate passes rvLoadedTip second and rootView third to match, so change both together.
   */
  public BlActivityBookShelfListBinding(@NonNull RecyclerView recyclerView,
      @NonNull BlLoadingTip loadedTip, @NonNull BlThemeLinearLayout root,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.loadedTip = loadedTip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BlActivityBookShelfListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityBookShelfListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's root, and any attaching is done
    // by the explicit addView.
    View rootView = inflater.inflate(R.layout.bl_activity_book_shelf_list, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // The id is lower-case R.id.recyclerview while the field is recyclerView.
      id = R.id.recyclerview;
      RecyclerView recyclerView = (RecyclerView) c_2.q(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) c_2.q(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) c_2.q(id, rootView);
      if (rlContainer == null) {
        break missingId;
      }

      // The view found under R.id.rv_loadedTip becomes the loadedTip field.
      id = R.id.rv_loadedTip;
      BlLoadingTip rvLoadedTip = (BlLoadingTip) c_2.q(id, rootView);
      if (rvLoadedTip == null) {
        break missingId;
      }

      // rootView is cast to BlThemeLinearLayout, so the layout's root element must be that class.
      return new BlActivityBookShelfListBinding(recyclerView, rvLoadedTip,
          (BlThemeLinearLayout) rootView, refreshLayout);
    }
    // id still holds the id of the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
