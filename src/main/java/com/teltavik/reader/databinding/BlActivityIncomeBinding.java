/*
 * Binds the bl_activity_income layout, whose only view is its root, a FragmentContainerView.
 * inflate creates it, attaches it only when asked, rejects a null root and wraps it; there are no
 * child lookups.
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

public final class BlActivityIncomeBinding implements ViewBinding {
  @NonNull
  public final FragmentContainerView rootView;

  public BlActivityIncomeBinding(@NonNull FragmentContainerView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityIncomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityIncomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_activity_income, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This is the only check before the cast. A null root fails with the message rootView, and a
    // root of another type fails the cast below instead.
    if (root == null) {
      throw new NullPointerException("rootView");
    }

    return new BlActivityIncomeBinding((FragmentContainerView) root);
  }
}
