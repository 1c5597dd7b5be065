/*
 * Binds the bl_activity_yw_new_books layout: a LinearLayout root holding one FrameLayout,
 * fragmentContainer. inflate builds the tree, and bind fails with NullPointerException if that
 * container is absent.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlActivityYwNewBooksBinding implements ViewBinding {
  /**
   * Typed as a plain LinearLayout, so the cast in bind needs the layout root to be a LinearLayout
   * or a subclass.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  public BlActivityYwNewBooksBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityYwNewBooksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityYwNewBooksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater itself; with attachToParent true it is added to
    // parent, which then must not be null.
    View root = inflater.inflate(R.layout.bl_activity_yw_new_books, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static BlActivityYwNewBooksBinding bind(@NonNull View rootView) {
    // A missing required view breaks out to the error below.
    int id;
    // With a single required child, a break here always reports fragmentContainer.
    missingId: {
      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = (FrameLayout) c_2.q(id, rootView);
      if (fragmentContainer == null) {
        break missingId;
      }

      // Built only after fragmentContainer has been found non-null.
      return new BlActivityYwNewBooksBinding((LinearLayout) rootView, fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
