/*
 * Binds the recharge order screen: it inflates the layout, checks for nine required children, and
 * exposes the toolbar, back button, loading tip, scroll view and the order money and status
 * widgets. Children are checked one at a time in a labeled block, and the first null result stops
 * construction with a NullPointerException naming that ID. Callers obtain instances only through
 * inflate and then read the final fields.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlActivityRechargeOrderBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeImageView backButton;

  @NonNull
  public final ScrollView contentScrollView;

  @NonNull
  public final BlLoadingTip loadingTip;

  @NonNull
  public final BlThemeTextView orderMoneyText;

  @NonNull
  public final LinearLayout orderMoneyView;

  @NonNull
  public final BlThemeTextView orderRefresh;

  /**
   * Only the TextView type is required here, so any TextView passes the cast, unlike the themed
   * types used for the other texts.
   */
  @NonNull
  public final TextView orderStatusText;

  @NonNull
  public final BlThemeImageView orderStatusLogo;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The scroll view comes near the end of the parameters but near the start of the fields. The
   * pairs of BlThemeTextView and BlThemeImageView parameters can also be swapped without a compile
   * error.
   */
  public BlActivityRechargeOrderBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeImageView backButton, @NonNull BlLoadingTip loadingTip,
      @NonNull BlThemeTextView orderMoneyText, @NonNull LinearLayout orderMoneyView,
      @NonNull BlThemeTextView orderRefresh, @NonNull TextView orderStatusText,
      @NonNull BlThemeImageView orderStatusLogo, @NonNull ScrollView contentScrollView,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.loadingTip = loadingTip;
    this.orderMoneyText = orderMoneyText;
    this.orderMoneyView = orderMoneyView;
    this.orderRefresh = orderRefresh;
    this.orderStatusText = orderStatusText;
    this.orderStatusLogo = orderStatusLogo;
    this.contentScrollView = contentScrollView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityRechargeOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityRechargeOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so the returned root is the layout's own top view
    // and not parent.
    View root = inflater.inflate(R.layout.bl_activity_recharge_order, parent, false);
    // A true attachToParent with a null parent fails here, before any child is checked.
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The order of the checks sets priority. If order_status and toolbar were both missing, the
    // exception would name order_status.
    missingId: {
      id = R.id.actionbar_back;
      BlThemeImageView backButton = (BlThemeImageView) c_2.q(id, root);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.loading_tip;
      BlLoadingTip loadingTip = (BlLoadingTip) c_2.q(id, root);
      if (loadingTip == null) {
        break missingId;
      }

      id = R.id.order_money;
      BlThemeTextView orderMoneyText = (BlThemeTextView) c_2.q(id, root);
      if (orderMoneyText == null) {
        break missingId;
      }

      id = R.id.order_money_view;
      LinearLayout orderMoneyView = (LinearLayout) c_2.q(id, root);
      if (orderMoneyView == null) {
        break missingId;
      }

      id = R.id.order_refresh;
      BlThemeTextView orderRefresh = (BlThemeTextView) c_2.q(id, root);
      if (orderRefresh == null) {
        break missingId;
      }

      id = R.id.order_status;
      TextView orderStatusText = (TextView) c_2.q(id, root);
      if (orderStatusText == null) {
        break missingId;
      }

      id = R.id.order_status_logo;
      BlThemeImageView orderStatusLogo = (BlThemeImageView) c_2.q(id, root);
      if (orderStatusLogo == null) {
        break missingId;
      }

      id = R.id.sv_content;
      ScrollView contentScrollView = (ScrollView) c_2.q(id, root);
      if (contentScrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) c_2.q(id, root);
      if (toolbar == null) {
        break missingId;
      }

      // The root has to be a BlThemeLinearLayout, or this cast throws even though all nine
      // children were found.
      return new BlActivityRechargeOrderBinding((BlThemeLinearLayout) root, backButton,
          loadingTip, orderMoneyText, orderMoneyView, orderRefresh, orderStatusText, orderStatusLogo,
          contentScrollView, toolbar);
    }
    // This is reached only after a break, with id set to the missing ID, whose full resource name
    // ends the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
