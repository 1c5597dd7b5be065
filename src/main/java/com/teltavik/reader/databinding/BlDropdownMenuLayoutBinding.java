/*
 * Binds a dropdown menu layout that is merged straight into a given parent, so the parent becomes
 * the binding's root. inflate adds the layout's children to the parent, then requires
 * contentLayout and transparentBackground to exist under it.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlDropdownMenuLayoutBinding implements ViewBinding {
  @NonNull
  public final View rootView;

  @NonNull
  public final View transparentBackground;

  public BlDropdownMenuLayoutBinding(@NonNull View transparentBackground,
      @NonNull ViewGroup rootView) {
    this.rootView = rootView;
    this.transparentBackground = transparentBackground;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  // Inflates the merge layout into the parent, which then serves as the root view.
  @NonNull
  public static BlDropdownMenuLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at run time, so a null parent is rejected here, before any
    // inflation takes place.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent and no attach flag, the children are added to parent directly, which
    // is why the lookups below use parent.
    inflater.inflate(R.layout.bl_dropdown_menu_layout, parent);
    int id;
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = (LinearLayout) c_2.q(R.id.contentLayout, parent);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.transparentBackground;
      View transparentBackground = c_2.q(R.id.transparentBackground, parent);
      if (transparentBackground == null) {
        break missingId;
      }

      // contentLayout must exist but is not kept; the binding holds only the background view and
      // the parent.
      return new BlDropdownMenuLayoutBinding(transparentBackground, parent);
    }
    String missingId = parent.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
