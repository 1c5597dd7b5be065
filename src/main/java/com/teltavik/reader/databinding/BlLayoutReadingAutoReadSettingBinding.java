/*
 * Holds typed references to the views of R.layout.bl_layout_reading_auto_read_setting, so callers
 * reach them as final fields. Both inflate overloads build the layout with the inflater and pass
 * the new root to bind. bind also serves a view tree inflated by other means. bind asks c_2.q for
 * each required id in a fixed order, stops at the first null result and throws with that id's
 * resource name. Only when every id resolves does it call the constructor, and the object then
 * keeps no state beyond its fields.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.widget.BlThemeLabelSeekBar;

public final class BlLayoutReadingAutoReadSettingBinding implements ViewBinding {
  /**
   * The rootView given to bind, cast to RelativeLayout; getRoot returns this same object.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final BlThemeTextView btnTimer120;

  @NonNull
  public final BlThemeTextView btnTimer15;

  @NonNull
  public final BlThemeTextView btnTimer30;

  @NonNull
  public final BlThemeTextView btnTimer60;

  @NonNull
  public final BlThemeTextView btnTimer90;

  @NonNull
  public final BlThemeTextView btnTimerChapter;

  @NonNull
  public final BlThemeTextView btnTimerUnlimited;

  @NonNull
  public final BlThemeLinearLayout llContentPanel;

  @NonNull
  public final BlThemeLinearLayout llStopAutoSlide;

  @NonNull
  public final BlThemeLinearLayout llVipView;

  @NonNull
  public final BlThemeRelativeLayout rlUnlockVideo;

  @NonNull
  public final BlThemeRelativeLayout rlVip;

  @NonNull
  public final BlThemeLabelSeekBar seekBar;

  @NonNull
  public final BlThemeTextView tvPlayerTimer;

  @NonNull
  public final BlThemeTextView tvShowAd;

  @NonNull
  public final BlThemeTextView tvTimerRemaining;

  /**
   * bind stores the lookup result for this id with no cast, so any View subclass satisfies this
   * field, unlike the themed types above it.
   */
  @NonNull
  public final View vTouchOutside;

  public BlLayoutReadingAutoReadSettingBinding(@NonNull RelativeLayout root,
      @NonNull BlThemeTextView btnTimer120, @NonNull BlThemeTextView btnTimer15,
      @NonNull BlThemeTextView btnTimer30, @NonNull BlThemeTextView btnTimer60,
      @NonNull BlThemeTextView btnTimer90, @NonNull BlThemeTextView btnTimerChapter,
      @NonNull BlThemeTextView btnTimerUnlimited, @NonNull BlThemeLinearLayout llContentPanel,
      @NonNull BlThemeLinearLayout llStopAutoSlide, @NonNull BlThemeLinearLayout llVipView,
      @NonNull BlThemeRelativeLayout rlUnlockVideo, @NonNull BlThemeRelativeLayout rlVip,
      @NonNull BlThemeLabelSeekBar seekBar, @NonNull BlThemeTextView tvPlayerTimer,
      @NonNull BlThemeTextView tvShowAd, @NonNull BlThemeTextView tvTimerRemaining,
      @NonNull View vTouchOutside) {
    this.root = root;
    this.btnTimer120 = btnTimer120;
    this.btnTimer15 = btnTimer15;
    this.btnTimer30 = btnTimer30;
    this.btnTimer60 = btnTimer60;
    this.btnTimer90 = btnTimer90;
    this.btnTimerChapter = btnTimerChapter;
    this.btnTimerUnlimited = btnTimerUnlimited;
    this.llContentPanel = llContentPanel;
    this.llStopAutoSlide = llStopAutoSlide;
    this.llVipView = llVipView;
    this.rlUnlockVideo = rlUnlockVideo;
    this.rlVip = rlVip;
    this.seekBar = seekBar;
    this.tvPlayerTimer = tvPlayerTimer;
    this.tvShowAd = tvShowAd;
    this.tvTimerRemaining = tvTimerRemaining;
    this.vTouchOutside = vTouchOutside;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the root stored at construction, the same object that bind received.
    return root;
  }

  @NonNull
  public static BlLayoutReadingAutoReadSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutReadingAutoReadSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. When a parent is given, LayoutInflater still uses it to
    // build the root's layout params, and any attachment happens below.
    View root = inflater.inflate(R.layout.bl_layout_reading_auto_read_setting, parent, false);
    // Calling addView before bind means the root is already in the parent when the lookups run;
    // this path needs a parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutReadingAutoReadSettingBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the view that was not found.
    int id;
    // Every failed check breaks out of this labelled block, which skips the return below so
    // control reaches the throw with id still set. Example: if btn_timer_120 and btn_timer_15
    // resolve but btn_timer_30 gives null, id equals R.id.btn_timer_30 when the break runs, and
    // the message names that resource.
    missingId: {
      // The id is assigned before each lookup, not after, so the error path reports the id whose
      // check failed. Reordering these pairs changes which absent view is reported first, but not
      // whether bind succeeds.
      id = R.id.btn_timer_120;
      // The cast runs before the null test, so a view of another class under this id fails with
      // ClassCastException rather than with the missing-id message.
      BlThemeTextView btnTimer120 = (BlThemeTextView) c_2.q(id, rootView);
      if (btnTimer120 == null) {
        break missingId;
      }

      id = R.id.btn_timer_15;
      BlThemeTextView btnTimer15 = (BlThemeTextView) c_2.q(id, rootView);
      if (btnTimer15 == null) {
        break missingId;
      }

      id = R.id.btn_timer_30;
      BlThemeTextView btnTimer30 = (BlThemeTextView) c_2.q(id, rootView);
      if (btnTimer30 == null) {
        break missingId;
      }

      id = R.id.btn_timer_60;
      BlThemeTextView btnTimer60 = (BlThemeTextView) c_2.q(id, rootView);
      if (btnTimer60 == null) {
        break missingId;
      }

      id = R.id.btn_timer_90;
      BlThemeTextView btnTimer90 = (BlThemeTextView) c_2.q(id, rootView);
      if (btnTimer90 == null) {
        break missingId;
      }

      id = R.id.btn_timer_chapter;
      BlThemeTextView btnTimerChapter = (BlThemeTextView) c_2.q(id, rootView);
      if (btnTimerChapter == null) {
        break missingId;
      }

      id = R.id.btn_timer_unlimited;
      BlThemeTextView btnTimerUnlimited = (BlThemeTextView) c_2.q(id, rootView);
      if (btnTimerUnlimited == null) {
        break missingId;
      }

      id = R.id.hsv_timer;
      HorizontalScrollView hsvTimer = (HorizontalScrollView) c_2.q(id, rootView);
      if (hsvTimer == null) {
        break missingId;
      }

      id = R.id.iv_unlock_arrow;
      BlThemeImageView ivUnlockArrow = (BlThemeImageView) c_2.q(id, rootView);
      if (ivUnlockArrow == null) {
        break missingId;
      }

      id = R.id.ll_content_panel;
      BlThemeLinearLayout llContentPanel = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (llContentPanel == null) {
        break missingId;
      }

      id = R.id.ll_stop_auto_slide;
      BlThemeLinearLayout llStopAutoSlide = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (llStopAutoSlide == null) {
        break missingId;
      }

      id = R.id.ll_vip_view;
      BlThemeLinearLayout llVipView = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (llVipView == null) {
        break missingId;
      }

      id = R.id.rl_unlock_video;
      BlThemeRelativeLayout rlUnlockVideo = (BlThemeRelativeLayout) c_2.q(id, rootView);
      if (rlUnlockVideo == null) {
        break missingId;
      }

      id = R.id.rl_vip;
      BlThemeRelativeLayout rlVip = (BlThemeRelativeLayout) c_2.q(id, rootView);
      if (rlVip == null) {
        break missingId;
      }

      id = R.id.seekBar;
      BlThemeLabelSeekBar seekBar = (BlThemeLabelSeekBar) c_2.q(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_player_timer;
      BlThemeTextView tvPlayerTimer = (BlThemeTextView) c_2.q(id, rootView);
      if (tvPlayerTimer == null) {
        break missingId;
      }

      id = R.id.tv_show_ad;
      BlThemeTextView tvShowAd = (BlThemeTextView) c_2.q(id, rootView);
      if (tvShowAd == null) {
        break missingId;
      }

      id = R.id.tv_timer_remaining;
      BlThemeTextView tvTimerRemaining = (BlThemeTextView) c_2.q(id, rootView);
      if (tvTimerRemaining == null) {
        break missingId;
      }

      id = R.id.tv_vip;
      BlThemeTextView tvVip = (BlThemeTextView) c_2.q(id, rootView);
      if (tvVip == null) {
        break missingId;
      }

      id = R.id.v_bottom_space;
      Space vBottomSpace = (Space) c_2.q(id, rootView);
      if (vBottomSpace == null) {
        break missingId;
      }

      id = R.id.v_touch_outside;
      View vTouchOutside = c_2.q(id, rootView);
      if (vTouchOutside == null) {
        break missingId;
      }

      // Reached only after all twenty-one checks pass. The rootView cast throws ClassCastException
      // if the layout's root is not a RelativeLayout.
      return new BlLayoutReadingAutoReadSettingBinding((RelativeLayout) rootView, btnTimer120,
          btnTimer15, btnTimer30, btnTimer60, btnTimer90, btnTimerChapter, btnTimerUnlimited,
          llContentPanel, llStopAutoSlide, llVipView, rlUnlockVideo, rlVip, seekBar, tvPlayerTimer,
          tvShowAd, tvTimerRemaining, vTouchOutside);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; for
    // an id with no name it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The name is appended to a fixed prefix, so a layout lacking any required id fails at bind
    // time rather than on a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
