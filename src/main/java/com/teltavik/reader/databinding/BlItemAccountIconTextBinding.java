/*
 * Wraps the layout R.layout.bl_item_account_icon_text, keeping only its BlThemeLinearLayout root.
 * inflate inflates it with attachToRoot false so the returned view is the layout itself, then
 * optionally adds it to parent. It checks account_upgrade_tip, iv_icon and tv_text in turn, and a
 * null at any step jumps past the return to a NullPointerException built from that step's resource
 * name.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemAccountIconTextBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  public BlItemAccountIconTextBinding(@NonNull BlThemeLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemAccountIconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemAccountIconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_item_account_icon_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      // The order here decides which ID is reported: with both account_upgrade_tip and tv_text
      // missing, only account_upgrade_tip appears in the message.
      id = R.id.account_upgrade_tip;
      AppCompatImageView accountUpgradeTip = (AppCompatImageView) c_2.q(id, root);
      if (accountUpgradeTip == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      BlThemeImageView ivIcon = (BlThemeImageView) c_2.q(id, root);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_text;
      BlThemeTextView tvText = (BlThemeTextView) c_2.q(id, root);
      if (tvText == null) {
        break missingId;
      }

      // root must be a BlThemeLinearLayout or a subclass, or this cast throws ClassCastException
      // after all three checks have passed.
      return new BlItemAccountIconTextBinding((BlThemeLinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
