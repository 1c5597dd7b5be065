/*
 * Binds bl_reader_day_night_layout: a BlThemeLinearLayout root with a
 * BlReaderCircularContainerView, a nested BlThemeLinearLayout and a BlScrollTabWidget. The
 * two-argument inflate inflates, optionally attaches, and checks four ids in order. It returns the
 * binding only if all four are non-null, and otherwise throws naming the first failed id.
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
import com.teltavik.reader.common.widget.BlScrollTabWidget;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.main.mvvm.read.widget.BlReaderCircularContainerView;

public final class BlReaderDayNightLayoutBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlReaderCircularContainerView ccvVip;

  @NonNull
  public final BlThemeLinearLayout llDayNightSetting;

  @NonNull
  public final BlScrollTabWidget mtbReadingTheme;

  public BlReaderDayNightLayoutBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlReaderCircularContainerView ccvVip,
      @NonNull BlThemeLinearLayout llDayNightSetting,
      @NonNull BlScrollTabWidget mtbReadingTheme) {
    this.rootView = rootView;
    this.ccvVip = ccvVip;
    this.llDayNightSetting = llDayNightSetting;
    this.mtbReadingTheme = mtbReadingTheme;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderDayNightLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is returned detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderDayNightLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_reader_day_night_layout, parent, false);
    // Runs before the checks, so a failed check leaves the root already added to the parent. A
    // null parent here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.ccv_vip;
      BlReaderCircularContainerView ccvVip = c_2.q(R.id.ccv_vip, root);
      if (ccvVip == null) {
        break missingId;
      }

      // ccv_vip_tag must exist for binding to succeed, though only its presence is used.
      id = R.id.ccv_vip_tag;
      AppCompatImageView ccvVipTag = c_2.q(R.id.ccv_vip_tag, root);
      if (ccvVipTag == null) {
        break missingId;
      }

      id = R.id.ll_day_night_setting;
      BlThemeLinearLayout llDayNightSetting = c_2.q(R.id.ll_day_night_setting, root);
      if (llDayNightSetting == null) {
        break missingId;
      }

      id = R.id.mtb_reading_theme;
      BlScrollTabWidget mtbReadingTheme = c_2.q(R.id.mtb_reading_theme, root);
      if (mtbReadingTheme == null) {
        break missingId;
      }

      // The root is cast to BlThemeLinearLayout, the same type as llDayNightSetting, so only the
      // ids tell these two apart.
      return new BlReaderDayNightLayoutBinding((BlThemeLinearLayout) root, ccvVip,
          llDayNightSetting, mtbReadingTheme);
    }
    // If ccv_vip is missing, the first break fires with id equal to ccv_vip, and the later three
    // ids are never checked.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
