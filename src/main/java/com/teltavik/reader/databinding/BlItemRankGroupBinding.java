/*
 * Inflates the ranking group header, a layout that is a single BlThemeTextView. That one view is
 * exposed both as rootView and as titleView.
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

public final class BlItemRankGroupBinding implements ViewBinding {
  @NonNull
  public final BlThemeTextView rootView;

  /**
   * This is always the same object as rootView, so text set through either field shows in the same
   * view.
   */
  @NonNull
  public final BlThemeTextView titleView;

  public BlItemRankGroupBinding(@NonNull BlThemeTextView rootView,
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
  public static BlItemRankGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemRankGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The header is inflated unattached, so root is the text view itself.
    View root = inflater.inflate(R.layout.bl_item_rank_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // The same cast root is passed for both parameters. A top element that is not a
    // BlThemeTextView throws ClassCastException.
    return new BlItemRankGroupBinding((BlThemeTextView) root, (BlThemeTextView) root);
  }
}
