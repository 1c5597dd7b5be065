/*
 * Inflates bl_benefit_grid_item, a LinearLayout root, and requires that its icon and text children
 * exist before it returns a binding. The binding exposes only the root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlBenefitGridItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BlBenefitGridItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlBenefitGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlBenefitGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching gives the root layout parameters from parent. When
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.bl_benefit_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id tracks the child being checked, first icon and then text. If icon is present but text is
    // not, the exception names the text id.
    int id;
    missingId: {
      id = R.id.icon;
      BlThemeImageView icon = (BlThemeImageView) c_2.q(R.id.icon, root);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      BlThemeTextView text = (BlThemeTextView) c_2.q(R.id.text, root);
      if (text == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BlBenefitGridItemBinding((LinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
