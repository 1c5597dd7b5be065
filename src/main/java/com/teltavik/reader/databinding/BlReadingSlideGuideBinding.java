/*
 * Inflates the bl_reading_slide_guide layout and wraps its RelativeLayout root, which is the only
 * view this binding exposes; no child ids are checked.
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

public final class BlReadingSlideGuideBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public BlReadingSlideGuideBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReadingSlideGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReadingSlideGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_reading_slide_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Throws NullPointerException with the message rootView if inflation gave null. Past this
    // check, the cast that follows still requires the root to be a RelativeLayout.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    return new BlReadingSlideGuideBinding((RelativeLayout) root);
  }
}
