/*
 * Inflates bl_activity_drama, whose root is itself a FragmentContainerView, and wraps that root as
 * the binding's only view. No child lookups are made, so inflate can fail only on a null or
 * wrongly typed root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.teltavik.reader.bl.R;

public final class BlActivityDramaBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView root;

  /**
   * The root is the whole binding, and getRoot returns that same object.
   */
  public BlActivityDramaBinding(@NonNull FragmentContainerView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BlActivityDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.bl_activity_drama, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Guards before the cast: a null root raises a NullPointerException with the message
    // "rootView" rather than a missing-id message, because no id applies here.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's top element to be a FragmentContainerView, or a
    // ClassCastException is thrown.
    return new BlActivityDramaBinding((FragmentContainerView) rootView);
  }
}
