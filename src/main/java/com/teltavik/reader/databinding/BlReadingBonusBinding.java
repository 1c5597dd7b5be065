/*
 * Builds a binding for the reading bonus layout and exposes its five required children as fields.
 * inflate creates the view tree, optionally attaches it, and delegates to bind, which can also
 * wrap a tree inflated elsewhere. bind checks the ids in a fixed order and fails with a
 * NullPointerException naming the first one that gives null from c_2.q. Otherwise it casts the
 * given root to LinearLayout and stores it with the five children.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.main.ui.BlIntervalCountdownTextView;

public final class BlReadingBonusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout bonusFloatView;

  @NonNull
  public final BlThemeLinearLayout floatAdFree;

  /**
   * Typed as BlIntervalCountdownTextView; bind casts the result, so a different view type under
   * float_ad_free_countdown throws ClassCastException.
   */
  @NonNull
  public final BlIntervalCountdownTextView floatAdFreeCountdown;

  @NonNull
  public final BlThemeImageView floatBonus;

  @NonNull
  public final BlThemeLinearLayout floatMenu;

  public BlReadingBonusBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bonusFloatView, @NonNull BlThemeLinearLayout floatAdFree,
      @NonNull BlIntervalCountdownTextView floatAdFreeCountdown,
      @NonNull BlThemeImageView floatBonus, @NonNull BlThemeLinearLayout floatMenu) {
    this.rootView = rootView;
    this.bonusFloatView = bonusFloatView;
    this.floatAdFree = floatAdFree;
    this.floatAdFreeCountdown = floatAdFreeCountdown;
    this.floatBonus = floatBonus;
    this.floatMenu = floatMenu;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReadingBonusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReadingBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so attachment is controlled by the addView below; the parent only
    // informs layout params.
    View root = inflater.inflate(R.layout.bl_reading_bonus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The checks run after attaching, so a failing bind leaves the root already in parent.
    return bind(root);
  }

  @NonNull
  public static BlReadingBonusBinding bind(@NonNull View rootView) {
    // Holds the id being checked so the break leaves the failing one; a null for float_bonus means
    // three checks passed and the message names float_bonus.
    int id;
    missingId: {
      id = R.id.bonus_float_view;
      LinearLayout bonusFloatView = (LinearLayout) c_2.q(R.id.bonus_float_view, rootView);
      if (bonusFloatView == null) {
        break missingId;
      }

      id = R.id.float_ad_free;
      BlThemeLinearLayout floatAdFree = (BlThemeLinearLayout) c_2.q(R.id.float_ad_free, rootView);
      if (floatAdFree == null) {
        break missingId;
      }

      id = R.id.float_ad_free_countdown;
      BlIntervalCountdownTextView floatAdFreeCountdown =
          (BlIntervalCountdownTextView) c_2.q(R.id.float_ad_free_countdown, rootView);
      if (floatAdFreeCountdown == null) {
        break missingId;
      }

      id = R.id.float_bonus;
      BlThemeImageView floatBonus = (BlThemeImageView) c_2.q(R.id.float_bonus, rootView);
      if (floatBonus == null) {
        break missingId;
      }

      id = R.id.float_menu;
      BlThemeLinearLayout floatMenu = (BlThemeLinearLayout) c_2.q(R.id.float_menu, rootView);
      if (floatMenu == null) {
        break missingId;
      }

      return new BlReadingBonusBinding((LinearLayout) rootView, bonusFloatView, floatAdFree,
          floatAdFreeCountdown, floatBonus, floatMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
