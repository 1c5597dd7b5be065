/*
 * Binds the scheduled day and night mode screen: it inflates the layout, requires seven child IDs,
 * and exposes the day and night mode rows, their time texts and the timing switch next to the
 * root. Construction happens only after every lookup returns non-null, and the first missing ID
 * becomes a NullPointerException naming it.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeSwitchCompat;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlActivityScheduledDayNightBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final ConstraintLayout dayModeLayout;

  @NonNull
  public final BlThemeTextView dayTimeText;

  @NonNull
  public final ConstraintLayout nightModeLayout;

  @NonNull
  public final BlThemeTextView nightTimeText;

  /**
   * This switch is a child checked separately from the ll_switch_timing layout, so both IDs must
   * exist for inflation to succeed.
   */
  @NonNull
  public final BlThemeSwitchCompat switchTimingSwitch;

  /**
   * The two ConstraintLayout parameters and the two BlThemeTextView parameters can each be swapped
   * without a compile error, which would put the day and night views in the wrong fields.
   */
  public BlActivityScheduledDayNightBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull ConstraintLayout dayModeLayout, @NonNull ConstraintLayout nightModeLayout,
      @NonNull BlThemeSwitchCompat switchTimingSwitch, @NonNull BlThemeTextView dayTimeText,
      @NonNull BlThemeTextView nightTimeText) {
    this.rootView = rootView;
    this.dayModeLayout = dayModeLayout;
    this.dayTimeText = dayTimeText;
    this.nightModeLayout = nightModeLayout;
    this.nightTimeText = nightTimeText;
    this.switchTimingSwitch = switchTimingSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityScheduledDayNightBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes no parent, so the root is returned unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityScheduledDayNightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. Attaching happens only through the addView below, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.bl_activity_scheduled_day_night, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The IDs are checked in this order. If cl_night_mode and tv_tips were both absent, the
    // exception would name cl_night_mode.
    missingId: {
      id = R.id.cl_day_mode;
      ConstraintLayout dayModeLayout = (ConstraintLayout) c_2.q(id, root);
      if (dayModeLayout == null) {
        break missingId;
      }

      id = R.id.cl_night_mode;
      ConstraintLayout nightModeLayout = (ConstraintLayout) c_2.q(id, root);
      if (nightModeLayout == null) {
        break missingId;
      }

      id = R.id.ll_switch_timing;
      BlThemeLinearLayout switchTimingLayout = (BlThemeLinearLayout) c_2.q(id, root);
      if (switchTimingLayout == null) {
        break missingId;
      }

      id = R.id.switch_timing;
      BlThemeSwitchCompat switchTimingSwitch = (BlThemeSwitchCompat) c_2.q(id, root);
      if (switchTimingSwitch == null) {
        break missingId;
      }

      id = R.id.tv_day_time;
      BlThemeTextView dayTimeText = (BlThemeTextView) c_2.q(id, root);
      if (dayTimeText == null) {
        break missingId;
      }

      id = R.id.tv_night_time;
      BlThemeTextView nightTimeText = (BlThemeTextView) c_2.q(id, root);
      if (nightTimeText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      BlThemeTextView tvTips = (BlThemeTextView) c_2.q(id, root);
      if (tvTips == null) {
        break missingId;
      }

      // The root is cast to BlThemeLinearLayout, which throws if the layout's top view has another
      // class.
      return new BlActivityScheduledDayNightBinding((BlThemeLinearLayout) root, dayModeLayout,
          nightModeLayout, switchTimingSwitch, dayTimeText, nightTimeText);
    }
    // This is reached only by a break, with id set to the ID whose lookup gave null, and that
    // resource name is appended to the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
