/*
 * Wraps the bookshelf grid adder layout, which exposes nothing but its root BlThemeLinearLayout.
 * inflate builds the view, adds it to the parent when asked, and casts the root into a new
 * binding. No child ids are checked.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;

public final class BlItemBookShelfGridAdderBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  public BlItemBookShelfGridAdderBinding(@NonNull BlThemeLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemBookShelfGridAdderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemBookShelfGridAdderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.bl_item_book_shelf_grid_adder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The cast throws ClassCastException if the layout's top element is not a BlThemeLinearLayout.
    return new BlItemBookShelfGridAdderBinding((BlThemeLinearLayout) root);
  }
}
