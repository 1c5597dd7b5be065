/*
 * Inflates the second-level reader menu and wraps its CoordinatorLayout root, exposing no
 * children. The three-argument inflate is the single factory. It inflates against parent, attaches
 * when asked, rejects a null root and casts the root to CoordinatorLayout.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.teltavik.reader.bl.R;

public final class BlReaderMenuSecondLevelLayoutBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  public BlReaderMenuSecondLevelLayoutBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderMenuSecondLevelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent-derived layout params and stays detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderMenuSecondLevelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_reader_menu_second_level_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The message "rootView" differs from the missing-id form because no child ids are checked for
    // this layout.
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    // A ClassCastException here means the layout's top element is no longer a CoordinatorLayout.
    CoordinatorLayout coordinatorLayout = (CoordinatorLayout) root;
    return new BlReaderMenuSecondLevelLayoutBinding(coordinatorLayout);
  }

  @NonNull
  public static BlReaderMenuSecondLevelLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new BlReaderMenuSecondLevelLayoutBinding((CoordinatorLayout) rootView);
  }
}
