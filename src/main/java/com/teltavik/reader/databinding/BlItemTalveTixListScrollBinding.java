/*
 * Inflates a book-mall section made of a title area, a load-more pager container and a loading
 * tip, and keeps them in final fields. The title area is not held as a plain view: its view is
 * passed to BlBsBookStoreItemTitleBinding.bind, and the result is stored as a nested binding.
 * inflate checks three ids in order and throws naming the first one that is missing.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.main.mvvm.widget.BlViewPagerLoadMoreView;

public final class BlItemTalveTixListScrollBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlViewPagerLoadMoreView gridScrollContainer;

  @NonNull
  public final BlLoadingTip loadingTip;

  /**
   * Built from the view with id gridScrollTitleView, not from the root.
   */
  @NonNull
  public final BlBsBookStoreItemTitleBinding titleBinding;

  @NonNull
  public final BlThemeLinearLayout rootLayout;

  public BlItemTalveTixListScrollBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlViewPagerLoadMoreView gridScrollContainer, @NonNull BlLoadingTip loadingTip,
      @NonNull BlBsBookStoreItemTitleBinding titleBinding, @NonNull BlThemeLinearLayout rootLayout) {
    this.rootView = rootView;
    this.gridScrollContainer = gridScrollContainer;
    this.loadingTip = loadingTip;
    this.titleBinding = titleBinding;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemTalveTixListScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemTalveTixListScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent provides layout params only; with attachToParent true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.bl_item_book_mall_list_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.gridScrollContainer;
      BlViewPagerLoadMoreView gridScrollContainer = (BlViewPagerLoadMoreView) c_2.q(id, root);
      if (gridScrollContainer == null) {
        break missingId;
      }

      id = R.id.gridScrollLoadingTip;
      BlLoadingTip gridScrollLoadingTip = (BlLoadingTip) c_2.q(id, root);
      if (gridScrollLoadingTip == null) {
        break missingId;
      }

      id = R.id.gridScrollTitleView;
      // Kept as a plain View with no cast, since it is only passed on to the nested binding.
      View gridScrollTitleView = c_2.q(id, root);
      if (gridScrollTitleView == null) {
        break missingId;
      }
      // Runs only after the title view was found non-null, so the nested bind never receives null.
      BlBsBookStoreItemTitleBinding titleBinding = BlBsBookStoreItemTitleBinding.bind(gridScrollTitleView);

      // The root layout fills both the root slot and its own field.
      BlThemeLinearLayout rootLayout = (BlThemeLinearLayout) root;
      // The cast of root just above requires the layout's top element to be a BlThemeLinearLayout
      // or a subclass; otherwise a ClassCastException is thrown before construction.
      return new BlItemTalveTixListScrollBinding(rootLayout, gridScrollContainer,
          gridScrollLoadingTip, titleBinding, rootLayout);
    }
    // id still names the view that failed; a missing gridScrollLoadingTip, for example, puts that
    // resource name in the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
