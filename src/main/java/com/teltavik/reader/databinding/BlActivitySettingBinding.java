/*
 * Inflates the settings layout and exposes its rows, switches, status texts and indicator as
 * public final fields. The inflate overloads funnel into one method. That method inflates the
 * layout unattached, optionally adds the root to the given parent, then looks up twenty-five ids
 * in a fixed order by passing each id and the root view to c_2.q. Twenty-three of the results
 * become constructor arguments; two are only required to exist. A null result at any step skips
 * construction and throws a NullPointerException naming the first missing id, so a binding is only
 * ever returned whole. The binding sets no state on any view; checked states, texts and visibility
 * are left as the layout defines them until callers change them.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeSwitchCompat;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

/**
 * Holds only references and getRoot; all lookup and validation happens in the static inflate
 * before this class is instantiated.
 */
public final class BlActivitySettingBinding implements ViewBinding {
  /**
   * Root of the settings layout, cast from the inflated view in inflate, so the layout's top
   * element must be a BlThemeLinearLayout.
   */
  public final BlThemeLinearLayout rootView;

  public final BlThemeLinearLayout accountLogout;

  public final BlThemeLinearLayout accountSecurity;

  public final BlThemeLinearLayout bookshelfSecret;

  public final BlThemeImageView bookshelfSecretDivider;

  public final BlThemeLinearLayout clearCache;

  public final BlThemeTextView clearCacheSize;

  public final BlThemeImageView ivLineReceiveRecommend;

  public final BlThemeLinearLayout llTimingSwitch;

  public final BlMagicIndicator magicEyeProtection;

  public final BlThemeLinearLayout messageNotification;

  public final AppCompatImageView notificationDot;

  public final BlThemeTextView pushNotificationStatus;

  /**
   * The seven BlThemeSwitchCompat fields from here on are handed over exactly as inflated.
   * Listeners and checked states are up to the screen that owns the binding.
   */
  public final BlThemeSwitchCompat receiveBookshelfRecommend;

  public final BlThemeSwitchCompat recordBookshelfCategory;

  public final LinearLayout recordBookshelfCategoryView;

  public final BlThemeSwitchCompat showBookshelfCategory;

  public final BlThemeSwitchCompat switchAppFollow;

  public final BlThemeSwitchCompat switchNightModeFollowSystem;

  public final BlThemeSwitchCompat switchTypefaceAppFollow;

  public final BlThemeSwitchCompat traditionalChinese;

  public final BlThemeTextView tvEyeProtectionTips;

  public final BlThemeTextView tvTimingSwitchStatus;

  public final BlThemeLinearLayout userAgreement;

  /**
   * Plain field assignment with no checks. Validation lives only in inflate, so any other caller
   * is responsible for passing non-null views in the declared order.
   */
  public BlActivitySettingBinding(BlThemeLinearLayout rootView,
      BlThemeLinearLayout accountLogout, BlThemeLinearLayout accountSecurity,
      BlThemeLinearLayout bookshelfSecret,
      BlThemeImageView bookshelfSecretDivider,
      BlThemeLinearLayout clearCache, BlThemeTextView clearCacheSize,
      BlThemeImageView ivLineReceiveRecommend,
      BlThemeLinearLayout llTimingSwitch, BlMagicIndicator magicEyeProtection,
      BlThemeLinearLayout messageNotification,
      AppCompatImageView notificationDot,
      BlThemeTextView pushNotificationStatus,
      BlThemeSwitchCompat receiveBookshelfRecommend,
      BlThemeSwitchCompat recordBookshelfCategory,
      LinearLayout recordBookshelfCategoryView,
      BlThemeSwitchCompat showBookshelfCategory,
      BlThemeSwitchCompat switchAppFollow,
      BlThemeSwitchCompat switchNightModeFollowSystem,
      BlThemeSwitchCompat switchTypefaceAppFollow,
      BlThemeSwitchCompat traditionalChinese,
      BlThemeTextView tvEyeProtectionTips,
      BlThemeTextView tvTimingSwitchStatus,
      BlThemeLinearLayout userAgreement) {
    this.rootView = rootView;
    this.accountLogout = accountLogout;
    this.accountSecurity = accountSecurity;
    this.bookshelfSecret = bookshelfSecret;
    this.bookshelfSecretDivider = bookshelfSecretDivider;
    this.clearCache = clearCache;
    this.clearCacheSize = clearCacheSize;
    this.ivLineReceiveRecommend = ivLineReceiveRecommend;
    this.llTimingSwitch = llTimingSwitch;
    this.magicEyeProtection = magicEyeProtection;
    this.messageNotification = messageNotification;
    this.notificationDot = notificationDot;
    this.pushNotificationStatus = pushNotificationStatus;
    this.receiveBookshelfRecommend = receiveBookshelfRecommend;
    this.recordBookshelfCategory = recordBookshelfCategory;
    this.recordBookshelfCategoryView = recordBookshelfCategoryView;
    this.showBookshelfCategory = showBookshelfCategory;
    this.switchAppFollow = switchAppFollow;
    this.switchNightModeFollowSystem = switchNightModeFollowSystem;
    this.switchTypefaceAppFollow = switchTypefaceAppFollow;
    this.traditionalChinese = traditionalChinese;
    this.tvEyeProtectionTips = tvEyeProtectionTips;
    this.tvTimingSwitchStatus = tvTimingSwitchStatus;
    this.userAgreement = userAgreement;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attaching, so the root gets no layout params from a container. The
   * caller places the returned root, for example as activity content.
   */
  public static BlActivitySettingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlActivitySettingBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps LayoutInflater from attaching. A non-null parent is still used to
    // generate the root's layout params, and attaching, when requested, is done by the explicit
    // addView below.
    View rootView = inflater.inflate(R.layout.bl_activity_setting, parent, false);
    // A true flag with a null parent throws from addView before any lookup. If a lookup later
    // fails, the root stays attached to the parent even though no binding is returned.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each step stores its id, looks the view up, and on null breaks out of this labelled block
    // past the return to the throw below. The first missing id in this fixed sequence is the one
    // reported. If clear_cache and user_agreement are both absent, for instance, clear_cache is
    // named because it is checked first.
    missingId: {
      id = R.id.account_logout;
      BlThemeLinearLayout accountLogout = c_2.q(R.id.account_logout, rootView);
      if (accountLogout == null) {
        break missingId;
      }

      id = R.id.account_security;
      BlThemeLinearLayout accountSecurity = c_2.q(R.id.account_security, rootView);
      if (accountSecurity == null) {
        break missingId;
      }

      id = R.id.bookshelf_secret;
      BlThemeLinearLayout bookshelfSecret = c_2.q(R.id.bookshelf_secret, rootView);
      if (bookshelfSecret == null) {
        break missingId;
      }

      id = R.id.bookshelf_secret_divider;
      BlThemeImageView bookshelfSecretDivider = c_2.q(R.id.bookshelf_secret_divider, rootView);
      if (bookshelfSecretDivider == null) {
        break missingId;
      }

      id = R.id.clear_cache;
      BlThemeLinearLayout clearCache = c_2.q(R.id.clear_cache, rootView);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.clear_cache_size;
      BlThemeTextView clearCacheSize = c_2.q(R.id.clear_cache_size, rootView);
      if (clearCacheSize == null) {
        break missingId;
      }

      id = R.id.iv_line_receive_recommend;
      BlThemeImageView ivLineReceiveRecommend = c_2.q(R.id.iv_line_receive_recommend, rootView);
      if (ivLineReceiveRecommend == null) {
        break missingId;
      }

      // iv_timing_switch_line is required but not stored. Its absence aborts inflate even though
      // the binding exposes no field for it.
      id = R.id.iv_timing_switch_line;
      BlThemeImageView ivTimingSwitchLine = c_2.q(R.id.iv_timing_switch_line, rootView);
      if (ivTimingSwitchLine == null) {
        break missingId;
      }

      // Same presence-only rule as the line view above: ll_eye_protection must exist in the
      // layout, but only magic_eye_protection and tv_eye_protection_tips from this area are kept.
      id = R.id.ll_eye_protection;
      LinearLayout llEyeProtection = c_2.q(R.id.ll_eye_protection, rootView);
      if (llEyeProtection == null) {
        break missingId;
      }

      id = R.id.ll_timing_switch;
      BlThemeLinearLayout llTimingSwitch = c_2.q(R.id.ll_timing_switch, rootView);
      if (llTimingSwitch == null) {
        break missingId;
      }

      id = R.id.magic_eye_protection;
      BlMagicIndicator magicEyeProtection = c_2.q(R.id.magic_eye_protection, rootView);
      if (magicEyeProtection == null) {
        break missingId;
      }

      id = R.id.message_notification;
      BlThemeLinearLayout messageNotification = c_2.q(R.id.message_notification, rootView);
      if (messageNotification == null) {
        break missingId;
      }

      id = R.id.notification_dot;
      AppCompatImageView notificationDot = c_2.q(R.id.notification_dot, rootView);
      if (notificationDot == null) {
        break missingId;
      }

      id = R.id.push_notification_status;
      BlThemeTextView pushNotificationStatus = c_2.q(R.id.push_notification_status, rootView);
      if (pushNotificationStatus == null) {
        break missingId;
      }

      id = R.id.receive_bookshelf_recommend;
      BlThemeSwitchCompat receiveBookshelfRecommend = c_2.q(R.id.receive_bookshelf_recommend, rootView);
      if (receiveBookshelfRecommend == null) {
        break missingId;
      }

      // The switch and its surrounding LinearLayout on the next lookup are two separate ids and
      // two separate fields, so each has to be present on its own.
      id = R.id.record_bookshelf_category;
      BlThemeSwitchCompat recordBookshelfCategory = c_2.q(R.id.record_bookshelf_category, rootView);
      if (recordBookshelfCategory == null) {
        break missingId;
      }

      id = R.id.record_bookshelf_category_view;
      LinearLayout recordBookshelfCategoryView = c_2.q(R.id.record_bookshelf_category_view, rootView);
      if (recordBookshelfCategoryView == null) {
        break missingId;
      }

      id = R.id.show_bookshelf_category;
      BlThemeSwitchCompat showBookshelfCategory = c_2.q(R.id.show_bookshelf_category, rootView);
      if (showBookshelfCategory == null) {
        break missingId;
      }

      id = R.id.switch_app_follow;
      BlThemeSwitchCompat switchAppFollow = c_2.q(R.id.switch_app_follow, rootView);
      if (switchAppFollow == null) {
        break missingId;
      }

      id = R.id.switch_night_mode_follow_system;
      BlThemeSwitchCompat switchNightModeFollowSystem = c_2.q(R.id.switch_night_mode_follow_system, rootView);
      if (switchNightModeFollowSystem == null) {
        break missingId;
      }

      id = R.id.switch_typeface_app_follow;
      BlThemeSwitchCompat switchTypefaceAppFollow = c_2.q(R.id.switch_typeface_app_follow, rootView);
      if (switchTypefaceAppFollow == null) {
        break missingId;
      }

      id = R.id.traditional_chinese;
      BlThemeSwitchCompat traditionalChinese = c_2.q(R.id.traditional_chinese, rootView);
      if (traditionalChinese == null) {
        break missingId;
      }

      id = R.id.tv_eye_protection_tips;
      BlThemeTextView tvEyeProtectionTips = c_2.q(R.id.tv_eye_protection_tips, rootView);
      if (tvEyeProtectionTips == null) {
        break missingId;
      }

      id = R.id.tv_timing_switch_status;
      BlThemeTextView tvTimingSwitchStatus = c_2.q(R.id.tv_timing_switch_status, rootView);
      if (tvTimingSwitchStatus == null) {
        break missingId;
      }

      id = R.id.user_agreement;
      BlThemeLinearLayout userAgreement = c_2.q(R.id.user_agreement, rootView);
      if (userAgreement == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a BlThemeLinearLayout. The
      // twenty-four arguments must match the constructor's order. Seven of them are
      // BlThemeSwitchCompat and several are BlThemeLinearLayout or BlThemeTextView, so swapping
      // two of the same type compiles cleanly but wires a field to the wrong control.
      return new BlActivitySettingBinding((BlThemeLinearLayout) rootView, accountLogout,
          accountSecurity, bookshelfSecret, bookshelfSecretDivider, clearCache, clearCacheSize,
          ivLineReceiveRecommend, llTimingSwitch, magicEyeProtection, messageNotification,
          notificationDot, pushNotificationStatus, receiveBookshelfRecommend,
          recordBookshelfCategory, recordBookshelfCategoryView, showBookshelfCategory,
          switchAppFollow, switchNightModeFollowSystem, switchTypefaceAppFollow,
          traditionalChinese, tvEyeProtectionTips, tvTimingSwitchStatus, userAgreement);
    }
    // Only reachable through a break, with id still holding the lookup that returned null.
    // getResourceName gives its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Unchecked, so the failure surfaces at the inflate call site at run time rather than being
    // declared.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
