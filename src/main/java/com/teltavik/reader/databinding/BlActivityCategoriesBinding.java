/*
 * Inflates bl_activity_categories and binds its single FrameLayout container under a
 * BlThemeLinearLayout root. If R.id.fragmentContainer is absent, inflate throws a
 * NullPointerException naming it instead of returning a binding.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;

public final class BlActivityCategoriesBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout root;

  @NonNull
  public final FrameLayout fragmentContainer;

  /**
   * Stores both references without checks, so callers must pass the container found inside this
   * same root.
   */
  public BlActivityCategoriesBinding(@NonNull BlThemeLinearLayout root,
      @NonNull FrameLayout fragmentContainer) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BlActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View rootView = inflater.inflate(R.layout.bl_activity_categories, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // This is the only required lookup, so when it fails the error always names
      // fragmentContainer.
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) c_2.q(id, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a BlThemeLinearLayout.
      return new BlActivityCategoriesBinding((BlThemeLinearLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
