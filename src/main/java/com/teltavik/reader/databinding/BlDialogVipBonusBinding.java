/*
 * Wraps the view tree of R.layout.bl_dialog_vip_bonus and exposes six of its views, plus the root,
 * as final public fields so callers need no id lookups of their own. Callers either use inflate,
 * which creates the tree and hands its root to bind, or call bind directly on a view they already
 * hold. bind checks nine ids in a fixed order and builds the object only when every one yields a
 * view. The constructor sets each field once, so an instance stays tied to the one tree it was
 * bound from.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlDialogVipBonusBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlThemeImageView ivClose;

  @NonNull
  public final BlThemeTextView tvCoinsHint;

  @NonNull
  public final BlThemeTextView tvShowAd;

  @NonNull
  public final BlThemeTextView tvVipDialogBonus;

  @NonNull
  public final BlThemeTextView tvVipDialogTitle;

  @NonNull
  public final BlThemeTextView tvVipDialogUnit;

  /**
   * Stores the views exactly as given and checks none of them; bind is the path that guarantees
   * non-null arguments, so calling this directly skips that guarantee.
   */
  public BlDialogVipBonusBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeImageView ivClose, @NonNull BlThemeTextView tvCoinsHint,
      @NonNull BlThemeTextView tvShowAd, @NonNull BlThemeTextView tvVipDialogBonus,
      @NonNull BlThemeTextView tvVipDialogTitle, @NonNull BlThemeTextView tvVipDialogUnit) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvCoinsHint = tvCoinsHint;
    this.tvShowAd = tvShowAd;
    this.tvVipDialogBonus = tvVipDialogBonus;
    this.tvVipDialogTitle = tvVipDialogTitle;
    this.tvVipDialogUnit = tvVipDialogUnit;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogVipBonusBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root gets no layout params from a container and is left
    // unattached; the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogVipBonusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Handing parent to the inflater with attach false lets it build layout params for the root
    // from parent without attaching it. Attaching separately below means inflate returns the
    // layout's own root, not the parent, so bind always runs against the right view.
    View root = inflater.inflate(R.layout.bl_dialog_vip_bonus, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException; the
    // one-argument overload works only because it always passes false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlDialogVipBonusBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null result breaks out of this labelled block, skipping the return and falling through to
    // the throw below; the constructor call is reached only after all nine ids produced a view.
    missingId: {
      id = R.id.iv_close;
      BlThemeImageView ivClose = (BlThemeImageView) c_2.q(R.id.iv_close, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_bg;
      AppCompatImageView llBg = (AppCompatImageView) c_2.q(R.id.ll_bg, rootView);
      if (llBg == null) {
        break missingId;
      }

      id = R.id.ll_content;
      BlThemeLinearLayout llContent = (BlThemeLinearLayout) c_2.q(R.id.ll_content, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tv_coins_hint;
      BlThemeTextView tvCoinsHint = (BlThemeTextView) c_2.q(R.id.tv_coins_hint, rootView);
      if (tvCoinsHint == null) {
        break missingId;
      }

      id = R.id.tv_show_ad;
      BlThemeTextView tvShowAd = (BlThemeTextView) c_2.q(R.id.tv_show_ad, rootView);
      if (tvShowAd == null) {
        break missingId;
      }

      id = R.id.tv_vip_dialog_bonus;
      BlThemeTextView tvVipDialogBonus = (BlThemeTextView) c_2.q(R.id.tv_vip_dialog_bonus, rootView);
      if (tvVipDialogBonus == null) {
        break missingId;
      }

      id = R.id.tv_vip_dialog_bonus_tip;
      TextView tvVipDialogBonusTip = (TextView) c_2.q(R.id.tv_vip_dialog_bonus_tip, rootView);
      if (tvVipDialogBonusTip == null) {
        break missingId;
      }

      id = R.id.tv_vip_dialog_title;
      BlThemeTextView tvVipDialogTitle = (BlThemeTextView) c_2.q(R.id.tv_vip_dialog_title, rootView);
      if (tvVipDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_vip_dialog_unit;
      BlThemeTextView tvVipDialogUnit = (BlThemeTextView) c_2.q(R.id.tv_vip_dialog_unit, rootView);
      if (tvVipDialogUnit == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; the id checks above say nothing about the root's own
      // class, so a root of another type throws ClassCastException here even after every lookup
      // passed.
      return new BlDialogVipBonusBinding((LinearLayout) rootView, ivClose, tvCoinsHint, tvShowAd,
          tvVipDialogBonus, tvVipDialogTitle, tvVipDialogUnit);
    }
    // Example: if tv_show_ad yields null, id still holds R.id.tv_show_ad at the break,
    // getResourceName turns it into its full resource name, and the message ends with that name;
    // the four lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means bind and both inflate overloads never hand back a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
