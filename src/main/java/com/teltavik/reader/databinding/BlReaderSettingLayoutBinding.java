/*
 * Wraps the reader settings panel and exposes typed references to its brightness, font size,
 * typeface, spacing, slide mode, theme tab and more-settings views. Unlike a binding with a
 * separate bind method, all child checks run inside the three-argument inflate, so an already
 * inflated view cannot be wrapped. That inflate optionally attaches the root and then checks
 * twenty-two child IDs in a fixed order. Only when every check succeeds does it call the
 * constructor, which fills the final fields. Any missing ID aborts with a NullPointerException
 * that names it.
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
import com.teltavik.reader.common.widget.BlScrollTabWidget;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeSeekBar;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.read.widget.BlReaderCircularContainerView;

public final class BlReaderSettingLayoutBinding implements ViewBinding {
  /**
   * Root returned by getRoot; inflate casts the inflated view to BlThemeLinearLayout, so the
   * layout's top element must be of that type.
   */
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeImageView cbAutoBrightness;

  @NonNull
  public final BlThemeLinearLayout cbAutoBrightnessView;

  @NonNull
  public final BlReaderCircularContainerView ccvVip;

  @NonNull
  public final AppCompatImageView ivAutoSlideVip;

  @NonNull
  public final BlThemeLinearLayout ivTypefaceView;

  @NonNull
  public final BlThemeTextView lineSpaceSetting;

  @NonNull
  public final BlThemeLinearLayout llFontDown;

  @NonNull
  public final BlThemeLinearLayout llFontUp;

  @NonNull
  public final BlThemeLinearLayout llMinimalistMode;

  @NonNull
  public final BlThemeLinearLayout llMore;

  @NonNull
  public final BlThemeLinearLayout llStartAutoSlide;

  @NonNull
  public final LinearLayout moreSettingView;

  @NonNull
  public final BlScrollTabWidget mtbReadingTheme;

  @NonNull
  public final BlThemeSeekBar sbBrightness;

  @NonNull
  public final BlThemeTextView slideModeSetting;

  @NonNull
  public final LinearLayout spaceSettingView;

  @NonNull
  public final BlThemeTextView tvTextSize;

  @NonNull
  public final BlThemeTextView tvTypeface;

  /**
   * Arguments follow the order of the lookups in inflate; every one is non-null when called from
   * there, because construction only happens after all checks pass.
   */
  public BlReaderSettingLayoutBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeImageView cbAutoBrightness,
      @NonNull BlThemeLinearLayout cbAutoBrightnessView,
      @NonNull BlReaderCircularContainerView ccvVip, @NonNull AppCompatImageView ivAutoSlideVip,
      @NonNull BlThemeLinearLayout ivTypefaceView,
      @NonNull BlThemeTextView lineSpaceSetting, @NonNull BlThemeLinearLayout llFontDown,
      @NonNull BlThemeLinearLayout llFontUp, @NonNull BlThemeLinearLayout llMinimalistMode,
      @NonNull BlThemeLinearLayout llMore, @NonNull BlThemeLinearLayout llStartAutoSlide,
      @NonNull LinearLayout moreSettingView, @NonNull BlScrollTabWidget mtbReadingTheme,
      @NonNull BlThemeSeekBar sbBrightness, @NonNull BlThemeTextView slideModeSetting,
      @NonNull LinearLayout spaceSettingView, @NonNull BlThemeTextView tvTextSize,
      @NonNull BlThemeTextView tvTypeface) {
    this.rootView = rootView;
    this.cbAutoBrightness = cbAutoBrightness;
    this.cbAutoBrightnessView = cbAutoBrightnessView;
    this.ccvVip = ccvVip;
    this.ivAutoSlideVip = ivAutoSlideVip;
    this.ivTypefaceView = ivTypefaceView;
    this.lineSpaceSetting = lineSpaceSetting;
    this.llFontDown = llFontDown;
    this.llFontUp = llFontUp;
    this.llMinimalistMode = llMinimalistMode;
    this.llMore = llMore;
    this.llStartAutoSlide = llStartAutoSlide;
    this.moreSettingView = moreSettingView;
    this.mtbReadingTheme = mtbReadingTheme;
    this.sbBrightness = sbBrightness;
    this.slideModeSetting = slideModeSetting;
    this.spaceSettingView = spaceSettingView;
    this.tvTextSize = tvTextSize;
    this.tvTypeface = tvTypeface;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, no attachment, so the root carries no parent-generated layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attachment is done by the explicit addView, and
    // attachToParent true with a null parent throws NullPointerException there.
    View root = inflater.inflate(R.layout.bl_reader_setting_layout, parent, false);
    // Attachment happens before the child checks below, so if one of them throws, root has already
    // been added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is checked in layout order; the first missing ID is reported.
    int id;
    // A break out of this labelled block skips construction and leaves id set to the ID that
    // failed, which the code after the block reports.
    missingId: {
      id = R.id.cb_auto_brightness;
      BlThemeImageView cbAutoBrightness = (BlThemeImageView) c_2.q(id, root);
      if (cbAutoBrightness == null) {
        break missingId;
      }

      id = R.id.cb_auto_brightness_view;
      BlThemeLinearLayout cbAutoBrightnessView = (BlThemeLinearLayout) c_2.q(id, root);
      if (cbAutoBrightnessView == null) {
        break missingId;
      }

      // Required even though the binding keeps no field for it: removing it from the layout makes
      // inflate throw.
      id = R.id.cb_minimalist_mode;
      BlThemeImageView cbMinimalistMode = (BlThemeImageView) c_2.q(id, root);
      if (cbMinimalistMode == null) {
        break missingId;
      }

      id = R.id.ccv_vip;
      BlReaderCircularContainerView ccvVip = (BlReaderCircularContainerView) c_2.q(id, root);
      if (ccvVip == null) {
        break missingId;
      }

      // Also checked for presence only; the result is not passed to the constructor.
      id = R.id.ccv_vip_tag;
      AppCompatImageView ccvVipTag = (AppCompatImageView) c_2.q(id, root);
      if (ccvVipTag == null) {
        break missingId;
      }

      id = R.id.iv_auto_slide_vip;
      AppCompatImageView ivAutoSlideVip = (AppCompatImageView) c_2.q(id, root);
      if (ivAutoSlideVip == null) {
        break missingId;
      }

      // The auto-slide image here and the auto-slide text further down are both required but
      // neither is kept in a field.
      id = R.id.iv_start_auto_sliding;
      BlThemeImageView ivStartAutoSliding = (BlThemeImageView) c_2.q(id, root);
      if (ivStartAutoSliding == null) {
        break missingId;
      }

      id = R.id.iv_typeface_view;
      BlThemeLinearLayout ivTypefaceView = (BlThemeLinearLayout) c_2.q(id, root);
      if (ivTypefaceView == null) {
        break missingId;
      }

      id = R.id.line_space_setting;
      BlThemeTextView lineSpaceSetting = (BlThemeTextView) c_2.q(id, root);
      if (lineSpaceSetting == null) {
        break missingId;
      }

      id = R.id.ll_font_down;
      BlThemeLinearLayout llFontDown = (BlThemeLinearLayout) c_2.q(id, root);
      if (llFontDown == null) {
        break missingId;
      }

      id = R.id.ll_font_up;
      BlThemeLinearLayout llFontUp = (BlThemeLinearLayout) c_2.q(id, root);
      if (llFontUp == null) {
        break missingId;
      }

      id = R.id.ll_minimalist_mode;
      BlThemeLinearLayout llMinimalistMode = (BlThemeLinearLayout) c_2.q(id, root);
      if (llMinimalistMode == null) {
        break missingId;
      }

      id = R.id.ll_more;
      BlThemeLinearLayout llMore = (BlThemeLinearLayout) c_2.q(id, root);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.ll_start_auto_slide;
      BlThemeLinearLayout llStartAutoSlide = (BlThemeLinearLayout) c_2.q(id, root);
      if (llStartAutoSlide == null) {
        break missingId;
      }

      id = R.id.more_setting_view;
      LinearLayout moreSettingView = (LinearLayout) c_2.q(id, root);
      if (moreSettingView == null) {
        break missingId;
      }

      // The cast means the view with this ID must be a BlScrollTabWidget; a different type fails
      // with ClassCastException rather than the missing-view error.
      id = R.id.mtb_reading_theme;
      BlScrollTabWidget mtbReadingTheme = (BlScrollTabWidget) c_2.q(id, root);
      if (mtbReadingTheme == null) {
        break missingId;
      }

      id = R.id.sb_brightness;
      BlThemeSeekBar sbBrightness = (BlThemeSeekBar) c_2.q(id, root);
      if (sbBrightness == null) {
        break missingId;
      }

      id = R.id.slide_mode_setting;
      BlThemeTextView slideModeSetting = (BlThemeTextView) c_2.q(id, root);
      if (slideModeSetting == null) {
        break missingId;
      }

      id = R.id.space_setting_view;
      LinearLayout spaceSettingView = (LinearLayout) c_2.q(id, root);
      if (spaceSettingView == null) {
        break missingId;
      }

      id = R.id.tv_start_auto_sliding;
      BlThemeTextView tvStartAutoSliding = (BlThemeTextView) c_2.q(id, root);
      if (tvStartAutoSliding == null) {
        break missingId;
      }

      id = R.id.tv_text_size;
      BlThemeTextView tvTextSize = (BlThemeTextView) c_2.q(id, root);
      if (tvTextSize == null) {
        break missingId;
      }

      id = R.id.tv_typeface;
      BlThemeTextView tvTypeface = (BlThemeTextView) c_2.q(id, root);
      if (tvTypeface == null) {
        break missingId;
      }

      // Only reached when all twenty-two checks found their view; four of the looked-up views are
      // not among the stored fields.
      return new BlReaderSettingLayoutBinding((BlThemeLinearLayout) root, cbAutoBrightness,
          cbAutoBrightnessView, ccvVip, ivAutoSlideVip, ivTypefaceView, lineSpaceSetting,
          llFontDown, llFontUp, llMinimalistMode, llMore, llStartAutoSlide, moreSettingView,
          mtbReadingTheme, sbBrightness, slideModeSetting, spaceSettingView, tvTextSize,
          tvTypeface);
    }
    // Turns the failing numeric id into its package:type/entry name, e.g. a missing tv_typeface
    // gives a message ending in id/tv_typeface.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
