/*
 * Inflates the bl_tingshu_clock_item layout and wraps its BlThemeLinearLayout root. Building the
 * binding requires clock_icon and then clock_name to give non-null results from c_2.q. If either
 * does not, a NullPointerException names it. Only the root is exposed.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlTingshuClockItemBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  public BlTingshuClockItemBinding(@NonNull BlThemeLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlTingshuClockItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlTingshuClockItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; attachToParent true triggers addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.bl_tingshu_clock_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // clock_icon is checked first, so if both ids fail the error names clock_icon only.
      id = R.id.clock_icon;
      AppCompatImageView clockIcon = (AppCompatImageView) c_2.q(id, root);
      if (clockIcon == null) {
        break missingId;
      }

      id = R.id.clock_name;
      BlThemeTextView clockName = (BlThemeTextView) c_2.q(id, root);
      if (clockName == null) {
        break missingId;
      }

      // The root cast runs after both checks pass and throws ClassCastException if the root is not
      // a BlThemeLinearLayout.
      return new BlTingshuClockItemBinding((BlThemeLinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
