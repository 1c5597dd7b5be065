/*
 * Inflates the range item, a layout whose single top view is a BlThemeTextView, and wraps it
 * without any child lookups. The short inflate delegates with no parent and no attachment.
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

public final class BlItemRangeBinding implements ViewBinding {
  @NonNull
  public final BlThemeTextView rootView;

  public BlItemRangeBinding(@NonNull BlThemeTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemRangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemRangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is done unattached, so root is the text view itself and can be cast below.
    View root = inflater.inflate(R.layout.bl_item_range, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This guard runs before the cast. A non-null root of another type fails at the cast with
    // ClassCastException instead.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    return new BlItemRangeBinding((BlThemeTextView) root);
  }
}
