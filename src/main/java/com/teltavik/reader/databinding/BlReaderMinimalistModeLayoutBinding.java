/*
 * Binds the reader's minimalist-mode settings panel. A static inflate builds the view tree from
 * one layout resource and confirms that every required child is present by id. It then hands the
 * views to the constructor, which only stores references. Callers reach the exposed switches, text
 * views and image views through public final fields, and get the top-level container from getRoot.
 * The lookups must finish on the freshly inflated root before a binding is created, so a binding
 * built by inflate never holds a null field.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar;
import com.teltavik.reader.libraries.theme.widgets.BlThemeSwitchCompat;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

/**
 * Holds direct view references so callers avoid repeated id lookups. Every field is final and is
 * set once in the constructor.
 */
public final class BlReaderMinimalistModeLayoutBinding implements ViewBinding {
  /**
   * Top-level container of the layout. inflate produces it only by casting the inflated root, so a
   * layout whose root is not a BlThemeLinearLayout fails with a ClassCastException.
   */
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final ConstraintLayout clShowAdFree;

  @NonNull
  public final BlThemeImageView clShowAdFreeDivider;

  @NonNull
  public final BlThemeImageView ivClose;

  @NonNull
  public final BlThemeSwitchCompat prefShowAdFree;

  @NonNull
  public final BlThemeSwitchCompat prefShowBonus;

  @NonNull
  public final BlThemeSwitchCompat prefShowBottomTextTips;

  @NonNull
  public final BlThemeSwitchCompat prefShowMenu;

  @NonNull
  public final BlThemeSwitchCompat prefShowProgressTimePower;

  @NonNull
  public final BlThemeTextView rbsTvTime;

  @NonNull
  public final BlThemeTextView tvShowAdFreeTips;

  @NonNull
  public final BlThemeTextView tvShowBottomTextTips;

  @NonNull
  public final BlThemeTextView tvShowMenuTips;

  public BlReaderMinimalistModeLayoutBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull ConstraintLayout clShowAdFree, @NonNull BlThemeImageView clShowAdFreeDivider,
      @NonNull BlThemeImageView ivClose, @NonNull BlThemeSwitchCompat prefShowAdFree,
      @NonNull BlThemeSwitchCompat prefShowBonus,
      @NonNull BlThemeSwitchCompat prefShowBottomTextTips,
      @NonNull BlThemeSwitchCompat prefShowMenu,
      @NonNull BlThemeSwitchCompat prefShowProgressTimePower, @NonNull BlThemeTextView rbsTvTime,
      @NonNull BlThemeTextView tvShowAdFreeTips, @NonNull BlThemeTextView tvShowBottomTextTips,
      @NonNull BlThemeTextView tvShowMenuTips) {
    this.rootView = rootView;
    this.clShowAdFree = clShowAdFree;
    this.clShowAdFreeDivider = clShowAdFreeDivider;
    this.ivClose = ivClose;
    this.prefShowAdFree = prefShowAdFree;
    this.prefShowBonus = prefShowBonus;
    this.prefShowBottomTextTips = prefShowBottomTextTips;
    this.prefShowMenu = prefShowMenu;
    this.prefShowProgressTimePower = prefShowProgressTimePower;
    this.rbsTvTime = rbsTvTime;
    this.tvShowAdFreeTips = tvShowAdFreeTips;
    this.tvShowBottomTextTips = tvShowBottomTextTips;
    this.tvShowMenuTips = tvShowMenuTips;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the same instance given at construction, so a caller who adds it to a container
    // works with the inflated tree itself.
    return rootView;
  }

  @NonNull
  public static BlReaderMinimalistModeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached, so the
    // caller has to add it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderMinimalistModeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachment off even when the caller asked to attach. The parent only supplies
    // layout params here, and the returned view stays the layout's own root rather than the
    // parent.
    View rootView = inflater.inflate(R.layout.bl_reader_minimalist_mode_layout, parent, false);
    if (attachToParent) {
      // Runs only when asked. A null parent together with attachToParent true throws a
      // NullPointerException here, before any view is checked. Because attaching comes before the
      // checks, a later failed check still leaves the root added to the parent.
      parent.addView(rootView);
    }
    // Every view of the layout must be present; the first missing one is reported by its id.
    int id;
    // The labelled block gives every failed check a single exit, and each break leaves id holding
    // the id that just failed. For example, if cl_show_bonus is absent, the checks for
    // battery_view, cl_show_ad_free and cl_show_ad_free_divider pass first. Then id becomes
    // R.id.cl_show_bonus and the break skips straight to the error.
    missingId: {
      // Checks run in this fixed order. Presence is required for every listed id, not only for
      // views later stored as fields, so removing any of them from the layout makes inflate throw.
      id = R.id.battery_view;
      // The cast follows the result of c_2.q, so a view with the right id but a different class
      // fails with a ClassCastException rather than the missing-view error.
      RelativeLayout batteryView = (RelativeLayout) c_2.q(id, rootView);
      if (batteryView == null) {
        break missingId;
      }

      id = R.id.cl_show_ad_free;
      ConstraintLayout clShowAdFree = (ConstraintLayout) c_2.q(id, rootView);
      if (clShowAdFree == null) {
        break missingId;
      }

      id = R.id.cl_show_ad_free_divider;
      BlThemeImageView clShowAdFreeDivider = (BlThemeImageView) c_2.q(id, rootView);
      if (clShowAdFreeDivider == null) {
        break missingId;
      }

      id = R.id.cl_show_bonus;
      ConstraintLayout clShowBonus = (ConstraintLayout) c_2.q(id, rootView);
      if (clShowBonus == null) {
        break missingId;
      }

      id = R.id.cl_show_bottom_text_tips;
      ConstraintLayout clShowBottomTextTips = (ConstraintLayout) c_2.q(id, rootView);
      if (clShowBottomTextTips == null) {
        break missingId;
      }

      id = R.id.cl_show_menu;
      ConstraintLayout clShowMenu = (ConstraintLayout) c_2.q(id, rootView);
      if (clShowMenu == null) {
        break missingId;
      }

      id = R.id.cl_show_progress_time_power;
      ConstraintLayout clShowProgressTimePower = (ConstraintLayout) c_2.q(id, rootView);
      if (clShowProgressTimePower == null) {
        break missingId;
      }

      id = R.id.duration_coins;
      BlThemeImageView durationCoins = (BlThemeImageView) c_2.q(id, rootView);
      if (durationCoins == null) {
        break missingId;
      }

      id = R.id.iv_close;
      BlThemeImageView ivClose = (BlThemeImageView) c_2.q(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_show_ad_free_tips;
      BlThemeLinearLayout layoutShowAdFreeTips = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (layoutShowAdFreeTips == null) {
        break missingId;
      }

      id = R.id.layout_show_menu_tips;
      BlThemeLinearLayout layoutShowMenuTips = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (layoutShowMenuTips == null) {
        break missingId;
      }

      id = R.id.layout_show_progress_time_power_tips;
      LinearLayout layoutShowProgressTimePowerTips = (LinearLayout) c_2.q(id, rootView);
      if (layoutShowProgressTimePowerTips == null) {
        break missingId;
      }

      id = R.id.pref_show_ad_free;
      BlThemeSwitchCompat prefShowAdFree = (BlThemeSwitchCompat) c_2.q(id, rootView);
      if (prefShowAdFree == null) {
        break missingId;
      }

      id = R.id.pref_show_bonus;
      BlThemeSwitchCompat prefShowBonus = (BlThemeSwitchCompat) c_2.q(id, rootView);
      if (prefShowBonus == null) {
        break missingId;
      }

      id = R.id.pref_show_bottom_text_tips;
      BlThemeSwitchCompat prefShowBottomTextTips = (BlThemeSwitchCompat) c_2.q(id, rootView);
      if (prefShowBottomTextTips == null) {
        break missingId;
      }

      id = R.id.pref_show_menu;
      BlThemeSwitchCompat prefShowMenu = (BlThemeSwitchCompat) c_2.q(id, rootView);
      if (prefShowMenu == null) {
        break missingId;
      }

      id = R.id.pref_show_progress_time_power;
      BlThemeSwitchCompat prefShowProgressTimePower = (BlThemeSwitchCompat) c_2.q(id, rootView);
      if (prefShowProgressTimePower == null) {
        break missingId;
      }

      id = R.id.rbs_iv_battery;
      BlThemeImageView rbsIvBattery = (BlThemeImageView) c_2.q(id, rootView);
      if (rbsIvBattery == null) {
        break missingId;
      }

      id = R.id.rbs_tv_battery;
      BlThemeProgressBar rbsTvBattery = (BlThemeProgressBar) c_2.q(id, rootView);
      if (rbsTvBattery == null) {
        break missingId;
      }

      id = R.id.rbs_tv_right_content;
      BlThemeTextView rbsTvRightContent = (BlThemeTextView) c_2.q(id, rootView);
      if (rbsTvRightContent == null) {
        break missingId;
      }

      id = R.id.rbs_tv_time;
      BlThemeTextView rbsTvTime = (BlThemeTextView) c_2.q(id, rootView);
      if (rbsTvTime == null) {
        break missingId;
      }

      id = R.id.riv_charging;
      BlThemeImageView rivCharging = (BlThemeImageView) c_2.q(id, rootView);
      if (rivCharging == null) {
        break missingId;
      }

      id = R.id.tv_show_ad_free;
      BlThemeTextView tvShowAdFree = (BlThemeTextView) c_2.q(id, rootView);
      if (tvShowAdFree == null) {
        break missingId;
      }

      id = R.id.tv_show_ad_free_tips;
      BlThemeTextView tvShowAdFreeTips = (BlThemeTextView) c_2.q(id, rootView);
      if (tvShowAdFreeTips == null) {
        break missingId;
      }

      id = R.id.tv_show_bonus;
      BlThemeTextView tvShowBonus = (BlThemeTextView) c_2.q(id, rootView);
      if (tvShowBonus == null) {
        break missingId;
      }

      id = R.id.tv_show_bottom_text;
      BlThemeTextView tvShowBottomText = (BlThemeTextView) c_2.q(id, rootView);
      if (tvShowBottomText == null) {
        break missingId;
      }

      id = R.id.tv_show_bottom_text_tips;
      BlThemeTextView tvShowBottomTextTips = (BlThemeTextView) c_2.q(id, rootView);
      if (tvShowBottomTextTips == null) {
        break missingId;
      }

      id = R.id.tv_show_menu;
      BlThemeTextView tvShowMenu = (BlThemeTextView) c_2.q(id, rootView);
      if (tvShowMenu == null) {
        break missingId;
      }

      id = R.id.tv_show_menu_tips;
      BlThemeTextView tvShowMenuTips = (BlThemeTextView) c_2.q(id, rootView);
      if (tvShowMenuTips == null) {
        break missingId;
      }

      id = R.id.tv_show_progress_time_power;
      BlThemeTextView tvShowProgressTimePower = (BlThemeTextView) c_2.q(id, rootView);
      if (tvShowProgressTimePower == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when every check passed. Thirteen of the found views are kept in the binding,
      // and the others served only as presence checks.
      return new BlReaderMinimalistModeLayoutBinding((BlThemeLinearLayout) rootView, clShowAdFree,
          clShowAdFreeDivider, ivClose, prefShowAdFree, prefShowBonus, prefShowBottomTextTips,
          prefShowMenu, prefShowProgressTimePower, rbsTvTime, tvShowAdFreeTips, tvShowBottomTextTips,
          tvShowMenuTips);
    }
    // Resolves the numeric id to its full resource name, in the form package:type/entry, so the
    // message names the view instead of a bare integer. For example, a missing tv_title gives a
    // name ending in id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    // Propagates out of both inflate overloads, so no binding is returned. Nothing here detaches a
    // root that was already added to the parent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
