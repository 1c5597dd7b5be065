/*
 * Wraps the bl_bookrack_class layout in a binding with a BlThemeRelativeLayout root and one
 * required BlPopListView, bound from br_class_list. inflate creates the tree and forwards it to
 * bind, which checks that one ID before the binding is built.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.main.ui.BlPopListView;

public final class BlBookrackClassBinding implements ViewBinding {
  @NonNull
  public final BlThemeRelativeLayout rootView;

  @NonNull
  public final BlPopListView classList;

  /**
   * Stores both references unchecked; bind ensures classList is non-null.
   */
  public BlBookrackClassBinding(@NonNull BlThemeRelativeLayout rootView,
      @NonNull BlPopListView classList) {
    this.rootView = rootView;
    this.classList = classList;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlBookrackClassBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlBookrackClassBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; attaching happens below and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bl_bookrack_class, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlBookrackClassBinding bind(@NonNull View rootView) {
    // The required child view is looked up; if it is missing, it is reported below.
    int id;
    // There is one check, so when this block is left, id is always R.id.br_class_list.
    missingId: {
      id = R.id.br_class_list;
      BlPopListView classList = (BlPopListView) c_2.q(R.id.br_class_list, rootView);
      if (classList == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a BlThemeRelativeLayout.
      return new BlBookrackClassBinding((BlThemeRelativeLayout) rootView, classList);
    }
    // Gives the package:type/entry name of br_class_list for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
