/*
 * Builds a holder for the add-to-shelf layout, which has a RelativeLayout root and one required
 * BlRoundedLayout child. inflate only creates and optionally attaches the root, and bind does the
 * child check. So bind can also wrap a view that was inflated elsewhere.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlRoundedLayout;

public final class BlReadingAddShelfViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlRoundedLayout addShelfLayout;

  public BlReadingAddShelfViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BlRoundedLayout addShelfLayout) {
    this.rootView = rootView;
    this.addShelfLayout = addShelfLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReadingAddShelfViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReadingAddShelfViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_reading_add_shelf_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root is handed to bind whether or not it was attached, so the holder always wraps
    // the inflated view itself.
    return bind(root);
  }

  /**
   * rootView must be a RelativeLayout with a reading_add_shelf child; a null child throws a
   * NullPointerException naming that id.
   */
  @NonNull
  public static BlReadingAddShelfViewBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.reading_add_shelf;
      BlRoundedLayout addShelfLayout = c_2.q(R.id.reading_add_shelf, rootView);
      if (addShelfLayout == null) {
        break missingId;
      }

      // The cast is reached only after the child is found, so a missing child is reported before a
      // wrong root type.
      return new BlReadingAddShelfViewBinding((RelativeLayout) rootView, addShelfLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
