/*
 * Binds one inflated bl_loading_purchase layout, exposing its LinearLayout root and twenty-one
 * children: a BlThemeLinearLayout, a BlCountdownTextView, a BlThemeImageView, eight LinearLayout
 * containers and ten BlThemeTextView labels. Both inflate overloads create the view tree and pass
 * it to bind, which tests every child ID in a fixed order and stops at the first null result from
 * c_2.q. Only when all twenty-one checks pass does bind cast the root and call the constructor,
 * whose positional parameters must line up with that call; otherwise it throws a
 * NullPointerException naming the missing ID.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.widget.BlCountdownTextView;

public final class BlLoadingPurchaseBinding implements ViewBinding {
  /**
   * getRoot returns this; it comes from casting the view given to bind, which happens after all
   * child checks, so a non-LinearLayout root fails with ClassCastException at that point.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout accountView;

  /**
   * Typed as BlThemeLinearLayout, unlike the plain LinearLayout containers here; bind's cast
   * requires that class or a subclass at ll_buy_vip.
   */
  @NonNull
  public final BlThemeLinearLayout llBuyVip;

  /**
   * Despite the ll prefix this field is a BlCountdownTextView, and bind casts ll_buy_vip_title to
   * that class.
   */
  @NonNull
  public final BlCountdownTextView llBuyVipTitle;

  @NonNull
  public final LinearLayout llUnlockView;

  @NonNull
  public final LinearLayout llVipView;

  @NonNull
  public final LinearLayout priceView;

  @NonNull
  public final BlThemeTextView tvBuyAccountBookCoins;

  /**
   * A BlThemeImageView despite the tv prefix.
   */
  @NonNull
  public final BlThemeImageView tvBuyAuto;

  @NonNull
  public final LinearLayout tvBuyAutoView;

  @NonNull
  public final BlThemeTextView tvBuyReadingBookName;

  @NonNull
  public final BlThemeTextView tvBuyReadingContent;

  @NonNull
  public final BlThemeTextView tvBuyReadingHint;

  @NonNull
  public final BlThemeTextView tvBuyReadingPrice;

  @NonNull
  public final BlThemeTextView tvBuyReadingPurchase;

  @NonNull
  public final BlThemeTextView tvBuyReadingPurchaseVideo;

  @NonNull
  public final BlThemeTextView tvBuyReadingTitle;

  @NonNull
  public final LinearLayout tvBuyReadingTitleView;

  @NonNull
  public final BlThemeTextView tvBuyVipDes;

  @NonNull
  public final BlThemeTextView tvBuyVipPurchaseVideo;

  @NonNull
  public final LinearLayout tvBuyWithAd;

  @NonNull
  public final LinearLayout tvFreeReadWithAd;

  /**
   * Takes twenty-two positional views; many neighbours share LinearLayout or BlThemeTextView, so
   * swapping two of them would compile and bind the wrong views. The order must match the call at
   * the end of bind.
   */
  public BlLoadingPurchaseBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout accountView, @NonNull BlThemeLinearLayout llBuyVip,
      @NonNull BlCountdownTextView llBuyVipTitle, @NonNull LinearLayout llUnlockView,
      @NonNull LinearLayout llVipView, @NonNull LinearLayout priceView,
      @NonNull BlThemeTextView tvBuyAccountBookCoins, @NonNull BlThemeImageView tvBuyAuto,
      @NonNull LinearLayout tvBuyAutoView, @NonNull BlThemeTextView tvBuyReadingBookName,
      @NonNull BlThemeTextView tvBuyReadingContent, @NonNull BlThemeTextView tvBuyReadingHint,
      @NonNull BlThemeTextView tvBuyReadingPrice, @NonNull BlThemeTextView tvBuyReadingPurchase,
      @NonNull BlThemeTextView tvBuyReadingPurchaseVideo,
      @NonNull BlThemeTextView tvBuyReadingTitle,
      @NonNull LinearLayout tvBuyReadingTitleView, @NonNull BlThemeTextView tvBuyVipDes,
      @NonNull BlThemeTextView tvBuyVipPurchaseVideo, @NonNull LinearLayout tvBuyWithAd,
      @NonNull LinearLayout tvFreeReadWithAd) {
    this.rootView = rootView;
    this.accountView = accountView;
    this.llBuyVip = llBuyVip;
    this.llBuyVipTitle = llBuyVipTitle;
    this.llUnlockView = llUnlockView;
    this.llVipView = llVipView;
    this.priceView = priceView;
    this.tvBuyAccountBookCoins = tvBuyAccountBookCoins;
    this.tvBuyAuto = tvBuyAuto;
    this.tvBuyAutoView = tvBuyAutoView;
    this.tvBuyReadingBookName = tvBuyReadingBookName;
    this.tvBuyReadingContent = tvBuyReadingContent;
    this.tvBuyReadingHint = tvBuyReadingHint;
    this.tvBuyReadingPrice = tvBuyReadingPrice;
    this.tvBuyReadingPurchase = tvBuyReadingPurchase;
    this.tvBuyReadingPurchaseVideo = tvBuyReadingPurchaseVideo;
    this.tvBuyReadingTitle = tvBuyReadingTitle;
    this.tvBuyReadingTitleView = tvBuyReadingTitleView;
    this.tvBuyVipDes = tvBuyVipDes;
    this.tvBuyVipPurchaseVideo = tvBuyVipPurchaseVideo;
    this.tvBuyWithAd = tvBuyWithAd;
    this.tvFreeReadWithAd = tvFreeReadWithAd;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLoadingPurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLoadingPurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root rather than parent; parent, if
    // given, only supplies LayoutParams.
    View root = inflater.inflate(R.layout.bl_loading_purchase, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the view is attached before bind, so
      // it remains in parent if bind throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLoadingPurchaseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // The twenty-one checks run in this order; for example, if both price_view and tv_buy_with_ad
    // are missing, the block breaks at price_view and only that ID is reported.
    missingId: {
      id = R.id.account_view;
      LinearLayout accountView = (LinearLayout) c_2.q(id, rootView);
      if (accountView == null) {
        break missingId;
      }

      id = R.id.ll_buy_vip;
      BlThemeLinearLayout llBuyVip = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (llBuyVip == null) {
        break missingId;
      }

      // A non-null view of another class under ll_buy_vip_title throws ClassCastException here
      // instead of reaching the null check.
      id = R.id.ll_buy_vip_title;
      BlCountdownTextView llBuyVipTitle = (BlCountdownTextView) c_2.q(id, rootView);
      if (llBuyVipTitle == null) {
        break missingId;
      }

      id = R.id.ll_unlock_view;
      LinearLayout llUnlockView = (LinearLayout) c_2.q(id, rootView);
      if (llUnlockView == null) {
        break missingId;
      }

      id = R.id.ll_vip_view;
      LinearLayout llVipView = (LinearLayout) c_2.q(id, rootView);
      if (llVipView == null) {
        break missingId;
      }

      id = R.id.price_view;
      LinearLayout priceView = (LinearLayout) c_2.q(id, rootView);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.tv_buy_account_book_coins;
      BlThemeTextView tvBuyAccountBookCoins = (BlThemeTextView) c_2.q(id, rootView);
      if (tvBuyAccountBookCoins == null) {
        break missingId;
      }

      // tv_buy_auto is cast to BlThemeImageView, so its layout entry must be that class or a
      // subclass.
      id = R.id.tv_buy_auto;
      BlThemeImageView tvBuyAuto = (BlThemeImageView) c_2.q(id, rootView);
      if (tvBuyAuto == null) {
        break missingId;
      }

      id = R.id.tv_buy_auto_view;
      LinearLayout tvBuyAutoView = (LinearLayout) c_2.q(id, rootView);
      if (tvBuyAutoView == null) {
        break missingId;
      }

      id = R.id.tv_buy_reading_book_name;
      BlThemeTextView tvBuyReadingBookName = (BlThemeTextView) c_2.q(id, rootView);
      if (tvBuyReadingBookName == null) {
        break missingId;
      }

      id = R.id.tv_buy_reading_content;
      BlThemeTextView tvBuyReadingContent = (BlThemeTextView) c_2.q(id, rootView);
      if (tvBuyReadingContent == null) {
        break missingId;
      }

      id = R.id.tv_buy_reading_hint;
      BlThemeTextView tvBuyReadingHint = (BlThemeTextView) c_2.q(id, rootView);
      if (tvBuyReadingHint == null) {
        break missingId;
      }

      id = R.id.tv_buy_reading_price;
      BlThemeTextView tvBuyReadingPrice = (BlThemeTextView) c_2.q(id, rootView);
      if (tvBuyReadingPrice == null) {
        break missingId;
      }

      id = R.id.tv_buy_reading_purchase;
      BlThemeTextView tvBuyReadingPurchase = (BlThemeTextView) c_2.q(id, rootView);
      if (tvBuyReadingPurchase == null) {
        break missingId;
      }

      id = R.id.tv_buy_reading_purchase_video;
      BlThemeTextView tvBuyReadingPurchaseVideo = (BlThemeTextView) c_2.q(id, rootView);
      if (tvBuyReadingPurchaseVideo == null) {
        break missingId;
      }

      id = R.id.tv_buy_reading_title;
      BlThemeTextView tvBuyReadingTitle = (BlThemeTextView) c_2.q(id, rootView);
      if (tvBuyReadingTitle == null) {
        break missingId;
      }

      id = R.id.tv_buy_reading_title_view;
      LinearLayout tvBuyReadingTitleView = (LinearLayout) c_2.q(id, rootView);
      if (tvBuyReadingTitleView == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip_des;
      BlThemeTextView tvBuyVipDes = (BlThemeTextView) c_2.q(id, rootView);
      if (tvBuyVipDes == null) {
        break missingId;
      }

      id = R.id.tv_buy_vip_purchase_video;
      BlThemeTextView tvBuyVipPurchaseVideo = (BlThemeTextView) c_2.q(id, rootView);
      if (tvBuyVipPurchaseVideo == null) {
        break missingId;
      }

      id = R.id.tv_buy_with_ad;
      LinearLayout tvBuyWithAd = (LinearLayout) c_2.q(id, rootView);
      if (tvBuyWithAd == null) {
        break missingId;
      }

      // Last check; tv_free_read_with_ad is only reported when all twenty earlier IDs were found.
      id = R.id.tv_free_read_with_ad;
      LinearLayout tvFreeReadWithAd = (LinearLayout) c_2.q(id, rootView);
      if (tvFreeReadWithAd == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly; the root cast is the only step
      // left that can fail.
      return new BlLoadingPurchaseBinding((LinearLayout) rootView, accountView, llBuyVip,
          llBuyVipTitle, llUnlockView, llVipView, priceView, tvBuyAccountBookCoins, tvBuyAuto,
          tvBuyAutoView, tvBuyReadingBookName, tvBuyReadingContent, tvBuyReadingHint,
          tvBuyReadingPrice, tvBuyReadingPurchase, tvBuyReadingPurchaseVideo, tvBuyReadingTitle,
          tvBuyReadingTitleView, tvBuyVipDes, tvBuyVipPurchaseVideo, tvBuyWithAd, tvFreeReadWithAd);
    }
    // id still holds the value set just before the failing check, and getResourceName turns it
    // into package:type/entry text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
