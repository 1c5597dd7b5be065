/*
 * Binds the bl_dialog_temp_vip layout, whose LinearLayout root holds a button, a close image, a
 * countdown view and a minutes label kept as typed fields. Unlike the two-step inflate pattern,
 * inflation and checking are split. inflate only builds and optionally attaches the tree, then
 * delegates to bind. bind can also be called on a root that already exists. bind passes five ids
 * to c_2.q, one of them video_ads_layout, which is checked but not kept, and it throws at the
 * first null result. That way a returned binding always has all four fields set.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlRoundedLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.main.mvvm.widget.BlCountdownTextView;

public final class BlDialogTempVipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlThemeLinearLayout freeAdButton;

  @NonNull
  public final BlThemeImageView freeAdClose;

  @NonNull
  public final BlCountdownTextView freeAdCountdown;

  @NonNull
  public final TextView freeAdMinutes;

  public BlDialogTempVipBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeLinearLayout freeAdButton, @NonNull BlThemeImageView freeAdClose,
      @NonNull BlCountdownTextView freeAdCountdown, @NonNull TextView freeAdMinutes) {
    this.rootView = rootView;
    this.freeAdButton = freeAdButton;
    this.freeAdClose = freeAdClose;
    this.freeAdCountdown = freeAdCountdown;
    this.freeAdMinutes = freeAdMinutes;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogTempVipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogTempVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the view handed to bind is the layout root itself. If inflate
    // attached to the parent, it would return the parent instead, and the LinearLayout cast in
    // bind would then apply to the wrong view.
    View root = inflater.inflate(R.layout.bl_dialog_temp_vip, parent, false);
    // A true attachToParent requires a non-null parent. The view is attached before bind runs, so
    // a failing check throws after it has already been added.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlDialogTempVipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.freeAdButton;
      BlThemeLinearLayout freeAdButton = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (freeAdButton == null) {
        break missingId;
      }

      id = R.id.freeAdClose;
      BlThemeImageView freeAdClose = (BlThemeImageView) c_2.q(id, rootView);
      if (freeAdClose == null) {
        break missingId;
      }

      id = R.id.freeAdCountdown;
      BlCountdownTextView freeAdCountdown = (BlCountdownTextView) c_2.q(id, rootView);
      if (freeAdCountdown == null) {
        break missingId;
      }

      id = R.id.freeAdMinutes;
      TextView freeAdMinutes = (TextView) c_2.q(id, rootView);
      if (freeAdMinutes == null) {
        break missingId;
      }

      // Only checked for presence and type: a null result still aborts, but the value is not
      // stored in the binding.
      id = R.id.video_ads_layout;
      BlRoundedLayout videoAdsLayout = (BlRoundedLayout) c_2.q(id, rootView);
      if (videoAdsLayout == null) {
        break missingId;
      }

      // The LinearLayout cast requires the given root to be a LinearLayout, otherwise
      // ClassCastException.
      return new BlDialogTempVipBinding((LinearLayout) rootView, freeAdButton, freeAdClose,
          freeAdCountdown, freeAdMinutes);
    }
    // Reached only after a break, with id set to the first id whose result was null, such as
    // R.id.freeAdMinutes. The message shows that id's full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
