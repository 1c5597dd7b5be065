/*
 * Inflates bl_benefit_grid_item_dialog, a LinearLayout root, and checks that its icon and text
 * children exist as AppCompatImageView and TextView. Only then does it return a binding, which
 * holds only the root. A missing child ends in a NullPointerException naming the first absent id.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlBenefitGridItemDialogBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BlBenefitGridItemDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlBenefitGridItemDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlBenefitGridItemDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent without attaching lets the root take its layout parameters from parent. The
    // attach flag then adds the root, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_benefit_grid_item_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.icon;
      // The cast also requires the icon child to be an AppCompatImageView. Another view type under
      // this id throws ClassCastException instead of the missing-view error.
      AppCompatImageView icon = (AppCompatImageView) c_2.q(R.id.icon, root);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView) c_2.q(R.id.text, root);
      if (text == null) {
        break missingId;
      }

      return new BlBenefitGridItemDialogBinding((LinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
