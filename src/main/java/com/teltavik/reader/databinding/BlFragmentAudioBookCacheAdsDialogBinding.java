/*
 * Inflates one layout, or wraps an already inflated one, and keeps the root and seven of its child
 * views as typed final fields. Both inflate overloads end in bind, which checks nine IDs in a
 * fixed order and either builds the object or throws naming the first ID that fails. The fields
 * are set once in the constructor and never change, so the object carries no other state.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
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

public final class BlFragmentAudioBookCacheAdsDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlThemeImageView closeImage;

  @NonNull
  public final RelativeLayout showAdLayout;

  @NonNull
  public final TextView activateVipText;

  @NonNull
  public final BlThemeTextView desText;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final BlThemeTextView showAdText;

  @NonNull
  public final BlThemeTextView titleText;

  /**
   * Stores the references as given with no null or type check; the non-null promises hold only for
   * objects built by bind.
   */
  public BlFragmentAudioBookCacheAdsDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull BlThemeImageView closeImage, @NonNull RelativeLayout showAdLayout,
      @NonNull TextView activateVipText, @NonNull BlThemeTextView desText,
      @NonNull AppCompatImageView image, @NonNull BlThemeTextView showAdText,
      @NonNull BlThemeTextView titleText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.showAdLayout = showAdLayout;
    this.activateVipText = activateVipText;
    this.desText = desText;
    this.image = image;
    this.showAdText = showAdText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentAudioBookCacheAdsDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentAudioBookCacheAdsDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater give the root layout params from
    // parent without attaching it. With attachToParent true, parent must be non-null, and the root
    // is added before bind, so a missing view throws after the root is already in parent.
    View root = inflater.inflate(R.layout.bl_fragment_audio_book_cache_ads_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlFragmentAudioBookCacheAdsDialogBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.iv_close;
      // id is set before every lookup so a break leaves it naming the failed view; a null result
      // from c_2.q counts as missing, while a view of the wrong type throws ClassCastException at
      // the cast.
      BlThemeImageView closeImage = (BlThemeImageView) c_2.q(R.id.iv_close, rootView);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.ll_content;
      BlThemeLinearLayout llContent = (BlThemeLinearLayout) c_2.q(R.id.ll_content, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.rl_show_ad;
      RelativeLayout showAdLayout = (RelativeLayout) c_2.q(R.id.rl_show_ad, rootView);
      if (showAdLayout == null) {
        break missingId;
      }

      id = R.id.tv_activate_vip;
      TextView activateVipText = (TextView) c_2.q(R.id.tv_activate_vip, rootView);
      if (activateVipText == null) {
        break missingId;
      }

      id = R.id.tv_des;
      BlThemeTextView desText = (BlThemeTextView) c_2.q(R.id.tv_des, rootView);
      if (desText == null) {
        break missingId;
      }

      id = R.id.tv_image;
      AppCompatImageView image = (AppCompatImageView) c_2.q(R.id.tv_image, rootView);
      if (image == null) {
        break missingId;
      }

      id = R.id.tv_show_ad;
      BlThemeTextView showAdText = (BlThemeTextView) c_2.q(R.id.tv_show_ad, rootView);
      if (showAdText == null) {
        break missingId;
      }

      id = R.id.tv_show_ad_more;
      BlThemeImageView showAdMore = (BlThemeImageView) c_2.q(R.id.tv_show_ad_more, rootView);
      if (showAdMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BlThemeTextView titleText = (BlThemeTextView) c_2.q(R.id.tv_title, rootView);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null; rootView itself must be a RelativeLayout
      // or this cast throws.
      return new BlFragmentAudioBookCacheAdsDialogBinding((RelativeLayout) rootView, closeImage,
          showAdLayout, activateVipText, desText, image, showAdText, titleText);
    }
    // For example, if the tv_des lookup is null, id was last set to R.id.tv_des, so the
    // message names that ID in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
