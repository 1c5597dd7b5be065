/*
 * Inflates the push popup layout and wraps its root, checking that three required children exist
 * but keeping only the root. There is no separate bind step, so the id checks run inside inflate
 * on the newly inflated view. A missing child throws NullPointerException with that id's resource
 * name.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlMartianPopupwindowPushBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public BlMartianPopupwindowPushBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlMartianPopupwindowPushBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlMartianPopupwindowPushBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_martian_popupwindow_push, parent, false);
    // Attaching happens before the checks, so a layout that fails them has already been added to
    // the parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rd_close;
      AppCompatImageView rdClose = (AppCompatImageView) c_2.q(id, root);
      if (rdClose == null) {
        break missingId;
      }

      id = R.id.rules_bg;
      AppCompatImageView rulesBg = (AppCompatImageView) c_2.q(id, root);
      if (rulesBg == null) {
        break missingId;
      }

      id = R.id.rules_button;
      BlThemeTextView rulesButton = (BlThemeTextView) c_2.q(id, root);
      if (rulesButton == null) {
        break missingId;
      }

      // rdClose, rulesBg and rulesButton are only checked for presence and are not stored; callers
      // that need them must look them up from getRoot.
      return new BlMartianPopupwindowPushBinding((RelativeLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
