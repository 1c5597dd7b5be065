/*
 * Binds the book mall grid item. inflate builds bl_item_book_mall_type_grid, casts the root to a
 * theme linear layout, and requires rv_grid_books, rv_grid_loading_tip and title_view by ID before
 * returning. The title child becomes a nested BlBsBookStoreItemTitleBinding, and a missing ID
 * throws a NullPointerException naming it.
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

public final class BlItemTalveTixTypeGridBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final RecyclerView rvGridBooks;

  @NonNull
  public final BlThemeLinearLayout rvGridLl;

  @NonNull
  public final BlBsBookStoreItemTitleBinding titleView;

  /**
   * The second argument is rvGridLl and the third is rvGridBooks, which is not the order the
   * fields are declared in.
   */
  public BlItemTalveTixTypeGridBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeLinearLayout rvGridLl, @NonNull RecyclerView rvGridBooks,
      @NonNull BlBsBookStoreItemTitleBinding titleView) {
    this.rootView = rootView;
    this.rvGridBooks = rvGridBooks;
    this.rvGridLl = rvGridLl;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemTalveTixTypeGridBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with a null parent, so no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemTalveTixTypeGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is manual and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_item_book_mall_type_grid, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // Taken before any lookup and without an ID check. The same root object is later passed as
      // both rootView and rvGridLl.
      BlThemeLinearLayout rvGridLl = (BlThemeLinearLayout) root;

      id = R.id.rv_grid_books;
      RecyclerView rvGridBooks = (RecyclerView) c_2.q(id, root);
      if (rvGridBooks == null) {
        break missingId;
      }

      // Required like the others. If it is absent, inflate stops and names rv_grid_loading_tip in
      // the message.
      id = R.id.rv_grid_loading_tip;
      BlLoadingTip rvGridLoadingTip = (BlLoadingTip) c_2.q(id, root);
      if (rvGridLoadingTip == null) {
        break missingId;
      }

      id = R.id.title_view;
      View titleView = c_2.q(id, root);
      if (titleView == null) {
        break missingId;
      }
      BlBsBookStoreItemTitleBinding binding_titleView = BlBsBookStoreItemTitleBinding.bind(titleView);

      return new BlItemTalveTixTypeGridBinding(rvGridLl, rvGridLl, rvGridBooks,
          binding_titleView);
    }
    // Only a break reaches here, and id names the view that was not found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
