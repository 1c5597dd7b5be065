/*
 * Binds the inflated bl_fragment_google_pay_dialog layout to typed view references. Inflate
 * creates the view tree, optionally adds it to a parent, and hands it to bind. Bind looks up each
 * required id under the root in a fixed order and, once every lookup succeeds, passes the views to
 * the constructor. The first id whose lookup gives null stops the sequence and is reported by
 * resource name in a NullPointerException, so a caller gets either a binding with every field set
 * or no binding at all. The instance keeps no other state: its fields are final and point at views
 * inside the root's tree.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeView;
import com.teltavik.reader.main.mvvm.payment.ui.BlThemeVipProgressBar;

/**
 * Each instance covers one inflation of the layout, and a later inflate or bind call yields a new
 * object pointing at a different tree.
 */
public final class BlFragmentGooglePayDialogBinding implements ViewBinding {
  /**
   * This is the outer RelativeLayout, obtained by casting the view given to bind. It is not the
   * inner LinearLayout whose id is R.id.rootView, which bind looks up separately as
   * rootView_.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlThemeTextView accountLinkAccountTitle;

  @NonNull
  public final BlThemeLinearLayout accountLinkAccountView;

  @NonNull
  public final BlThemeTextView accountVipDesc;

  @NonNull
  public final LinearLayout accountVipStatusView;

  @NonNull
  public final AppCompatImageView accountVipTag;

  @NonNull
  public final BlThemeTextView accountVipTitle;

  @NonNull
  public final BlThemeImageView actionbarBack;

  @NonNull
  public final BlThemeTextView actionbarTitle1;

  @NonNull
  public final BlThemeTextView actionbarTitle2;

  @NonNull
  public final AppCompatImageView missionHeader;

  @NonNull
  public final RecyclerView vipBenefitRecyclerView;

  @NonNull
  public final BlLoadingTip vipComboLoadingTip;

  @NonNull
  public final RecyclerView vipComboRecyclerView;

  @NonNull
  public final BlThemeTextView vipContactCustomerService;

  @NonNull
  public final BlThemeTextView vipCustomerHint;

  @NonNull
  public final AppCompatImageView vipHeader;

  @NonNull
  public final BlThemeTextView vipOpenText;

  @NonNull
  public final BlThemeRelativeLayout vipOpenTextButton;

  @NonNull
  public final BlThemeVipProgressBar vipOpenTextProgressbar;

  @NonNull
  public final BlThemeProgressBar vipOrderProgressbar;

  @NonNull
  public final BlThemeTextView vipOrderRefresh;

  @NonNull
  public final LinearLayout vipOrderResult;

  @NonNull
  public final RecyclerView vipPaymentMethodRecyclerView;

  @NonNull
  public final BlThemeTextView vipSubscribeDesc;

  /**
   * Stores the views exactly as given. The annotations are not checked at runtime, so the non-null
   * guarantee comes from bind. A direct caller must supply the views in this order, because ten
   * parameters share the BlThemeTextView type and a swap would still compile.
   */
  public BlFragmentGooglePayDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull BlThemeTextView accountLinkAccountTitle,
      @NonNull BlThemeLinearLayout accountLinkAccountView, @NonNull BlThemeTextView accountVipDesc,
      @NonNull LinearLayout accountVipStatusView, @NonNull AppCompatImageView accountVipTag,
      @NonNull BlThemeTextView accountVipTitle, @NonNull BlThemeImageView actionbarBack,
      @NonNull BlThemeTextView actionbarTitle1, @NonNull BlThemeTextView actionbarTitle2,
      @NonNull AppCompatImageView missionHeader, @NonNull RecyclerView vipBenefitRecyclerView,
      @NonNull BlLoadingTip vipComboLoadingTip, @NonNull RecyclerView vipComboRecyclerView,
      @NonNull BlThemeTextView vipContactCustomerService,
      @NonNull BlThemeTextView vipCustomerHint, @NonNull AppCompatImageView vipHeader,
      @NonNull BlThemeTextView vipOpenText, @NonNull BlThemeRelativeLayout vipOpenTextButton,
      @NonNull BlThemeVipProgressBar vipOpenTextProgressbar,
      @NonNull BlThemeProgressBar vipOrderProgressbar, @NonNull BlThemeTextView vipOrderRefresh,
      @NonNull LinearLayout vipOrderResult, @NonNull RecyclerView vipPaymentMethodRecyclerView,
      @NonNull BlThemeTextView vipSubscribeDesc) {
    this.rootView = rootView;
    this.accountLinkAccountTitle = accountLinkAccountTitle;
    this.accountLinkAccountView = accountLinkAccountView;
    this.accountVipDesc = accountVipDesc;
    this.accountVipStatusView = accountVipStatusView;
    this.accountVipTag = accountVipTag;
    this.accountVipTitle = accountVipTitle;
    this.actionbarBack = actionbarBack;
    this.actionbarTitle1 = actionbarTitle1;
    this.actionbarTitle2 = actionbarTitle2;
    this.missionHeader = missionHeader;
    this.vipBenefitRecyclerView = vipBenefitRecyclerView;
    this.vipComboLoadingTip = vipComboLoadingTip;
    this.vipComboRecyclerView = vipComboRecyclerView;
    this.vipContactCustomerService = vipContactCustomerService;
    this.vipCustomerHint = vipCustomerHint;
    this.vipHeader = vipHeader;
    this.vipOpenText = vipOpenText;
    this.vipOpenTextButton = vipOpenTextButton;
    this.vipOpenTextProgressbar = vipOpenTextProgressbar;
    this.vipOrderProgressbar = vipOrderProgressbar;
    this.vipOrderRefresh = vipOrderRefresh;
    this.vipOrderResult = vipOrderResult;
    this.vipPaymentMethodRecyclerView = vipPaymentMethodRecyclerView;
    this.vipSubscribeDesc = vipSubscribeDesc;
  }

  /**
   * Satisfies ViewBinding by returning the outer layout that bind cast, which is the view a host
   * uses as its content.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no layout params from a container
   * and the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static BlFragmentGooglePayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since it is dereferenced to add the
   * root.
   */
  @NonNull
  public static BlFragmentGooglePayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater build the root's layout params
    // from parent. The adding is left to the next lines, so the tree is complete before bind runs
    // whether or not it is attached.
    View root = inflater.inflate(R.layout.bl_fragment_google_pay_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so a missing-view exception leaves the root already added to
    // parent.
    return bind(root);
  }

  /**
   * Also usable on a tree inflated elsewhere, as long as its root is a RelativeLayout and it
   * contains every id checked below. The lookups are scoped to rootView, so an id that exists only
   * outside this tree counts as missing.
   */
  @NonNull
  public static BlFragmentGooglePayDialogBinding bind(@NonNull View rootView) {
    // id always holds the last id tried, so after a break it names exactly the view that was not
    // found.
    int id;
    // The labelled block is the single failure exit. Any break skips the constructor call and
    // falls through to the exception below, while success returns from inside the block.
    missingId: {
      // Lookups run in this order and stop at the first null. For example, if vipHeader were
      // absent, the checks from accountLinkAccountTitle through vipCustomerHint pass, id is set to
      // R.id.vipHeader, the break fires, and later ids such as vipOpenText are never looked
      // up.
      id = R.id.accountLinkAccountTitle;
      // Each result is cast to its declared widget type before the null check. A view with the
      // right id but a different class fails here with ClassCastException rather than with the
      // missing-view message.
      BlThemeTextView accountLinkAccountTitle = (BlThemeTextView) c_2.q(id, rootView);
      if (accountLinkAccountTitle == null) {
        break missingId;
      }

      id = R.id.accountLinkAccountView;
      BlThemeLinearLayout accountLinkAccountView = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (accountLinkAccountView == null) {
        break missingId;
      }

      id = R.id.accountVipDesc;
      BlThemeTextView accountVipDesc = (BlThemeTextView) c_2.q(id, rootView);
      if (accountVipDesc == null) {
        break missingId;
      }

      id = R.id.accountVipStatusView;
      LinearLayout accountVipStatusView = (LinearLayout) c_2.q(id, rootView);
      if (accountVipStatusView == null) {
        break missingId;
      }

      id = R.id.accountVipTag;
      AppCompatImageView accountVipTag = (AppCompatImageView) c_2.q(id, rootView);
      if (accountVipTag == null) {
        break missingId;
      }

      id = R.id.accountVipTitle;
      BlThemeTextView accountVipTitle = (BlThemeTextView) c_2.q(id, rootView);
      if (accountVipTitle == null) {
        break missingId;
      }

      id = R.id.actionbar_back;
      BlThemeImageView actionbarBack = (BlThemeImageView) c_2.q(id, rootView);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.actionbar_title_1;
      BlThemeTextView actionbarTitle1 = (BlThemeTextView) c_2.q(id, rootView);
      if (actionbarTitle1 == null) {
        break missingId;
      }

      id = R.id.actionbar_title_2;
      BlThemeTextView actionbarTitle2 = (BlThemeTextView) c_2.q(id, rootView);
      if (actionbarTitle2 == null) {
        break missingId;
      }

      id = R.id.actionbarView;
      LinearLayout actionbarView = (LinearLayout) c_2.q(id, rootView);
      if (actionbarView == null) {
        break missingId;
      }

      id = R.id.missionHeader;
      AppCompatImageView missionHeader = (AppCompatImageView) c_2.q(id, rootView);
      if (missionHeader == null) {
        break missingId;
      }

      // The id rootView names an inner LinearLayout of this tree. It is held as rootView_ to keep
      // it apart from the method parameter, which is the outer layout.
      id = R.id.rootView;
      LinearLayout rootView_ = (LinearLayout) c_2.q(id, rootView);
      if (rootView_ == null) {
        break missingId;
      }

      id = R.id.view_line;
      BlThemeView viewLine = (BlThemeView) c_2.q(id, rootView);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.vipBenefitRecyclerView;
      RecyclerView vipBenefitRecyclerView = (RecyclerView) c_2.q(id, rootView);
      if (vipBenefitRecyclerView == null) {
        break missingId;
      }

      id = R.id.vipBenefitView;
      BlThemeTextView vipBenefitView = (BlThemeTextView) c_2.q(id, rootView);
      if (vipBenefitView == null) {
        break missingId;
      }

      id = R.id.vipComboLoadingTip;
      BlLoadingTip vipComboLoadingTip = (BlLoadingTip) c_2.q(id, rootView);
      if (vipComboLoadingTip == null) {
        break missingId;
      }

      id = R.id.vipComboRecyclerView;
      RecyclerView vipComboRecyclerView = (RecyclerView) c_2.q(id, rootView);
      if (vipComboRecyclerView == null) {
        break missingId;
      }

      id = R.id.vipContactCustomerService;
      BlThemeTextView vipContactCustomerService = (BlThemeTextView) c_2.q(id, rootView);
      if (vipContactCustomerService == null) {
        break missingId;
      }

      id = R.id.vipCustomerHint;
      BlThemeTextView vipCustomerHint = (BlThemeTextView) c_2.q(id, rootView);
      if (vipCustomerHint == null) {
        break missingId;
      }

      id = R.id.vipHeader;
      AppCompatImageView vipHeader = (AppCompatImageView) c_2.q(id, rootView);
      if (vipHeader == null) {
        break missingId;
      }

      id = R.id.vipOpenText;
      BlThemeTextView vipOpenText = (BlThemeTextView) c_2.q(id, rootView);
      if (vipOpenText == null) {
        break missingId;
      }

      id = R.id.vipOpenTextButton;
      BlThemeRelativeLayout vipOpenTextButton = (BlThemeRelativeLayout) c_2.q(id, rootView);
      if (vipOpenTextButton == null) {
        break missingId;
      }

      id = R.id.vipOpenTextProgressbar;
      BlThemeVipProgressBar vipOpenTextProgressbar = (BlThemeVipProgressBar) c_2.q(id, rootView);
      if (vipOpenTextProgressbar == null) {
        break missingId;
      }

      id = R.id.vipOpenTextView;
      LinearLayout vipOpenTextView = (LinearLayout) c_2.q(id, rootView);
      if (vipOpenTextView == null) {
        break missingId;
      }

      id = R.id.vipOrderProgress;
      BlThemeTextView vipOrderProgress = (BlThemeTextView) c_2.q(id, rootView);
      if (vipOrderProgress == null) {
        break missingId;
      }

      id = R.id.vipOrderProgressbar;
      BlThemeProgressBar vipOrderProgressbar = (BlThemeProgressBar) c_2.q(id, rootView);
      if (vipOrderProgressbar == null) {
        break missingId;
      }

      id = R.id.vipOrderRefresh;
      BlThemeTextView vipOrderRefresh = (BlThemeTextView) c_2.q(id, rootView);
      if (vipOrderRefresh == null) {
        break missingId;
      }

      id = R.id.vipOrderResult;
      LinearLayout vipOrderResult = (LinearLayout) c_2.q(id, rootView);
      if (vipOrderResult == null) {
        break missingId;
      }

      id = R.id.vipPaymentMethodRecyclerView;
      RecyclerView vipPaymentMethodRecyclerView = (RecyclerView) c_2.q(id, rootView);
      if (vipPaymentMethodRecyclerView == null) {
        break missingId;
      }

      id = R.id.vipPrivacyCheck;
      LinearLayout vipPrivacyCheck = (LinearLayout) c_2.q(id, rootView);
      if (vipPrivacyCheck == null) {
        break missingId;
      }

      id = R.id.vipPrivacyCheckIcon;
      ImageView vipPrivacyCheckIcon = (ImageView) c_2.q(id, rootView);
      if (vipPrivacyCheckIcon == null) {
        break missingId;
      }

      id = R.id.vipPrivacyCheckText;
      BlThemeTextView vipPrivacyCheckText = (BlThemeTextView) c_2.q(id, rootView);
      if (vipPrivacyCheckText == null) {
        break missingId;
      }

      id = R.id.vipSubscribeDesc;
      BlThemeTextView vipSubscribeDesc = (BlThemeTextView) c_2.q(id, rootView);
      if (vipSubscribeDesc == null) {
        break missingId;
      }

      // Reached only when every lookup above gave a non-null view. The cast to RelativeLayout
      // happens here, after the lookups, so a tree with a different root type fails with
      // ClassCastException only once all ids are found.
      return new BlFragmentGooglePayDialogBinding((RelativeLayout) rootView, accountLinkAccountTitle,
          accountLinkAccountView, accountVipDesc, accountVipStatusView, accountVipTag,
          accountVipTitle, actionbarBack, actionbarTitle1, actionbarTitle2, missionHeader,
          vipBenefitRecyclerView, vipComboLoadingTip, vipComboRecyclerView,
          vipContactCustomerService, vipCustomerHint, vipHeader, vipOpenText, vipOpenTextButton,
          vipOpenTextProgressbar, vipOrderProgressbar, vipOrderRefresh, vipOrderResult,
          vipPaymentMethodRecyclerView, vipSubscribeDesc);
    }
    // Runs only after a break. getResourceName gives the package-qualified form such as
    // package:id/entry, so the message names the missing view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially bound object.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
