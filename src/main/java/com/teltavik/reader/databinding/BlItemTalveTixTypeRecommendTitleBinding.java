/*
 * Wraps the recommend-title item layout, whose single required child is an included title section
 * exposed as its own binding. inflate builds the tree and optionally attaches it. It then checks
 * the child under R.id.title_view and hands it to BlBsBookStoreItemTitleBinding.bind, and the
 * resulting binding is stored next to the root.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;

public final class BlItemTalveTixTypeRecommendTitleBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  /**
   * A nested binding rather than a view, so callers reach the title's children through titleView's
   * own fields.
   */
  @NonNull
  public final BlBsBookStoreItemTitleBinding titleView;

  public BlItemTalveTixTypeRecommendTitleBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlBsBookStoreItemTitleBinding titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemTalveTixTypeRecommendTitleBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemTalveTixTypeRecommendTitleBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_item_book_mall_type_recommend_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up the required child view; if it is missing, report it by its resource name.
    int id;
    missingId: {
      id = R.id.title_view;
      View titleView = c_2.q(id, root);
      if (titleView == null) {
        break missingId;
      }
      // The null check above is the only one this method makes on the child. Any further checking
      // of that child's contents belongs to BlBsBookStoreItemTitleBinding.bind.
      BlBsBookStoreItemTitleBinding binding_titleView = BlBsBookStoreItemTitleBinding.bind(titleView);

      // The root is cast directly to BlThemeLinearLayout, so a layout whose root has another type
      // fails here with ClassCastException rather than the missing-view message.
      return new BlItemTalveTixTypeRecommendTitleBinding((BlThemeLinearLayout) root,
          binding_titleView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
