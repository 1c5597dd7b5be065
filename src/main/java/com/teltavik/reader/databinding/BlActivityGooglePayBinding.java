/*
 * Inflates the bl_activity_google_pay layout and keeps the views callers need as public final
 * fields. Those fields cover the account area, the action bar, the benefit, combo and payment
 * method lists, the open button with its progress bar, and the order result area. inflate performs
 * twenty-nine lookups in a fixed order inside one labelled block, and the first null result ends
 * construction with a NullPointerException naming that id. Only twenty-two of the found views
 * reach the constructor; the rest must exist for inflation to succeed but are not kept. getRoot
 * returns the RelativeLayout root cast at the end of inflate.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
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
import com.teltavik.reader.main.mvvm.payment.ui.BlThemeVipImageView;
import com.teltavik.reader.main.mvvm.payment.ui.BlThemeVipProgressBar;

public final class BlActivityGooglePayBinding implements ViewBinding {
  /**
   * This is the layout's top view, typed RelativeLayout, and it is distinct from the LinearLayout
   * found under R.id.rootView, which is not stored.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView accountLinkAccountTitle;

  @NonNull
  public final BlThemeLinearLayout accountLinkAccountView;

  @NonNull
  public final BlThemeTextView accountVipDesc;

  @NonNull
  public final AppCompatImageView accountVipTag;

  @NonNull
  public final BlThemeTextView accountVipTitle;

  @NonNull
  public final BlThemeImageView actionbarBack;

  @NonNull
  public final BlThemeTextView actionbarTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RecyclerView vipBenefitRecyclerView;

  /**
   * BlLoadingTip comes from the common recycler view widgets and shares the combo area with
   * vipComboRecyclerView; both are required lookups.
   */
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

  /**
   * BlThemeVipProgressBar is a payment-specific progress bar, separate from the BlThemeProgressBar
   * kept in vipOrderProgressbar, and the two have different casts in inflate.
   */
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
   * Argument order matches the field order. inflate passes the views in exactly this order, so
   * reordering parameters must be mirrored in the return call, or same-typed views such as the
   * several BlThemeTextView values would silently swap.
   */
  public BlActivityGooglePayBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountLinkAccountTitle,
      @NonNull BlThemeLinearLayout accountLinkAccountView,
      @NonNull BlThemeTextView accountVipDesc, @NonNull AppCompatImageView accountVipTag,
      @NonNull BlThemeTextView accountVipTitle, @NonNull BlThemeImageView actionbarBack,
      @NonNull BlThemeTextView actionbarTitle, @NonNull Toolbar toolbar,
      @NonNull RecyclerView vipBenefitRecyclerView, @NonNull BlLoadingTip vipComboLoadingTip,
      @NonNull RecyclerView vipComboRecyclerView,
      @NonNull BlThemeTextView vipContactCustomerService, @NonNull BlThemeTextView vipCustomerHint,
      @NonNull AppCompatImageView vipHeader, @NonNull BlThemeTextView vipOpenText,
      @NonNull BlThemeRelativeLayout vipOpenTextButton,
      @NonNull BlThemeVipProgressBar vipOpenTextProgressbar,
      @NonNull BlThemeProgressBar vipOrderProgressbar, @NonNull BlThemeTextView vipOrderRefresh,
      @NonNull LinearLayout vipOrderResult, @NonNull RecyclerView vipPaymentMethodRecyclerView,
      @NonNull BlThemeTextView vipSubscribeDesc) {
    // Only stores references. The @NonNull annotations are not checked at runtime, so the
    // guarantee of non-null fields comes from inflate's checks, not from this constructor.
    this.rootView = rootView;
    this.accountLinkAccountTitle = accountLinkAccountTitle;
    this.accountLinkAccountView = accountLinkAccountView;
    this.accountVipDesc = accountVipDesc;
    this.accountVipTag = accountVipTag;
    this.accountVipTitle = accountVipTitle;
    this.actionbarBack = actionbarBack;
    this.actionbarTitle = actionbarTitle;
    this.toolbar = toolbar;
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

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityGooglePayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Unlike the gender guide binding, this class has no separate bind method, so the checks can
   * only run on a tree this method inflates itself.
   */
  @NonNull
  public static BlActivityGooglePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added below,
    // which needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.bl_activity_google_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Before each lookup id is reassigned, so a break leaves it at the failing id. For example, if
    // accountVipTag is absent, accountLinkAccountTitle, accountLinkAccountView and accountVipDesc
    // have passed, and the thrown message names accountVipTag.
    int id;
    missingId: {
      id = R.id.accountLinkAccountTitle;
      TextView accountLinkAccountTitle = (TextView) c_2.q(id, root);
      if (accountLinkAccountTitle == null) {
        break missingId;
      }

      id = R.id.accountLinkAccountView;
      BlThemeLinearLayout accountLinkAccountView = (BlThemeLinearLayout) c_2.q(id, root);
      if (accountLinkAccountView == null) {
        break missingId;
      }

      id = R.id.accountVipDesc;
      BlThemeTextView accountVipDesc = (BlThemeTextView) c_2.q(id, root);
      if (accountVipDesc == null) {
        break missingId;
      }

      id = R.id.accountVipTag;
      AppCompatImageView accountVipTag = (AppCompatImageView) c_2.q(id, root);
      if (accountVipTag == null) {
        break missingId;
      }

      id = R.id.accountVipTitle;
      BlThemeTextView accountVipTitle = (BlThemeTextView) c_2.q(id, root);
      if (accountVipTitle == null) {
        break missingId;
      }

      id = R.id.actionbarBack;
      BlThemeImageView actionbarBack = (BlThemeImageView) c_2.q(id, root);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.actionbarTitle;
      BlThemeTextView actionbarTitle = (BlThemeTextView) c_2.q(id, root);
      if (actionbarTitle == null) {
        break missingId;
      }

      // actionbarView and rl_vip_pop_bar are required but discarded: a layout without either still
      // throws even though no field would hold it.
      id = R.id.actionbarView;
      RelativeLayout actionbarView = (RelativeLayout) c_2.q(id, root);
      if (actionbarView == null) {
        break missingId;
      }

      id = R.id.rl_vip_pop_bar;
      RelativeLayout rlVipPopBar = (RelativeLayout) c_2.q(id, root);
      if (rlVipPopBar == null) {
        break missingId;
      }

      // This inner id is also named rootView, so its local is rootView2 to keep it apart from the
      // outer root; it is a LinearLayout and is checked only for presence.
      id = R.id.rootView;
      LinearLayout rootView2 = (LinearLayout) c_2.q(id, root);
      if (rootView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) c_2.q(id, root);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vipBenefitRecyclerView;
      RecyclerView vipBenefitRecyclerView = (RecyclerView) c_2.q(id, root);
      if (vipBenefitRecyclerView == null) {
        break missingId;
      }

      // vipBenefitView and vipBgView are checked for presence only; a type change in the layout
      // still breaks the cast here even though neither value is kept.
      id = R.id.vipBenefitView;
      BlThemeTextView vipBenefitView = (BlThemeTextView) c_2.q(id, root);
      if (vipBenefitView == null) {
        break missingId;
      }

      id = R.id.vipBgView;
      AppCompatImageView vipBgView = (AppCompatImageView) c_2.q(id, root);
      if (vipBgView == null) {
        break missingId;
      }

      id = R.id.vipComboLoadingTip;
      BlLoadingTip vipComboLoadingTip = (BlLoadingTip) c_2.q(id, root);
      if (vipComboLoadingTip == null) {
        break missingId;
      }

      id = R.id.vipComboRecyclerView;
      RecyclerView vipComboRecyclerView = (RecyclerView) c_2.q(id, root);
      if (vipComboRecyclerView == null) {
        break missingId;
      }

      id = R.id.vipContactCustomerService;
      BlThemeTextView vipContactCustomerService = (BlThemeTextView) c_2.q(id, root);
      if (vipContactCustomerService == null) {
        break missingId;
      }

      id = R.id.vipCustomerHint;
      BlThemeTextView vipCustomerHint = (BlThemeTextView) c_2.q(id, root);
      if (vipCustomerHint == null) {
        break missingId;
      }

      id = R.id.vipHeader;
      AppCompatImageView vipHeader = (AppCompatImageView) c_2.q(id, root);
      if (vipHeader == null) {
        break missingId;
      }

      // vipHeaderView, like vipOpenTextView and vipOrderProgress further down, is required to
      // exist and is then dropped.
      id = R.id.vipHeaderView;
      LinearLayout vipHeaderView = (LinearLayout) c_2.q(id, root);
      if (vipHeaderView == null) {
        break missingId;
      }

      id = R.id.vipOpenText;
      BlThemeTextView vipOpenText = (BlThemeTextView) c_2.q(id, root);
      if (vipOpenText == null) {
        break missingId;
      }

      id = R.id.vipOpenTextButton;
      BlThemeRelativeLayout vipOpenTextButton = (BlThemeRelativeLayout) c_2.q(id, root);
      if (vipOpenTextButton == null) {
        break missingId;
      }

      id = R.id.vipOpenTextProgressbar;
      BlThemeVipProgressBar vipOpenTextProgressbar = (BlThemeVipProgressBar) c_2.q(id, root);
      if (vipOpenTextProgressbar == null) {
        break missingId;
      }

      id = R.id.vipOpenTextView;
      LinearLayout vipOpenTextView = (LinearLayout) c_2.q(id, root);
      if (vipOpenTextView == null) {
        break missingId;
      }

      // vipOrderProgress is a BlThemeTextView, while vipOrderProgressbar below is a
      // BlThemeProgressBar; only the latter becomes a field.
      id = R.id.vipOrderProgress;
      BlThemeTextView vipOrderProgress = (BlThemeTextView) c_2.q(id, root);
      if (vipOrderProgress == null) {
        break missingId;
      }

      id = R.id.vipOrderProgressbar;
      BlThemeProgressBar vipOrderProgressbar = (BlThemeProgressBar) c_2.q(id, root);
      if (vipOrderProgressbar == null) {
        break missingId;
      }

      id = R.id.vipOrderRefresh;
      BlThemeTextView vipOrderRefresh = (BlThemeTextView) c_2.q(id, root);
      if (vipOrderRefresh == null) {
        break missingId;
      }

      id = R.id.vipOrderResult;
      LinearLayout vipOrderResult = (LinearLayout) c_2.q(id, root);
      if (vipOrderResult == null) {
        break missingId;
      }

      id = R.id.vipPaymentMethodRecyclerView;
      RecyclerView vipPaymentMethodRecyclerView = (RecyclerView) c_2.q(id, root);
      if (vipPaymentMethodRecyclerView == null) {
        break missingId;
      }

      // The three privacy-check views must all be present, including the BlThemeVipImageView icon,
      // yet none of them is stored or passed on.
      id = R.id.vipPrivacyCheck;
      LinearLayout vipPrivacyCheck = (LinearLayout) c_2.q(id, root);
      if (vipPrivacyCheck == null) {
        break missingId;
      }

      id = R.id.vipPrivacyCheckIcon;
      BlThemeVipImageView vipPrivacyCheckIcon = (BlThemeVipImageView) c_2.q(id, root);
      if (vipPrivacyCheckIcon == null) {
        break missingId;
      }

      id = R.id.vipPrivacyCheckText;
      BlThemeTextView vipPrivacyCheckText = (BlThemeTextView) c_2.q(id, root);
      if (vipPrivacyCheckText == null) {
        break missingId;
      }

      id = R.id.vipSubscribeDesc;
      BlThemeTextView vipSubscribeDesc = (BlThemeTextView) c_2.q(id, root);
      if (vipSubscribeDesc == null) {
        break missingId;
      }

      // The root cast needs the layout's top element to be a RelativeLayout (subclasses pass);
      // otherwise a ClassCastException is thrown after all lookups have succeeded.
      return new BlActivityGooglePayBinding((RelativeLayout) root, accountLinkAccountTitle,
          accountLinkAccountView, accountVipDesc, accountVipTag, accountVipTitle, actionbarBack,
          actionbarTitle, toolbar, vipBenefitRecyclerView, vipComboLoadingTip, vipComboRecyclerView,
          vipContactCustomerService, vipCustomerHint, vipHeader, vipOpenText, vipOpenTextButton,
          vipOpenTextProgressbar, vipOrderProgressbar, vipOrderRefresh, vipOrderResult,
          vipPaymentMethodRecyclerView, vipSubscribeDesc);
    }
    // Only the failing id is reported; views later in the list are not checked, so several missing
    // views surface one per run.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
