/*
 * Inflates the bl_scroll_reading_first_guide layout and wraps its RelativeLayout root, with no
 * child ids checked. The root is passed to the constructor for both parameters, and only rootView
 * is stored.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavik.reader.bl.R;

public final class BlScrollReadingFirstGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public BlScrollReadingFirstGuideBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout readingFirstGuideLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlScrollReadingFirstGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlScrollReadingFirstGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_scroll_reading_first_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A null root throws NullPointerException with the message rootView, before the cast can run.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    // Requires the layout's root to be a RelativeLayout; any other type throws ClassCastException
    // here.
    RelativeLayout readingFirstGuideLayout = (RelativeLayout) root;

    return new BlScrollReadingFirstGuideBinding(readingFirstGuideLayout,
        readingFirstGuideLayout);
  }
}
