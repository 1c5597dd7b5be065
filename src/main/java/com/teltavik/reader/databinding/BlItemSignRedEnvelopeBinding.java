/*
 * Inflates the bl_item_sign_red_envelope layout and binds its LinearLayout root and one day status
 * text view. It fails with a NullPointerException naming tv_day_status if that view's lookup
 * yields null.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemSignRedEnvelopeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlThemeTextView dayStatus;

  /**
   * Takes the views as given with no checks; inflate is the path that validates them.
   */
  public BlItemSignRedEnvelopeBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeTextView dayStatus) {
    this.rootView = rootView;
    this.dayStatus = dayStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemSignRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemSignRedEnvelopeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_item_sign_red_envelope, parent, false);
    // Attachment needs a non-null parent; with attachToParent false the parent only supplies
    // layout params.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // With a single required id, the labeled block either returns the binding or exits with id
      // set to tv_day_status.
      id = R.id.tv_day_status;
      BlThemeTextView dayStatus = (BlThemeTextView) c_2.q(id, root);
      if (dayStatus == null) {
        break missingId;
      }

      return new BlItemSignRedEnvelopeBinding((LinearLayout) root, dayStatus);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
