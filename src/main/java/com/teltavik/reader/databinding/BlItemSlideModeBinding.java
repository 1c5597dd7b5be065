/*
 * Inflates the bl_item_slide_mode layout and binds its LinearLayout root, a mode icon, a rounded
 * layout and a mode name text. inflate attaches the root to the parent only on request, then
 * requires iv_mode, round_layout and tv_mode_name in that order. The first null ends the checks,
 * and its id's resource name is thrown in a NullPointerException.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlRoundedLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemSlideModeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView modeIcon;

  /**
   * Typed as BlRoundedLayout; the cast in inflate fails if the layout element under round_layout
   * is of another type.
   */
  @NonNull
  public final BlRoundedLayout roundLayout;

  @NonNull
  public final BlThemeTextView modeName;

  /**
   * Stores references only; no lookup or check happens here.
   */
  public BlItemSlideModeBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView modeIcon, @NonNull BlRoundedLayout roundLayout,
      @NonNull BlThemeTextView modeName) {
    this.rootView = rootView;
    this.modeIcon = modeIcon;
    this.roundLayout = roundLayout;
    this.modeName = modeName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemSlideModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemSlideModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params here; attaching happens in the next step
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_item_slide_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.iv_mode;
      AppCompatImageView modeIcon = (AppCompatImageView) c_2.q(id, root);
      if (modeIcon == null) {
        break missingId;
      }

      id = R.id.round_layout;
      BlRoundedLayout roundLayout = (BlRoundedLayout) c_2.q(id, root);
      if (roundLayout == null) {
        break missingId;
      }

      // Last required id; reaching the return means all three lookups were non-null.
      id = R.id.tv_mode_name;
      BlThemeTextView modeName = (BlThemeTextView) c_2.q(id, root);
      if (modeName == null) {
        break missingId;
      }

      return new BlItemSlideModeBinding((LinearLayout) root, modeIcon, roundLayout, modeName);
    }
    // Reached only after a break, so id names the first view whose lookup returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
