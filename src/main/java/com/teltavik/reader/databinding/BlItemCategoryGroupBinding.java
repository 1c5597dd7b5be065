/*
 * Binds the bl_item_category_group layout, whose only view is a BlThemeTextView. The same view is
 * exposed both as rootView and as titleView. inflate checks the inflated root for null, casts it,
 * and builds the binding, with no child lookups.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemCategoryGroupBinding implements ViewBinding {
  @NonNull
  public final BlThemeTextView rootView;

  @NonNull
  public final BlThemeTextView titleView;

  public BlItemCategoryGroupBinding(@NonNull BlThemeTextView rootView,
      @NonNull BlThemeTextView titleView) {
    this.rootView = rootView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemCategoryGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemCategoryGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.bl_item_category_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A null root is reported with the message rootView before any cast is attempted.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The title is the root itself, so titleView and rootView always refer to the same object.
    BlThemeTextView titleView = (BlThemeTextView) root;

    return new BlItemCategoryGroupBinding((BlThemeTextView) root, titleView);
  }
}
