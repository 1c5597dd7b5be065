/*
 * Wraps a layout that exposes only its ConstraintLayout root, with inflate doing no child-view
 * lookups.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.teltavik.reader.bl.R;

public final class BlActivityTestBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public BlActivityTestBinding(ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BlActivityTestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlActivityTestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.bl_activity_test, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Runs after addView, so with attachToParent true and a null parent the failure comes from
    // addView, not from this check. The message names rootView instead of a resource id.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BlActivityTestBinding((ConstraintLayout) rootView);
  }
}
