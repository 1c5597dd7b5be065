/*
 * Inflates bl_activity_fragment, whose root is a FrameLayout, and exposes that frame as both the
 * root and the content frame. No child lookups are made, so inflate fails only on a null or
 * wrongly typed root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.teltavik.reader.bl.R;

public final class BlActivityFragmentBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Refers to the very same FrameLayout as rootView, not a child, so anything added to
   * contentFrame is added to the root.
   */
  @NonNull
  public final FrameLayout contentFrame;

  public BlActivityFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentFrame) {
    this.rootView = rootView;
    this.contentFrame = contentFrame;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the FrameLayout stored as rootView, the object that contentFrame also holds.
    return rootView;
  }

  @NonNull
  public static BlActivityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.bl_activity_fragment, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // A null root raises a NullPointerException with the message "rootView" before either cast
    // runs.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The same object is cast twice, once for contentFrame and once for the root argument, so both
    // fields end up pointing at one view.
    FrameLayout contentFrame = (FrameLayout) rootView;

    return new BlActivityFragmentBinding((FrameLayout) rootView, contentFrame);
  }
}
