/*
 * Binds the privacy settings screen: it inflates the layout, checks that eight required child IDs
 * are present with the expected widget types, and exposes the children as final fields next to the
 * root. The static inflate methods build instances from a layout, and the constructor only stores
 * what it is given. A caller keeps the returned object and reads fields such as sendAdInfoSwitch
 * or storageStatusText instead of searching the view tree.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeSwitchCompat;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeLinearLayout cancelPrivacyLayout;

  @NonNull
  public final BlThemeLinearLayout phoneStatePermissionLayout;

  @NonNull
  public final BlThemeTextView phoneStateStatusText;

  @NonNull
  public final BlThemeLinearLayout receivePrivacyLayout;

  @NonNull
  public final BlThemeSwitchCompat sendAdInfoSwitch;

  @NonNull
  public final BlThemeSwitchCompat sendBookInfoSwitch;

  @NonNull
  public final BlThemeLinearLayout storagePermissionLayout;

  @NonNull
  public final BlThemeTextView storageStatusText;

  /**
   * Arguments are positional and several share a type, so the four BlThemeLinearLayout or two
   * BlThemeSwitchCompat parameters could be swapped without a compile error. The parameter order
   * here does not follow the field order.
   */
  public BlActivityPrivacySettingBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeLinearLayout cancelPrivacyLayout,
      @NonNull BlThemeLinearLayout phoneStatePermissionLayout,
      @NonNull BlThemeLinearLayout receivePrivacyLayout,
      @NonNull BlThemeLinearLayout storagePermissionLayout,
      @NonNull BlThemeTextView phoneStateStatusText,
      @NonNull BlThemeSwitchCompat sendAdInfoSwitch,
      @NonNull BlThemeSwitchCompat sendBookInfoSwitch,
      @NonNull BlThemeTextView storageStatusText) {
    this.rootView = rootView;
    this.cancelPrivacyLayout = cancelPrivacyLayout;
    this.phoneStatePermissionLayout = phoneStatePermissionLayout;
    this.phoneStateStatusText = phoneStateStatusText;
    this.receivePrivacyLayout = receivePrivacyLayout;
    this.sendAdInfoSwitch = sendAdInfoSwitch;
    this.sendBookInfoSwitch = sendBookInfoSwitch;
    this.storagePermissionLayout = storagePermissionLayout;
    this.storageStatusText = storageStatusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached, so
    // the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach. The parent is passed only so the root's layout params
    // come from it, and attaching is done below by hand.
    View root = inflater.inflate(R.layout.bl_activity_privacy_setting, parent, false);
    // When attachToParent is true, parent must be non-null or addView fails. Attaching happens
    // before the child checks, so a later missing-view exception leaves the root already added to
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // Each step writes the ID it is about to check into id and leaves the block on a null result.
    // If ll_receive_privacy and storage_status were both absent, only ll_receive_privacy would be
    // reported, because it is checked first.
    missingId: {
      id = R.id.ll_cancel_privacy;
      // A child with this ID but of another class fails the cast with ClassCastException, not with
      // the missing-view exception below.
      BlThemeLinearLayout cancelPrivacyLayout = (BlThemeLinearLayout) c_2.q(id, root);
      if (cancelPrivacyLayout == null) {
        break missingId;
      }

      id = R.id.ll_phone_state_permission;
      BlThemeLinearLayout phoneStatePermissionLayout = (BlThemeLinearLayout) c_2.q(id, root);
      if (phoneStatePermissionLayout == null) {
        break missingId;
      }

      id = R.id.ll_receive_privacy;
      BlThemeLinearLayout receivePrivacyLayout = (BlThemeLinearLayout) c_2.q(id, root);
      if (receivePrivacyLayout == null) {
        break missingId;
      }

      id = R.id.ll_storage_permission;
      BlThemeLinearLayout storagePermissionLayout = (BlThemeLinearLayout) c_2.q(id, root);
      if (storagePermissionLayout == null) {
        break missingId;
      }

      id = R.id.phone_state_status;
      BlThemeTextView phoneStateStatusText = (BlThemeTextView) c_2.q(id, root);
      if (phoneStateStatusText == null) {
        break missingId;
      }

      id = R.id.send_ad_info;
      BlThemeSwitchCompat sendAdInfoSwitch = (BlThemeSwitchCompat) c_2.q(id, root);
      if (sendAdInfoSwitch == null) {
        break missingId;
      }

      id = R.id.send_book_info;
      BlThemeSwitchCompat sendBookInfoSwitch = (BlThemeSwitchCompat) c_2.q(id, root);
      if (sendBookInfoSwitch == null) {
        break missingId;
      }

      id = R.id.storage_status;
      BlThemeTextView storageStatusText = (BlThemeTextView) c_2.q(id, root);
      if (storageStatusText == null) {
        break missingId;
      }

      // This is reached only when all eight results were non-null. The root itself must be a
      // BlThemeLinearLayout, or this cast throws.
      return new BlActivityPrivacySettingBinding((BlThemeLinearLayout) root,
          cancelPrivacyLayout, phoneStatePermissionLayout, receivePrivacyLayout,
          storagePermissionLayout, phoneStateStatusText, sendAdInfoSwitch, sendBookInfoSwitch,
          storageStatusText);
    }
    // This is reached only by a break, so id holds the failing ID. getResourceName turns it into a
    // full name of the form package:id/entry, so the message ends in, for example,
    // id/storage_status.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
