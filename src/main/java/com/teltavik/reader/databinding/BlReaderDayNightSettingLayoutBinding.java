/*
 * Holds the views of bl_reader_day_night_setting_layout: two ConstraintLayout sections, three
 * BlThemeSwitchCompat switches, a BlMagicIndicator, three text views, a close image and a nested
 * BlThemeLinearLayout. Everything happens in the two-argument inflate. It inflates, optionally
 * attaches, checks thirteen ids in a fixed order, and builds the binding from eleven of them,
 * throwing for the first id whose lookup returned null.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeSwitchCompat;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlReaderDayNightSettingLayoutBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final ConstraintLayout clDayMode;

  @NonNull
  public final ConstraintLayout clNightMode;

  @NonNull
  public final BlThemeImageView ivClose;

  @NonNull
  public final BlThemeLinearLayout llSwitchTiming;

  @NonNull
  public final BlMagicIndicator magicEyeProtection;

  @NonNull
  public final BlThemeSwitchCompat switchAppFollow;

  @NonNull
  public final BlThemeSwitchCompat switchNightModeFollowSystem;

  @NonNull
  public final BlThemeSwitchCompat switchTiming;

  @NonNull
  public final BlThemeTextView tvDayTime;

  @NonNull
  public final BlThemeTextView tvEyeProtectionTips;

  @NonNull
  public final BlThemeTextView tvNightTime;

  /**
   * Three parameters share BlThemeSwitchCompat and three share BlThemeTextView, so their order
   * must match the call at the end of inflate. A swap compiles but wires the wrong views to
   * fields.
   */
  public BlReaderDayNightSettingLayoutBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull ConstraintLayout clDayMode, @NonNull ConstraintLayout clNightMode,
      @NonNull BlThemeImageView ivClose, @NonNull BlThemeLinearLayout llSwitchTiming,
      @NonNull BlMagicIndicator magicEyeProtection,
      @NonNull BlThemeSwitchCompat switchAppFollow,
      @NonNull BlThemeSwitchCompat switchNightModeFollowSystem,
      @NonNull BlThemeSwitchCompat switchTiming, @NonNull BlThemeTextView tvDayTime,
      @NonNull BlThemeTextView tvEyeProtectionTips, @NonNull BlThemeTextView tvNightTime) {
    this.rootView = rootView;
    this.clDayMode = clDayMode;
    this.clNightMode = clNightMode;
    this.ivClose = ivClose;
    this.llSwitchTiming = llSwitchTiming;
    this.magicEyeProtection = magicEyeProtection;
    this.switchAppFollow = switchAppFollow;
    this.switchNightModeFollowSystem = switchNightModeFollowSystem;
    this.switchTiming = switchTiming;
    this.tvDayTime = tvDayTime;
    this.tvEyeProtectionTips = tvEyeProtectionTips;
    this.tvNightTime = tvNightTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderDayNightSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with parent null and attachToParent false, so no parent layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderDayNightSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout root rather than the parent, which the
    // later cast to BlThemeLinearLayout needs.
    View root = inflater.inflate(R.layout.bl_reader_day_night_setting_layout, parent, false);
    // Attaching precedes the checks, so a missing child still leaves the root added to the parent
    // when the exception is thrown. attachToParent true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Each id assignment comes before its lookup, so a break leaves id pointing at the lookup that
    // returned null.
    missingId: {
      id = R.id.cl_day_mode;
      ConstraintLayout clDayMode = c_2.q(R.id.cl_day_mode, root);
      if (clDayMode == null) {
        break missingId;
      }

      id = R.id.cl_night_mode;
      ConstraintLayout clNightMode = c_2.q(R.id.cl_night_mode, root);
      if (clNightMode == null) {
        break missingId;
      }

      id = R.id.iv_close;
      BlThemeImageView ivClose = c_2.q(R.id.iv_close, root);
      if (ivClose == null) {
        break missingId;
      }

      // ll_eye_protection must be present, yet the LinearLayout found here is not passed on.
      id = R.id.ll_eye_protection;
      LinearLayout llEyeProtection = c_2.q(R.id.ll_eye_protection, root);
      if (llEyeProtection == null) {
        break missingId;
      }

      id = R.id.ll_switch_timing;
      BlThemeLinearLayout llSwitchTiming = c_2.q(R.id.ll_switch_timing, root);
      if (llSwitchTiming == null) {
        break missingId;
      }

      id = R.id.magic_eye_protection;
      BlMagicIndicator magicEyeProtection = c_2.q(R.id.magic_eye_protection, root);
      if (magicEyeProtection == null) {
        break missingId;
      }

      id = R.id.switch_app_follow;
      BlThemeSwitchCompat switchAppFollow = c_2.q(R.id.switch_app_follow, root);
      if (switchAppFollow == null) {
        break missingId;
      }

      id = R.id.switch_night_mode_follow_system;
      BlThemeSwitchCompat switchNightModeFollowSystem = c_2.q(R.id.switch_night_mode_follow_system, root);
      if (switchNightModeFollowSystem == null) {
        break missingId;
      }

      id = R.id.switch_timing;
      BlThemeSwitchCompat switchTiming = c_2.q(R.id.switch_timing, root);
      if (switchTiming == null) {
        break missingId;
      }

      id = R.id.tv_day_time;
      BlThemeTextView tvDayTime = c_2.q(R.id.tv_day_time, root);
      if (tvDayTime == null) {
        break missingId;
      }

      id = R.id.tv_eye_protection_tips;
      BlThemeTextView tvEyeProtectionTips = c_2.q(R.id.tv_eye_protection_tips, root);
      if (tvEyeProtectionTips == null) {
        break missingId;
      }

      id = R.id.tv_night_time;
      BlThemeTextView tvNightTime = c_2.q(R.id.tv_night_time, root);
      if (tvNightTime == null) {
        break missingId;
      }

      // tv_title is checked last and is required, but no field keeps it; a layout without it fails
      // even when every stored view exists.
      id = R.id.tv_title;
      BlThemeTextView tvTitle = c_2.q(R.id.tv_title, root);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all thirteen checks pass. The root cast throws ClassCastException if
      // the layout root is another type.
      return new BlReaderDayNightSettingLayoutBinding((BlThemeLinearLayout) root, clDayMode,
          clNightMode, ivClose, llSwitchTiming, magicEyeProtection, switchAppFollow,
          switchNightModeFollowSystem, switchTiming, tvDayTime, tvEyeProtectionTips, tvNightTime);
    }
    // For a layout lacking both switch_timing and tv_day_time, id was last set to switch_timing,
    // so only that name appears in the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
