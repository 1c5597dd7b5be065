/*
 * Inflates the bl_item_tag layout, whose root is itself the themed text view, so the binding holds
 * only that view and performs no child lookups.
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

public final class BlItemTagBinding implements ViewBinding {
  @NonNull
  public final BlThemeTextView rootView;

  public BlItemTagBinding(@NonNull BlThemeTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_item_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The null check throws a NullPointerException with the message rootView. The cast that
    // follows assumes the layout's top element is a BlThemeTextView.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    return new BlItemTagBinding((BlThemeTextView) root);
  }
}
