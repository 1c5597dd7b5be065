/*
 * Binds the recommended book friends list screen: it inflates the layout, requires four child IDs,
 * and exposes a RecyclerView, its SmartRefreshLayout wrapper and a loading tip next to the root.
 * The first missing ID aborts inflation with a NullPointerException naming it.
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

public final class BlActivityRecommendBookFriendsBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlLoadingTip loadedTip;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerview;

  /**
   * Unlike the field order, this constructor takes recyclerview first and the root third, so
   * callers must follow this parameter order.
   */
  public BlActivityRecommendBookFriendsBinding(@NonNull RecyclerView recyclerview,
      @NonNull BlLoadingTip loadedTip, @NonNull BlThemeLinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.loadedTip = loadedTip;
    this.refreshLayout = refreshLayout;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityRecommendBookFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityRecommendBookFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching is done afterwards by hand.
    View root = inflater.inflate(R.layout.bl_activity_recommend_book_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // recyclerview is checked first. If it and rv_loadedTip were both absent, only recyclerview
    // would be named.
    missingId: {
      id = R.id.recyclerview;
      RecyclerView recyclerview = (RecyclerView) c_2.q(id, root);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) c_2.q(id, root);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = (RelativeLayout) c_2.q(id, root);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rv_loadedTip;
      BlLoadingTip loadedTip = (BlLoadingTip) c_2.q(id, root);
      if (loadedTip == null) {
        break missingId;
      }

      // The root is cast to BlThemeLinearLayout, which throws if the layout's top view is of
      // another class.
      return new BlActivityRecommendBookFriendsBinding(recyclerview, loadedTip,
          (BlThemeLinearLayout) root, refreshLayout);
    }
    // id still holds the ID that returned null, and its resource name completes the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
