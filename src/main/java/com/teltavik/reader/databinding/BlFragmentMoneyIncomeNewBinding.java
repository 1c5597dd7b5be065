/*
 * Creates a binding for the bl_fragment_money_income_new layout, whose root is a NestedScrollView.
 * The three-argument inflate inflates against the parent's layout params and adds the tree to
 * parent if asked. It then looks up thirteen ids under the root in a fixed order, and the first
 * null result ends the sequence and is thrown as a NullPointerException naming that id. When all
 * lookups succeed, the root and the views found are passed to the constructor, so every field of a
 * returned binding is non-null.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlCountUpTextView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeConstraintLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlFragmentMoneyIncomeNewBinding implements ViewBinding {
  /**
   * This is the scroll container at the top of the layout, taken by casting the inflated root
   * rather than by an id lookup.
   */
  @NonNull
  public final NestedScrollView rootView;

  @NonNull
  public final BlCountUpTextView ctvCoins;

  @NonNull
  public final BlThemeLinearLayout ctvCoinsView;

  @NonNull
  public final AppCompatImageView ivCoinsQuestion;

  @NonNull
  public final LinearLayout missionItems;

  @NonNull
  public final RecyclerView rvSign;

  @NonNull
  public final BlThemeTextView tvCoinsNum;

  @NonNull
  public final BlThemeTextView tvSignInTitle;

  /**
   * Although the name begins with tv, this is typed as BlThemeLinearLayout, so code using it gets
   * layout methods, not text ones.
   */
  @NonNull
  public final BlThemeLinearLayout tvWithdrawal;

  /**
   * Stores the views as given, with no checks. Direct callers must pass them in this order, which
   * matches the field order.
   */
  public BlFragmentMoneyIncomeNewBinding(@NonNull NestedScrollView rootView,
      @NonNull BlCountUpTextView ctvCoins, @NonNull BlThemeLinearLayout ctvCoinsView,
      @NonNull AppCompatImageView ivCoinsQuestion, @NonNull LinearLayout missionItems,
      @NonNull RecyclerView rvSign, @NonNull BlThemeTextView tvCoinsNum,
      @NonNull BlThemeTextView tvSignInTitle, @NonNull BlThemeLinearLayout tvWithdrawal) {
    this.rootView = rootView;
    this.ctvCoins = ctvCoins;
    this.ctvCoinsView = ctvCoinsView;
    this.ivCoinsQuestion = ivCoinsQuestion;
    this.missionItems = missionItems;
    this.rvSign = rvSign;
    this.tvCoinsNum = tvCoinsNum;
    this.tvSignInTitle = tvSignInTitle;
    this.tvWithdrawal = tvWithdrawal;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached, so the
   * caller adds getRoot() itself.
   */
  @NonNull
  public static BlFragmentMoneyIncomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentMoneyIncomeNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The actual add happens on the next lines, before any
    // lookup, so a missing view still leaves the root attached to parent.
    View root = inflater.inflate(R.layout.bl_fragment_money_income_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Single failure exit: each break leaves id at the id just tried.
    missingId: {
      // For example, if only tv_now_exchange were absent, the ten lookups before it pass and id
      // becomes R.id.tv_now_exchange. The break then skips tv_sign_in_title, tv_withdrawal
      // and the constructor, and the message names tv_now_exchange.
      id = R.id.cl_exchange_layout;
      BlThemeConstraintLayout clExchangeLayout = (BlThemeConstraintLayout) c_2.q(id, root);
      if (clExchangeLayout == null) {
        break missingId;
      }

      id = R.id.ctv_coins;
      // ctv_coins and ctvCoinsView are separate ids with different types, and both must be present
      // for a binding to be created.
      BlCountUpTextView ctvCoins = (BlCountUpTextView) c_2.q(id, root);
      if (ctvCoins == null) {
        break missingId;
      }

      id = R.id.ctvCoinsView;
      BlThemeLinearLayout ctvCoinsView = (BlThemeLinearLayout) c_2.q(id, root);
      if (ctvCoinsView == null) {
        break missingId;
      }

      id = R.id.iv_coins;
      AppCompatImageView ivCoins = (AppCompatImageView) c_2.q(id, root);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.iv_coins_question;
      AppCompatImageView ivCoinsQuestion = (AppCompatImageView) c_2.q(id, root);
      if (ivCoinsQuestion == null) {
        break missingId;
      }

      id = R.id.ll_coin;
      LinearLayout llCoin = (LinearLayout) c_2.q(id, root);
      if (llCoin == null) {
        break missingId;
      }

      id = R.id.mission_items;
      LinearLayout missionItems = (LinearLayout) c_2.q(id, root);
      if (missionItems == null) {
        break missingId;
      }

      id = R.id.rl_sign_in;
      BlThemeRelativeLayout rlSignIn = (BlThemeRelativeLayout) c_2.q(id, root);
      if (rlSignIn == null) {
        break missingId;
      }

      id = R.id.rv_sign;
      RecyclerView rvSign = (RecyclerView) c_2.q(id, root);
      if (rvSign == null) {
        break missingId;
      }

      id = R.id.tv_coins_num;
      BlThemeTextView tvCoinsNum = (BlThemeTextView) c_2.q(id, root);
      if (tvCoinsNum == null) {
        break missingId;
      }

      id = R.id.tv_now_exchange;
      BlThemeTextView tvNowExchange = (BlThemeTextView) c_2.q(id, root);
      if (tvNowExchange == null) {
        break missingId;
      }

      id = R.id.tv_sign_in_title;
      BlThemeTextView tvSignInTitle = (BlThemeTextView) c_2.q(id, root);
      if (tvSignInTitle == null) {
        break missingId;
      }

      id = R.id.tv_withdrawal;
      BlThemeLinearLayout tvWithdrawal = (BlThemeLinearLayout) c_2.q(id, root);
      if (tvWithdrawal == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only here, after every lookup has succeeded. A
      // different root type gives ClassCastException, not the missing-view message.
      return new BlFragmentMoneyIncomeNewBinding((NestedScrollView) root, ctvCoins, ctvCoinsView,
          ivCoinsQuestion, missionItems, rvSign, tvCoinsNum, tvSignInTitle, tvWithdrawal);
    }
    // Runs only after a break; the resource name makes the message identify the view that was not
    // found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
