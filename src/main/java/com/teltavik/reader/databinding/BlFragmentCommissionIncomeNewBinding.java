/*
 * Inflates the commission income layout and checks that thirteen views exist inside it, but the
 * binding keeps only the NestedScrollView root. Callers reach the inner views through getRoot.
 * Lookups run in a fixed order, each recording its ID first. The first null result ends the checks
 * with a NullPointerException naming that ID. A returned binding therefore guarantees the whole
 * set was present when inflated, and its root is a NestedScrollView.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlCountUpTextView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeConstraintLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlFragmentCommissionIncomeNewBinding implements ViewBinding {
  @NonNull
  public final NestedScrollView rootView;

  /**
   * The root is the binding's only state, so getRoot is the only handle a caller gets from this
   * class.
   */
  public BlFragmentCommissionIncomeNewBinding(@NonNull NestedScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentCommissionIncomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached, and its layout params are left for whatever
    // container later receives it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentCommissionIncomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here. When attachToParent is true, it must be
    // non-null, since addView is called on it below.
    View root = inflater.inflate(R.layout.bl_fragment_commission_income_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id tracks the lookup in progress, so a break leaves it pointing at the first ID whose result
    // was null.
    int id;
    missingId: {
      // Checking starts with cl_exchange_layout. If the layout lacks it, no later ID is examined
      // and the message names cl_exchange_layout.
      id = R.id.cl_exchange_layout;
      BlThemeConstraintLayout clExchangeLayout = (BlThemeConstraintLayout) c_2.q(R.id.cl_exchange_layout, root);
      if (clExchangeLayout == null) {
        break missingId;
      }

      id = R.id.ctv_money;
      BlCountUpTextView ctvMoney = (BlCountUpTextView) c_2.q(R.id.ctv_money, root);
      if (ctvMoney == null) {
        break missingId;
      }

      id = R.id.ctvMoneyView;
      BlThemeLinearLayout ctvMoneyView = (BlThemeLinearLayout) c_2.q(R.id.ctvMoneyView, root);
      if (ctvMoneyView == null) {
        break missingId;
      }

      id = R.id.iv_coins;
      // iv_coins and the three rc_header views are cast to AppCompatImageView, so each must be
      // declared as that type or a subclass in the layout.
      AppCompatImageView ivCoins = (AppCompatImageView) c_2.q(R.id.iv_coins, root);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout llCoin = (LinearLayout) c_2.q(R.id.ll_coin, root);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.martian_tips_view;
      BlThemeLinearLayout martianTipsView = (BlThemeLinearLayout) c_2.q(R.id.martian_tips_view, root);
      if (martianTipsView == null) {
        break missingId;
      }

      id = R.id.mission_items;
      LinearLayout missionItems = (LinearLayout) c_2.q(R.id.mission_items, root);
      if (missionItems == null) {
        break missingId;
      }

      id = R.id.rc_header_one;
      AppCompatImageView rcHeaderOne = (AppCompatImageView) c_2.q(R.id.rc_header_one, root);
      if (rcHeaderOne == null) {
        break missingId;
      }

      id = R.id.rc_header_three;
      AppCompatImageView rcHeaderThree = (AppCompatImageView) c_2.q(R.id.rc_header_three, root);
      if (rcHeaderThree == null) {
        break missingId;
      }

      id = R.id.rc_header_two;
      AppCompatImageView rcHeaderTwo = (AppCompatImageView) c_2.q(R.id.rc_header_two, root);
      if (rcHeaderTwo == null) {
        break missingId;
      }

      id = R.id.tv_coins_num;
      BlThemeTextView tvCoinsNum = (BlThemeTextView) c_2.q(R.id.tv_coins_num, root);
      if (tvCoinsNum == null) {
        break missingId;
      }

      id = R.id.tv_now_exchange;
      BlThemeTextView tvNowExchange = (BlThemeTextView) c_2.q(R.id.tv_now_exchange, root);
      if (tvNowExchange == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal;
      // tv_withdrawal is cast to BlThemeLinearLayout, so the view at that ID must be that linear
      // layout type whatever its prefix suggests. It is checked last and is reported only when the
      // twelve earlier IDs all resolved.
      BlThemeLinearLayout tvWithdrawal = (BlThemeLinearLayout) c_2.q(R.id.tv_withdrawal, root);
      if (tvWithdrawal == null) {
        break missingId;
      }

      // Every checked view is discarded at this point. The top element of the layout must be a
      // NestedScrollView, or this cast throws.
      return new BlFragmentCommissionIncomeNewBinding((NestedScrollView) root);
    }
    // Only the break path reaches here; getResourceName gives the readable name of the failing ID.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
