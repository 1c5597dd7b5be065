/*
 * Holds typed references to the views of the bl_fragment_account_new layout so callers can use
 * them without repeated lookups. The static inflate overloads build the view tree from that layout
 * and can add it to a parent. They then pass each required id, together with the root, to c_2.q in
 * a fixed order and null-check every result. When all checks pass, the constructor stores the root
 * and the kept children in final fields, and getRoot hands back the root. If any result is null,
 * inflation ends with a NullPointerException that names the first failing id, so a partly filled
 * binding is never returned.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlCountUpTextView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.widget.BlExpLevelLabel;
import com.teltavik.reader.main.ui.BlAlphaThemeImageView;
import com.teltavik.reader.main.ui.BlMyGridView;

/**
 * Implements ViewBinding so generic code can reach the layout root through getRoot. All state
 * lives in final fields assigned once in the constructor, so an instance never changes which views
 * it points to, though the views themselves remain mutable.
 */
public final class BlFragmentAccountNewBinding implements ViewBinding {
  /**
   * The root of the inflated layout. inflate casts it to BlThemeRelativeLayout only after every
   * child check passes, so a layout whose root element is another class fails there with a
   * ClassCastException.
   */
  @NonNull
  public final BlThemeRelativeLayout rootView;

  @NonNull
  public final BlMyGridView activitiesGrid;

  @NonNull
  public final BlThemeLinearLayout activitiesView;

  @NonNull
  public final BlThemeLinearLayout adTest;

  @NonNull
  public final BlThemeLinearLayout adUnion;

  @NonNull
  public final BlThemeTextView bookCoins;

  @NonNull
  public final BlThemeTextView bookCoinsRecharge;

  @NonNull
  public final BlThemeLinearLayout bookCoinsView;

  @NonNull
  public final BlThemeLinearLayout checkUpdate;

  @NonNull
  public final BlThemeLinearLayout clearCache;

  @NonNull
  public final BlExpLevelLabel expLevel;

  @NonNull
  public final BlThemeLinearLayout feedback;

  @NonNull
  public final BlThemeTextView feedbackDesc;

  @NonNull
  public final BlThemeImageView feedbackIcon;

  @NonNull
  public final BlThemeLinearLayout functionTest;

  /**
   * Holds the view that inflate finds under account_function_view2, typed as a plain LinearLayout
   * rather than a themed one.
   */
  @NonNull
  public final LinearLayout functionView;

  @NonNull
  public final BlThemeLinearLayout genderGuide;

  @NonNull
  public final BlThemeLinearLayout incomeView;

  @NonNull
  public final BlThemeLinearLayout messageCenter;

  @NonNull
  public final BlThemeLinearLayout moreServiceView;

  @NonNull
  public final BlThemeLinearLayout myComment;

  @NonNull
  public final BlThemeLinearLayout myLevel;

  @NonNull
  public final BlThemeImageView nightMode;

  @NonNull
  public final BlThemeLinearLayout readingRecordView;

  @NonNull
  public final BlThemeImageView setting;

  @NonNull
  public final BlThemeLinearLayout testMode;

  @NonNull
  public final AppCompatImageView vipBg;

  @NonNull
  public final BlThemeTextView vipButton;

  @NonNull
  public final BlThemeTextView vipDesc;

  @NonNull
  public final View vipDivider;

  @NonNull
  public final AppCompatImageView vipTag;

  @NonNull
  public final RelativeLayout vipView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ConstraintLayout cslUserInfo;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView llUserId;

  @NonNull
  public final LinearLayout llUserIdView;

  @NonNull
  public final ConstraintLayout llUserName;

  @NonNull
  public final BlCountUpTextView mcCoins;

  @NonNull
  public final BlThemeLinearLayout mcCoinsView;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final RelativeLayout rlUserId;

  @NonNull
  public final RecyclerView rvReadingRecord;

  @NonNull
  public final BlThemeTextView tvUserId;

  @NonNull
  public final BlThemeTextView tvUserLoginTips;

  @NonNull
  public final BlThemeTextView tvUserNickname;

  /**
   * Copies each argument unchanged into the field of the same name and does no checking of its
   * own, since inflate performs the null checks before calling it. Any change to the parameter
   * list must be mirrored in the argument order of inflate's call.
   */
  public BlFragmentAccountNewBinding(@NonNull BlThemeRelativeLayout rootView,
      @NonNull BlMyGridView activitiesGrid, @NonNull BlThemeLinearLayout activitiesView,
      @NonNull BlThemeLinearLayout adTest, @NonNull BlThemeLinearLayout adUnion,
      @NonNull BlThemeTextView bookCoins, @NonNull BlThemeTextView bookCoinsRecharge,
      @NonNull BlThemeLinearLayout bookCoinsView, @NonNull BlThemeLinearLayout checkUpdate,
      @NonNull BlThemeLinearLayout clearCache, @NonNull BlExpLevelLabel expLevel,
      @NonNull BlThemeLinearLayout feedback, @NonNull BlThemeTextView feedbackDesc,
      @NonNull BlThemeImageView feedbackIcon, @NonNull BlThemeLinearLayout functionTest,
      @NonNull LinearLayout functionView, @NonNull BlThemeLinearLayout genderGuide,
      @NonNull BlThemeLinearLayout incomeView, @NonNull BlThemeLinearLayout messageCenter,
      @NonNull BlThemeLinearLayout moreServiceView, @NonNull BlThemeLinearLayout myComment,
      @NonNull BlThemeLinearLayout myLevel, @NonNull BlThemeImageView nightMode,
      @NonNull BlThemeLinearLayout readingRecordView, @NonNull BlThemeImageView setting,
      @NonNull BlThemeLinearLayout testMode, @NonNull AppCompatImageView vipBg,
      @NonNull BlThemeTextView vipButton, @NonNull BlThemeTextView vipDesc,
      @NonNull View vipDivider, @NonNull AppCompatImageView vipTag,
      @NonNull RelativeLayout vipView, @NonNull AppBarLayout appBarLayout,
      @NonNull ConstraintLayout cslUserInfo, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView llUserId, @NonNull LinearLayout llUserIdView,
      @NonNull ConstraintLayout llUserName, @NonNull BlCountUpTextView mcCoins,
      @NonNull BlThemeLinearLayout mcCoinsView, @NonNull NestedScrollView nsvContent,
      @NonNull RelativeLayout rlUserId, @NonNull RecyclerView rvReadingRecord,
      @NonNull BlThemeTextView tvUserId, @NonNull BlThemeTextView tvUserLoginTips,
      @NonNull BlThemeTextView tvUserNickname) {
    this.rootView = rootView;
    this.activitiesGrid = activitiesGrid;
    this.activitiesView = activitiesView;
    this.adTest = adTest;
    this.adUnion = adUnion;
    this.bookCoins = bookCoins;
    this.bookCoinsRecharge = bookCoinsRecharge;
    this.bookCoinsView = bookCoinsView;
    this.checkUpdate = checkUpdate;
    this.clearCache = clearCache;
    this.expLevel = expLevel;
    this.feedback = feedback;
    this.feedbackDesc = feedbackDesc;
    this.feedbackIcon = feedbackIcon;
    this.functionTest = functionTest;
    this.functionView = functionView;
    this.genderGuide = genderGuide;
    this.incomeView = incomeView;
    this.messageCenter = messageCenter;
    this.moreServiceView = moreServiceView;
    this.myComment = myComment;
    this.myLevel = myLevel;
    this.nightMode = nightMode;
    this.readingRecordView = readingRecordView;
    this.setting = setting;
    this.testMode = testMode;
    this.vipBg = vipBg;
    this.vipButton = vipButton;
    this.vipDesc = vipDesc;
    this.vipDivider = vipDivider;
    this.vipTag = vipTag;
    this.vipView = vipView;
    this.appBarLayout = appBarLayout;
    this.cslUserInfo = cslUserInfo;
    this.ivAvatar = ivAvatar;
    this.llUserId = llUserId;
    this.llUserIdView = llUserIdView;
    this.llUserName = llUserName;
    this.mcCoins = mcCoins;
    this.mcCoinsView = mcCoinsView;
    this.nsvContent = nsvContent;
    this.rlUserId = rlUserId;
    this.rvReadingRecord = rvReadingRecord;
    this.tvUserId = tvUserId;
    this.tvUserLoginTips = tvUserLoginTips;
    this.tvUserNickname = tvUserNickname;
  }

  /**
   * Returns the same root object on every call, typed as View to satisfy the ViewBinding contract.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentAccountNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching. Without a parent, LayoutInflater ignores the root
    // element's layout_ attributes, so a caller that later adds this view must supply its own
    // layout params.
    return inflate(inflater, null, false);
  }

  /**
   * Returns either a fully filled binding or throws; it never returns null. A true attachToParent
   * needs a non-null parent, because addView is called on it directly.
   */
  @NonNull
  public static BlFragmentAccountNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, so the returned view is the layout's own
    // root, which the final cast relies on. Passing parent still lets the inflater build layout
    // params suited to that parent.
    View rootView = inflater.inflate(R.layout.bl_fragment_account_new, parent, false);
    // Attaching happens by hand right after inflation and before any child lookup. The root is
    // therefore already inside parent even if a later check throws.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Looks up every required child view; the first missing one breaks out with its id.
    int id;
    // Labelled block: a failed check jumps past the return to the error code below, and only
    // falling through every check reaches the return. The label and the later String local share
    // the name missingId without conflict, because Java keeps labels and variables in separate
    // namespaces.
    missingId: {
      // Each step sets id before its lookup, so a break leaves id holding the failing resource id.
      // For example, if account_book_coins yields null, the first four checks pass, the fifth
      // breaks, and the exception message names account_book_coins.
      id = R.id.account_activities;
      // The cast runs before the null check. A null result casts without error, but a non-null
      // view of another class throws ClassCastException here instead of the missing-view
      // exception.
      BlMyGridView activitiesGrid = (BlMyGridView) c_2.q(id, rootView);
      if (activitiesGrid == null) {
        break missingId;
      }

      id = R.id.account_activities_view;
      BlThemeLinearLayout activitiesView = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (activitiesView == null) {
        break missingId;
      }

      id = R.id.account_ad_test;
      BlThemeLinearLayout adTest = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (adTest == null) {
        break missingId;
      }

      id = R.id.accountAdUnion;
      BlThemeLinearLayout adUnion = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (adUnion == null) {
        break missingId;
      }

      id = R.id.account_book_coins;
      BlThemeTextView bookCoins = (BlThemeTextView) c_2.q(id, rootView);
      if (bookCoins == null) {
        break missingId;
      }

      id = R.id.account_book_coins_recharge;
      BlThemeTextView bookCoinsRecharge = (BlThemeTextView) c_2.q(id, rootView);
      if (bookCoinsRecharge == null) {
        break missingId;
      }

      id = R.id.account_book_coins_view;
      BlThemeLinearLayout bookCoinsView = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (bookCoinsView == null) {
        break missingId;
      }

      id = R.id.account_check_update;
      BlThemeLinearLayout checkUpdate = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (checkUpdate == null) {
        break missingId;
      }

      id = R.id.account_clear_cache;
      BlThemeLinearLayout clearCache = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (clearCache == null) {
        break missingId;
      }

      id = R.id.account_exp_level;
      BlExpLevelLabel expLevel = (BlExpLevelLabel) c_2.q(id, rootView);
      if (expLevel == null) {
        break missingId;
      }

      id = R.id.account_feedback;
      BlThemeLinearLayout feedback = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.account_feedback_desc;
      BlThemeTextView feedbackDesc = (BlThemeTextView) c_2.q(id, rootView);
      if (feedbackDesc == null) {
        break missingId;
      }

      id = R.id.account_feedback_icon;
      BlThemeImageView feedbackIcon = (BlThemeImageView) c_2.q(id, rootView);
      if (feedbackIcon == null) {
        break missingId;
      }

      id = R.id.account_function_test;
      BlThemeLinearLayout functionTest = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (functionTest == null) {
        break missingId;
      }

      id = R.id.account_function_view;
      BlThemeLinearLayout accountFunctionView = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (accountFunctionView == null) {
        break missingId;
      }

      // This account_function_view2 result is the one later passed to the constructor as
      // functionView.
      id = R.id.account_function_view2;
      LinearLayout functionView = (LinearLayout) c_2.q(id, rootView);
      if (functionView == null) {
        break missingId;
      }

      id = R.id.account_gender_guide;
      BlThemeLinearLayout genderGuide = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (genderGuide == null) {
        break missingId;
      }

      id = R.id.account_income_view;
      BlThemeLinearLayout incomeView = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (incomeView == null) {
        break missingId;
      }

      id = R.id.account_message_center;
      BlThemeLinearLayout messageCenter = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (messageCenter == null) {
        break missingId;
      }

      id = R.id.accountMoreServiceView;
      BlThemeLinearLayout moreServiceView = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (moreServiceView == null) {
        break missingId;
      }

      id = R.id.account_my_comment;
      BlThemeLinearLayout myComment = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (myComment == null) {
        break missingId;
      }

      id = R.id.account_my_level;
      BlThemeLinearLayout myLevel = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (myLevel == null) {
        break missingId;
      }

      id = R.id.account_night_mode;
      BlThemeImageView nightMode = (BlThemeImageView) c_2.q(id, rootView);
      if (nightMode == null) {
        break missingId;
      }

      id = R.id.account_reading_record_view;
      BlThemeLinearLayout readingRecordView = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (readingRecordView == null) {
        break missingId;
      }

      id = R.id.account_setting;
      BlThemeImageView setting = (BlThemeImageView) c_2.q(id, rootView);
      if (setting == null) {
        break missingId;
      }

      id = R.id.account_test_mode;
      BlThemeLinearLayout testMode = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (testMode == null) {
        break missingId;
      }

      id = R.id.account_upgrade_tip;
      AppCompatImageView accountUpgradeTip = (AppCompatImageView) c_2.q(id, rootView);
      if (accountUpgradeTip == null) {
        break missingId;
      }

      id = R.id.account_vip_bg;
      AppCompatImageView vipBg = (AppCompatImageView) c_2.q(id, rootView);
      if (vipBg == null) {
        break missingId;
      }

      id = R.id.account_vip_button;
      BlThemeTextView vipButton = (BlThemeTextView) c_2.q(id, rootView);
      if (vipButton == null) {
        break missingId;
      }

      id = R.id.account_vip_desc;
      BlThemeTextView vipDesc = (BlThemeTextView) c_2.q(id, rootView);
      if (vipDesc == null) {
        break missingId;
      }

      id = R.id.account_vip_divider;
      // No cast is needed here because both the local and the field are typed as View, so any view
      // class under this id is accepted.
      View vipDivider = c_2.q(id, rootView);
      if (vipDivider == null) {
        break missingId;
      }

      id = R.id.account_vip_tag;
      AppCompatImageView vipTag = (AppCompatImageView) c_2.q(id, rootView);
      if (vipTag == null) {
        break missingId;
      }

      id = R.id.account_vip_title;
      AppCompatImageView accountVipTitle = (AppCompatImageView) c_2.q(id, rootView);
      if (accountVipTitle == null) {
        break missingId;
      }

      id = R.id.account_vip_view;
      RelativeLayout vipView = (RelativeLayout) c_2.q(id, rootView);
      if (vipView == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) c_2.q(id, rootView);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout contentCoordinator = (CoordinatorLayout) c_2.q(id, rootView);
      if (contentCoordinator == null) {
        break missingId;
      }

      id = R.id.csl_user_info;
      ConstraintLayout cslUserInfo = (ConstraintLayout) c_2.q(id, rootView);
      if (cslUserInfo == null) {
        break missingId;
      }

      id = R.id.iv_account_top_bg;
      BlAlphaThemeImageView ivAccountTopBg = (BlAlphaThemeImageView) c_2.q(id, rootView);
      if (ivAccountTopBg == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) c_2.q(id, rootView);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = (LinearLayout) c_2.q(id, rootView);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.ll_user_id;
      AppCompatImageView llUserId = (AppCompatImageView) c_2.q(id, rootView);
      if (llUserId == null) {
        break missingId;
      }

      id = R.id.ll_user_id_view;
      LinearLayout llUserIdView = (LinearLayout) c_2.q(id, rootView);
      if (llUserIdView == null) {
        break missingId;
      }

      id = R.id.ll_user_name;
      ConstraintLayout llUserName = (ConstraintLayout) c_2.q(id, rootView);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.mc_coins;
      BlCountUpTextView mcCoins = (BlCountUpTextView) c_2.q(id, rootView);
      if (mcCoins == null) {
        break missingId;
      }

      id = R.id.mc_coins_view;
      BlThemeLinearLayout mcCoinsView = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (mcCoinsView == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = (NestedScrollView) c_2.q(id, rootView);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.rl_user_id;
      RelativeLayout rlUserId = (RelativeLayout) c_2.q(id, rootView);
      if (rlUserId == null) {
        break missingId;
      }

      id = R.id.rv_reading_record;
      RecyclerView rvReadingRecord = (RecyclerView) c_2.q(id, rootView);
      if (rvReadingRecord == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) c_2.q(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarLayout;
      CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) c_2.q(id, rootView);
      if (toolbarLayout == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      BlThemeTextView tvUserId = (BlThemeTextView) c_2.q(id, rootView);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_user_login_tips;
      BlThemeTextView tvUserLoginTips = (BlThemeTextView) c_2.q(id, rootView);
      if (tvUserLoginTips == null) {
        break missingId;
      }

      // This is the last check. Once it passes, every local declared inside the block is non-null.
      id = R.id.tv_user_nickname;
      BlThemeTextView tvUserNickname = (BlThemeTextView) c_2.q(id, rootView);
      if (tvUserNickname == null) {
        break missingId;
      }

      // Reached only when every check has passed. The arguments are positional, and many share the
      // type BlThemeLinearLayout or BlThemeTextView, so swapping two of them here or in the
      // constructor still compiles but binds the wrong views without any error.
      return new BlFragmentAccountNewBinding((BlThemeRelativeLayout) rootView, activitiesGrid,
          activitiesView, adTest, adUnion, bookCoins, bookCoinsRecharge, bookCoinsView, checkUpdate,
          clearCache, expLevel, feedback, feedbackDesc, feedbackIcon, functionTest, functionView,
          genderGuide, incomeView, messageCenter, moreServiceView, myComment, myLevel, nightMode,
          readingRecordView, setting, testMode, vipBg, vipButton, vipDesc, vipDivider, vipTag,
          vipView, appBarLayout, cslUserInfo, ivAvatar, llUserId, llUserIdView, llUserName, mcCoins,
          mcCoinsView, nsvContent, rlUserId, rvReadingRecord, tvUserId, tvUserLoginTips,
          tvUserNickname);
    }
    // Runs only after a break, and id still holds the failing id. getResourceName turns that int
    // into its full name in package:type/entry form, so the message shows a readable name rather
    // than a raw number. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // If attachToParent was true, the root has already been added to parent when this throws. A
    // caller that catches the exception must remove that view itself if it should not stay.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
