/*
 * Inflates the bl_dialog_video_bonus layout and requires seven children under its LinearLayout
 * root: an operate button, close, countdown, description, grab, hint and minutes views. inflate
 * passes each id with the root to c_2.q, casts the result, and stops at the first null with an
 * exception naming that id. When all seven are present they are passed to the constructor, but the
 * binding stores only the root, so getRoot is the only thing an instance exposes.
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
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.widget.BlCountdownTextView;

public final class BlDialogVideoBonusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * All seven child views are taken as arguments, but only rootView is assigned, so the object
   * holds no reference to any child.
   */
  public BlDialogVideoBonusBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeTextView btOperate, @NonNull BlThemeTextView videoAdsClose,
      @NonNull BlCountdownTextView videoAdsCountdown, @NonNull BlThemeTextView videoAdsDesc,
      @NonNull BlThemeTextView videoAdsGrab, @NonNull BlThemeTextView videoAdsHint,
      @NonNull BlThemeTextView videoAdsMinutes) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogVideoBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogVideoBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root, which is later cast
    // to LinearLayout.
    View root = inflater.inflate(R.layout.bl_dialog_video_bonus, parent, false);
    // Requires a non-null parent when true. The view is added before the checks, so it stays
    // attached even if a child turns out to be missing.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Seven checks in a fixed order, from bt_operate to video_ads_minutes. Each assigns id first,
    // so a break leaves id naming the failed view.
    missingId: {
      id = R.id.bt_operate;
      BlThemeTextView btOperate = (BlThemeTextView) c_2.q(id, root);
      if (btOperate == null) {
        break missingId;
      }

      id = R.id.video_ads_close;
      BlThemeTextView videoAdsClose = (BlThemeTextView) c_2.q(id, root);
      if (videoAdsClose == null) {
        break missingId;
      }

      id = R.id.video_ads_countdown;
      // Must be a BlCountdownTextView, a stricter type than the themed text views around it.
      // Another view type under this id throws ClassCastException.
      BlCountdownTextView videoAdsCountdown = (BlCountdownTextView) c_2.q(id, root);
      if (videoAdsCountdown == null) {
        break missingId;
      }

      id = R.id.video_ads_desc;
      BlThemeTextView videoAdsDesc = (BlThemeTextView) c_2.q(id, root);
      if (videoAdsDesc == null) {
        break missingId;
      }

      id = R.id.video_ads_grab;
      BlThemeTextView videoAdsGrab = (BlThemeTextView) c_2.q(id, root);
      if (videoAdsGrab == null) {
        break missingId;
      }

      id = R.id.video_ads_hint;
      BlThemeTextView videoAdsHint = (BlThemeTextView) c_2.q(id, root);
      if (videoAdsHint == null) {
        break missingId;
      }

      id = R.id.video_ads_minutes;
      BlThemeTextView videoAdsMinutes = (BlThemeTextView) c_2.q(id, root);
      if (videoAdsMinutes == null) {
        break missingId;
      }

      // The LinearLayout cast requires the layout's top element to be a LinearLayout. The child
      // arguments only have to be non-null to get this far.
      return new BlDialogVideoBonusBinding((LinearLayout) root, btOperate, videoAdsClose,
          videoAdsCountdown, videoAdsDesc, videoAdsGrab, videoAdsHint, videoAdsMinutes);
    }
    // Runs only after a break. For example, a null result for video_ads_grab leaves id at
    // R.id.video_ads_grab, and its full package:type/entry name goes into the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
