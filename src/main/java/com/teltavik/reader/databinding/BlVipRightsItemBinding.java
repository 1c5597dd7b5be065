/*
 * Inflates a VIP rights list item and keeps only its LinearLayout root. There is no separate bind
 * method, so inflate itself checks that desc and title exist and throws, naming the first one that
 * is absent.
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
import com.teltavik.reader.main.mvvm.payment.ui.BlThemeVipTextView;

public final class BlVipRightsItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds just the root; no child view is stored.
   */
  public BlVipRightsItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlVipRightsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlVipRightsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root. With attachToParent true, the parent must be non-null
    // for the add below.
    View root = inflater.inflate(R.layout.bl_vip_rights_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // A missing desc stops the checks at once, so title is tried only after desc is found, and the
    // error names desc.
    missingId: {
      id = R.id.desc;
      BlThemeVipTextView desc = (BlThemeVipTextView) c_2.q(id, root);
      if (desc == null) {
        break missingId;
      }

      id = R.id.title;
      BlThemeVipTextView title = (BlThemeVipTextView) c_2.q(id, root);
      if (title == null) {
        break missingId;
      }

      // Casts the root to LinearLayout; any other root type throws ClassCastException.
      return new BlVipRightsItemBinding((LinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
