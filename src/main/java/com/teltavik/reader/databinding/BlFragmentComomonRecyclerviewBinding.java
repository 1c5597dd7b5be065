/*
 * Inflates a shared list layout whose root is a SmartRefreshLayout holding a RecyclerView and a
 * loading tip. inflate resolves the list, the rl_container and the tip in order, and stops at the
 * first null with a NullPointerException naming that ID. The root, cast once, fills both rootView
 * and refreshLayout, so both fields always refer to the same object.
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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BlFragmentComomonRecyclerviewBinding implements ViewBinding {
  @NonNull
  public final SmartRefreshLayout rootView;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BlLoadingTip rvLoadedTip;

  /**
   * Parameters are ordered recyclerview, rvLoadedTip, rootView, refreshLayout, which differs from
   * the field order. Because rootView and refreshLayout share a type, swapping them compiles
   * unnoticed.
   */
  public BlFragmentComomonRecyclerviewBinding(@NonNull RecyclerView recyclerview,
      @NonNull BlLoadingTip rvLoadedTip, @NonNull SmartRefreshLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.recyclerview = recyclerview;
    this.refreshLayout = refreshLayout;
    this.rvLoadedTip = rvLoadedTip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentComomonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentComomonRecyclerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. Attaching happens below, and it requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_fragment_comomon_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // recyclerview is checked first. If it is absent, the error names it, and the root cast
      // below is never reached.
      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) c_2.q(R.id.recyclerview, root);
      if (recyclerview == null) {
        break missingId;
      }

      // The root layout is itself the refresh layout
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) root;

      // rl_container has to be present for inflate to return, though the binding keeps no field
      // for it.
      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) c_2.q(R.id.rl_container, root);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rv_loadedTip;
      BlLoadingTip rvLoadedTip = (BlLoadingTip) c_2.q(R.id.rv_loadedTip, root);
      if (rvLoadedTip == null) {
        break missingId;
      }

      // The same root object is passed as both rootView and refreshLayout, so getRoot() and
      // refreshLayout return one instance.
      return new BlFragmentComomonRecyclerviewBinding(recyclerview, rvLoadedTip, refreshLayout,
          refreshLayout);
    }
    // getResourceName converts the integer ID left in id after the break into its readable name
    // for the exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
