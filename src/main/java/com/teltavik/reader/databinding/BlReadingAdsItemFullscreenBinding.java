/*
 * Inflates the full-screen ad layout and requires thirteen ids under the root to give a non-null
 * result from c_2.q. It keeps the root plus the three FrameLayouts found under tvAdsMediaView,
 * tvAdsOptionsView and tvAdsRatingView. The short inflate delegates to the long one with a null
 * parent and no attachment; the long one inflates, optionally attaches, then checks the ids in a
 * fixed order. The first id that gives null is named in a NullPointerException, so a binding
 * returned by inflate has all four fields non-null.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlRoundedLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeButton;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlReadingAdsItemFullscreenBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * Filled from the view under R.id.tvAdsMediaView; each field name drops the tvAds prefix of its
   * id.
   */
  @NonNull
  public final FrameLayout mediaView;

  @NonNull
  public final FrameLayout optionsView;

  /**
   * Required here, unlike in BlReadingAdsItemLargeBinding; inflate fails rather than leave this
   * null.
   */
  @NonNull
  public final FrameLayout ratingView;

  /**
   * inflate passes the three children in media, options, rating order. All three share one type,
   * so swapped arguments would silently mislabel the fields.
   */
  public BlReadingAdsItemFullscreenBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mediaView, @NonNull FrameLayout optionsView,
      @NonNull FrameLayout ratingView) {
    this.rootView = rootView;
    this.mediaView = mediaView;
    this.optionsView = optionsView;
    this.ratingView = ratingView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReadingAdsItemFullscreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReadingAdsItemFullscreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent is given only so the inflater can build layout
    // params from it, and attachment is done by the addView below.
    View root = inflater.inflate(R.layout.bl_reading_ads_item_fullscreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Updated before each lookup so that after a break it holds the failing id; for example, if
    // tvAdsIcon gives null, the first five checks passed and the message names tvAdsIcon.
    int id;
    missingId: {
      id = R.id.actionbar_divider;
      BlThemeImageView actionbarDivider = (BlThemeImageView) c_2.q(R.id.actionbar_divider, root);
      if (actionbarDivider == null) {
        break missingId;
      }

      id = R.id.adView;
      BlRoundedLayout adView = (BlRoundedLayout) c_2.q(R.id.adView, root);
      if (adView == null) {
        break missingId;
      }

      id = R.id.tvAdsCtaButton;
      BlThemeButton tvAdsCtaButton = (BlThemeButton) c_2.q(R.id.tvAdsCtaButton, root);
      if (tvAdsCtaButton == null) {
        break missingId;
      }

      id = R.id.tvAdsDesc;
      BlThemeTextView tvAdsDesc = (BlThemeTextView) c_2.q(R.id.tvAdsDesc, root);
      if (tvAdsDesc == null) {
        break missingId;
      }

      id = R.id.tvAdsExtraView;
      LinearLayout tvAdsExtraView = (LinearLayout) c_2.q(R.id.tvAdsExtraView, root);
      if (tvAdsExtraView == null) {
        break missingId;
      }

      id = R.id.tvAdsIcon;
      ImageView tvAdsIcon = (ImageView) c_2.q(R.id.tvAdsIcon, root);
      if (tvAdsIcon == null) {
        break missingId;
      }

      id = R.id.tvAdsMainImage;
      ImageView tvAdsMainImage = (ImageView) c_2.q(R.id.tvAdsMainImage, root);
      if (tvAdsMainImage == null) {
        break missingId;
      }

      id = R.id.tvAdsMediaView;
      FrameLayout tvAdsMediaView = (FrameLayout) c_2.q(R.id.tvAdsMediaView, root);
      if (tvAdsMediaView == null) {
        break missingId;
      }

      id = R.id.tvAdsOptionsView;
      FrameLayout tvAdsOptionsView = (FrameLayout) c_2.q(R.id.tvAdsOptionsView, root);
      if (tvAdsOptionsView == null) {
        break missingId;
      }

      id = R.id.tvAdsPromote;
      BlThemeTextView tvAdsPromote = (BlThemeTextView) c_2.q(R.id.tvAdsPromote, root);
      if (tvAdsPromote == null) {
        break missingId;
      }

      id = R.id.tvAdsRatingView;
      FrameLayout tvAdsRatingView = (FrameLayout) c_2.q(R.id.tvAdsRatingView, root);
      if (tvAdsRatingView == null) {
        break missingId;
      }

      id = R.id.tvAdsTextView;
      BlThemeLinearLayout tvAdsTextView = (BlThemeLinearLayout) c_2.q(R.id.tvAdsTextView, root);
      if (tvAdsTextView == null) {
        break missingId;
      }

      id = R.id.tvAdsTitle;
      BlThemeTextView tvAdsTitle = (BlThemeTextView) c_2.q(R.id.tvAdsTitle, root);
      if (tvAdsTitle == null) {
        break missingId;
      }

      return new BlReadingAdsItemFullscreenBinding((FrameLayout) root, tvAdsMediaView,
          tvAdsOptionsView, tvAdsRatingView);
    }
    // getResourceName maps the numeric id back to its package:type/name text; it throws
    // Resources.NotFoundException for an id the resources do not know.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
