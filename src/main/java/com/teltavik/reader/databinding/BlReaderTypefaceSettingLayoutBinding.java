/*
 * Builds a typed holder for the typeface settings layout: the font import row, the close image and
 * two switches. inflate creates the layout, then tests the result of c_2.q for thirteen child ids
 * in a fixed order. The first null ends the labelled block, and the id recorded just before it
 * becomes a NullPointerException naming that resource. Only four children are stored, but all
 * thirteen must exist, so removing any of them from the layout makes every call to inflate throw.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeConstraintLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeSwitchCompat;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlReaderTypefaceSettingLayoutBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeConstraintLayout fontImportLayout;

  @NonNull
  public final BlThemeImageView closeImage;

  @NonNull
  public final BlThemeSwitchCompat globalFontSwitch;

  @NonNull
  public final BlThemeSwitchCompat traditionalChineseSwitch;

  public BlReaderTypefaceSettingLayoutBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeConstraintLayout fontImportLayout,
      @NonNull BlThemeImageView closeImage,
      @NonNull BlThemeSwitchCompat globalFontSwitch,
      @NonNull BlThemeSwitchCompat traditionalChineseSwitch) {
    this.rootView = rootView;
    this.fontImportLayout = fontImportLayout;
    this.closeImage = closeImage;
    this.globalFontSwitch = globalFontSwitch;
    this.traditionalChineseSwitch = traditionalChineseSwitch;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderTypefaceSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root gets no layout parameters from a
    // container and the caller must add it to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderTypefaceSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed to the inflater; a non-null parent still shapes the root's layout
    // parameters, and adding the view is left to the following step.
    View rootView = inflater.inflate(R.layout.bl_reader_typeface_setting_layout, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here.
      parent.addView(rootView);
    }
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      // The checks run in this order, so only the first missing view is reported: if both iv_close
      // and tv_title were absent, the message would name iv_close.
      id = R.id.cl_font_import;
      BlThemeConstraintLayout fontImportLayout = c_2.q(R.id.cl_font_import, rootView);
      if (fontImportLayout == null) {
        break missingId;
      }

      id = R.id.cl_traditional_chinese;
      // This row is required but not kept; code that needs it must look it up from the root.
      ConstraintLayout clTraditionalChinese = c_2.q(R.id.cl_traditional_chinese, rootView);
      if (clTraditionalChinese == null) {
        break missingId;
      }

      id = R.id.iv_close;
      BlThemeImageView closeImage = c_2.q(R.id.iv_close, rootView);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_font_import_arrow;
      BlThemeImageView ivFontImportArrow = c_2.q(R.id.iv_font_import_arrow, rootView);
      if (ivFontImportArrow == null) {
        break missingId;
      }

      // globalFontSwitch and traditionalChineseSwitch are typed as BlThemeSwitchCompat, so a child
      // with the same id but a different view class in the layout would fail at this assignment.
      id = R.id.pref_global_font_family;
      BlThemeSwitchCompat globalFontSwitch = c_2.q(R.id.pref_global_font_family, rootView);
      if (globalFontSwitch == null) {
        break missingId;
      }

      id = R.id.pref_traditional_chinese;
      BlThemeSwitchCompat traditionalChineseSwitch = c_2.q(R.id.pref_traditional_chinese, rootView);
      if (traditionalChineseSwitch == null) {
        break missingId;
      }

      id = R.id.tv_app_wide_font_family;
      BlThemeTextView tvAppWideFontFamily = c_2.q(R.id.tv_app_wide_font_family, rootView);
      if (tvAppWideFontFamily == null) {
        break missingId;
      }

      id = R.id.tv_font_import;
      BlThemeTextView tvFontImport = c_2.q(R.id.tv_font_import, rootView);
      if (tvFontImport == null) {
        break missingId;
      }

      id = R.id.tv_font_import_tips;
      BlThemeTextView tvFontImportTips = c_2.q(R.id.tv_font_import_tips, rootView);
      if (tvFontImportTips == null) {
        break missingId;
      }

      id = R.id.tv_font_import_vip_tag;
      // This view is declared as an AppCompatImageView even though its id begins with tv_, and it
      // is checked but not stored.
      AppCompatImageView tvFontImportVipTag = c_2.q(R.id.tv_font_import_vip_tag, rootView);
      if (tvFontImportVipTag == null) {
        break missingId;
      }

      id = R.id.tv_global_font_family;
      BlThemeTextView tvGlobalFontFamily = c_2.q(R.id.tv_global_font_family, rootView);
      if (tvGlobalFontFamily == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BlThemeTextView tvTitle = c_2.q(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_traditional_chinese;
      BlThemeTextView tvTraditionalChinese = c_2.q(R.id.tv_traditional_chinese, rootView);
      if (tvTraditionalChinese == null) {
        break missingId;
      }

      // The root must be a BlThemeLinearLayout; any other root type throws ClassCastException
      // here, after all thirteen children have passed.
      return new BlReaderTypefaceSettingLayoutBinding((BlThemeLinearLayout) rootView,
          fontImportLayout, closeImage, globalFontSwitch, traditionalChineseSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
