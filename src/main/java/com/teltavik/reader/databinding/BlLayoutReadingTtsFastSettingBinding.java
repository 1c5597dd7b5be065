/*
 * Binds R.layout.bl_layout_reading_tts_fast_setting to one final field per required view. inflate
 * builds the tree detached unless asked to attach it, then hands the tree to bind. bind can also
 * wrap a tree created elsewhere. Inside bind, each required id goes through c_2.q in order, and
 * the first null result skips the rest and raises an exception naming that id. Construction
 * happens only after every check passes, and the instance then only exposes its fields and its
 * root.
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

public final class BlLayoutReadingTtsFastSettingBinding implements ViewBinding {
  /**
   * Comes from the rootView passed to bind after a RelativeLayout cast; getRoot hands back this
   * object.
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

  /**
   * Filled from R.id.ll_listen_book_interrupt. Like every field here, it is non-null once bind
   * returns, because bind throws before construction if that lookup yields null.
   */
  @NonNull
  public final BlThemeLinearLayout llListenBookInterrupt;

  @NonNull
  public final BlThemeLinearLayout llVipView;

  @NonNull
  public final BlThemeRelativeLayout rlMoreSetting;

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
   * Declared as View because bind stores the result for R.id.v_touch_outside without a cast.
   */
  @NonNull
  public final View vTouchOutside;

  /**
   * Copies the nineteen references in order with no checks, so any caller other than bind must
   * supply non-null views itself.
   */
  public BlLayoutReadingTtsFastSettingBinding(@NonNull RelativeLayout root,
      @NonNull BlThemeTextView btnTimer120, @NonNull BlThemeTextView btnTimer15,
      @NonNull BlThemeTextView btnTimer30, @NonNull BlThemeTextView btnTimer60,
      @NonNull BlThemeTextView btnTimer90, @NonNull BlThemeTextView btnTimerChapter,
      @NonNull BlThemeTextView btnTimerUnlimited, @NonNull BlThemeLinearLayout llContentPanel,
      @NonNull BlThemeLinearLayout llListenBookInterrupt, @NonNull BlThemeLinearLayout llVipView,
      @NonNull BlThemeRelativeLayout rlMoreSetting, @NonNull BlThemeRelativeLayout rlUnlockVideo,
      @NonNull BlThemeRelativeLayout rlVip, @NonNull BlThemeLabelSeekBar seekBar,
      @NonNull BlThemeTextView tvPlayerTimer, @NonNull BlThemeTextView tvShowAd,
      @NonNull BlThemeTextView tvTimerRemaining, @NonNull View vTouchOutside) {
    this.root = root;
    this.btnTimer120 = btnTimer120;
    this.btnTimer15 = btnTimer15;
    this.btnTimer30 = btnTimer30;
    this.btnTimer60 = btnTimer60;
    this.btnTimer90 = btnTimer90;
    this.btnTimerChapter = btnTimerChapter;
    this.btnTimerUnlimited = btnTimerUnlimited;
    this.llContentPanel = llContentPanel;
    this.llListenBookInterrupt = llListenBookInterrupt;
    this.llVipView = llVipView;
    this.rlMoreSetting = rlMoreSetting;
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
    // Returns the RelativeLayout field, which satisfies ViewBinding's View return type.
    return root;
  }

  @NonNull
  public static BlLayoutReadingTtsFastSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the addView branch is skipped, so this overload
    // never needs a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutReadingTtsFastSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false whatever the flag says, so the inflater
    // returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.bl_layout_reading_tts_fast_setting, parent, false);
    // Only this branch uses parent: it adds the root as the parent's last child before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutReadingTtsFastSettingBinding bind(@NonNull View rootView) {
    // Stays set to the last id tried, which the code after the block reads to build the error.
    int id;
    // Control leaves this block either through the return at its end or through a break, and only
    // the break path falls through to the throw. Example: if the first eighteen lookups succeed
    // and the nineteenth, R.id.tv_more_setting, yields null, id holds that value at the break and
    // the message ends with its resource name.
    missingId: {
      // Checks run in this fixed order, and the first null ends binding, so later ids are never
      // looked up on a tree that fails.
      id = R.id.btn_timer_120;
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

      // This id and R.id.rl_more_setting are checked here but not by
      // BlLayoutReadingAutoReadSettingBinding.bind.
      id = R.id.ll_listen_book_interrupt;
      BlThemeLinearLayout llListenBookInterrupt = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (llListenBookInterrupt == null) {
        break missingId;
      }

      id = R.id.ll_vip_view;
      BlThemeLinearLayout llVipView = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (llVipView == null) {
        break missingId;
      }

      id = R.id.rl_more_setting;
      BlThemeRelativeLayout rlMoreSetting = (BlThemeRelativeLayout) c_2.q(id, rootView);
      if (rlMoreSetting == null) {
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

      id = R.id.tv_listen_book_dot;
      BlThemeTextView tvListenBookDot = (BlThemeTextView) c_2.q(id, rootView);
      if (tvListenBookDot == null) {
        break missingId;
      }

      id = R.id.tv_listen_book_interrupt;
      BlThemeTextView tvListenBookInterrupt = (BlThemeTextView) c_2.q(id, rootView);
      if (tvListenBookInterrupt == null) {
        break missingId;
      }

      id = R.id.tv_more_setting;
      BlThemeTextView tvMoreSetting = (BlThemeTextView) c_2.q(id, rootView);
      if (tvMoreSetting == null) {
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

      // Reached only when all twenty-five checks succeeded. The rootView cast throws
      // ClassCastException if the inflated root is not a RelativeLayout.
      return new BlLayoutReadingTtsFastSettingBinding((RelativeLayout) rootView, btnTimer120,
          btnTimer15, btnTimer30, btnTimer60, btnTimer90, btnTimerChapter, btnTimerUnlimited,
          llContentPanel, llListenBookInterrupt, llVipView, rlMoreSetting, rlUnlockVideo, rlVip,
          seekBar, tvPlayerTimer, tvShowAd, tvTimerRemaining, vTouchOutside);
    }
    // Resolves the failing id to its resource name for the message; an id with no name would throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception carries the fixed prefix plus that name, so the log points at the exact view
    // that did not resolve.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
