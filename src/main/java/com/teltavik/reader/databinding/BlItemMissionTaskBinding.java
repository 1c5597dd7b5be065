/*
 * Inflates the mission task row and exposes its bonus tag, icon, title, hint texts, action button
 * and interval countdown view. Unlike most bindings here, the lookups live in bind, which inflate
 * calls after inflating detached and optionally attaching. bind can also wrap a row that is
 * already inflated. It requires eight children in a fixed order and reports the first missing one
 * by name. The top LinearLayout is stored twice, as rootView and as itemRoot.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.ui.BlIntervalCountdownTextView;

public final class BlItemMissionTaskBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView bonusTagImage;

  @NonNull
  public final LinearLayout bonusTagView;

  @NonNull
  public final BlThemeTextView itemButton;

  @NonNull
  public final BlThemeTextView itemHintDesc;

  @NonNull
  public final BlThemeTextView itemHintGrab;

  @NonNull
  public final AppCompatImageView itemIcon;

  @NonNull
  public final BlIntervalCountdownTextView itemIntervalCountdown;

  /**
   * This always refers to the same object as rootView, because bind passes the cast root for both.
   */
  @NonNull
  public final LinearLayout itemRoot;

  @NonNull
  public final BlThemeTextView itemTitle;

  /**
   * Five parameters are BlThemeTextView. In this order itemTitle comes before itemRoot even though
   * the fields are declared the other way, so a reordered call can still compile but bind the
   * wrong views.
   */
  public BlItemMissionTaskBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView bonusTagImage, @NonNull LinearLayout bonusTagView,
      @NonNull BlThemeTextView itemButton, @NonNull BlThemeTextView itemHintDesc,
      @NonNull BlThemeTextView itemHintGrab, @NonNull AppCompatImageView itemIcon,
      @NonNull BlIntervalCountdownTextView itemIntervalCountdown,
      @NonNull BlThemeTextView itemTitle, @NonNull LinearLayout itemRoot) {
    this.rootView = rootView;
    this.bonusTagImage = bonusTagImage;
    this.bonusTagView = bonusTagView;
    this.itemButton = itemButton;
    this.itemHintDesc = itemHintDesc;
    this.itemHintGrab = itemHintGrab;
    this.itemIcon = itemIcon;
    this.itemIntervalCountdown = itemIntervalCountdown;
    this.itemRoot = itemRoot;
    this.itemTitle = itemTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemMissionTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemMissionTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is the row itself, which bind then casts.
    View root = inflater.inflate(R.layout.bl_item_mission_task, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be the top of an inflated mission task layout. The children are searched under
   * it, and it is cast to LinearLayout.
   */
  @NonNull
  public static BlItemMissionTaskBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The checks run in the order bonus tag, bonus tag view, button, hint desc, hint grab, icon,
    // countdown, title. A layout missing both the icon and the title reports only mc_item_icon.
    missingId: {
      id = R.id.mc_bonus_tag;
      AppCompatImageView bonusTagImage = (AppCompatImageView) c_2.q(R.id.mc_bonus_tag, rootView);
      if (bonusTagImage == null) {
        break missingId;
      }

      id = R.id.mc_bonus_tag_view;
      LinearLayout bonusTagView = (LinearLayout) c_2.q(R.id.mc_bonus_tag_view, rootView);
      if (bonusTagView == null) {
        break missingId;
      }

      id = R.id.mc_item_button;
      BlThemeTextView itemButton = (BlThemeTextView) c_2.q(R.id.mc_item_button, rootView);
      if (itemButton == null) {
        break missingId;
      }

      id = R.id.mc_item_hint_desc;
      BlThemeTextView itemHintDesc = (BlThemeTextView) c_2.q(R.id.mc_item_hint_desc, rootView);
      if (itemHintDesc == null) {
        break missingId;
      }

      id = R.id.mc_item_hint_grab;
      BlThemeTextView itemHintGrab = (BlThemeTextView) c_2.q(R.id.mc_item_hint_grab, rootView);
      if (itemHintGrab == null) {
        break missingId;
      }

      id = R.id.mc_item_icon;
      AppCompatImageView itemIcon = (AppCompatImageView) c_2.q(R.id.mc_item_icon, rootView);
      if (itemIcon == null) {
        break missingId;
      }

      id = R.id.mc_item_interval_countdown;
      BlIntervalCountdownTextView itemIntervalCountdown =
          (BlIntervalCountdownTextView) c_2.q(R.id.mc_item_interval_countdown, rootView);
      if (itemIntervalCountdown == null) {
        break missingId;
      }

      id = R.id.mc_item_title;
      BlThemeTextView itemTitle = (BlThemeTextView) c_2.q(R.id.mc_item_title, rootView);
      if (itemTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top element is not a LinearLayout. It is done
      // only after every child has been found.
      LinearLayout itemRoot = (LinearLayout) rootView;

      return new BlItemMissionTaskBinding(itemRoot, bonusTagImage, bonusTagView,
          itemButton, itemHintDesc, itemHintGrab, itemIcon, itemIntervalCountdown, itemTitle,
          itemRoot);
    }
    // id holds the last assigned lookup, which is the child that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
