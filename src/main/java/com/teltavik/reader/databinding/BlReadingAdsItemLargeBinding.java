/*
 * Inflates the large ad layout. Eight ids must give a non-null result from c_2.q, while five
 * others (btnNativeCreative, tvAdsCtaButton, tvAdsExtraView, tvAdsPromote, tvAdsRatingView) may
 * give null. Required checks run in a fixed order, and the first failure becomes a
 * NullPointerException naming that id. The binding keeps the FrameLayout root, the media and
 * options FrameLayouts, which are checked non-null, and the rating FrameLayout, which can be null
 * when the layout lacks it.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlReadingAdsItemLargeBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout mediaView;

  @NonNull
  public final FrameLayout optionsView;

  /**
   * Null whenever c_2.q gives null for R.id.tvAdsRatingView, so callers must check it before use.
   */
  @Nullable
  public final FrameLayout ratingView;

  /**
   * Arguments come in media, options, rating order; only the last may be null.
   */
  public BlReadingAdsItemLargeBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mediaView, @NonNull FrameLayout optionsView,
      @Nullable FrameLayout ratingView) {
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
  public static BlReadingAdsItemLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReadingAdsItemLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root; the parent only informs layout params, and attachment
    // happens in the addView below, before any id is checked.
    View root = inflater.inflate(R.layout.bl_reading_ads_item_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Set only before required lookups. Optional lookups leave it untouched, so after a break it
    // still names the required id that failed, for example tvAdsDesc if that gives null.
    int id;
    missingId: {
      id = R.id.adView;
      BlRoundedLayout adView = (BlRoundedLayout) c_2.q(R.id.adView, root);
      if (adView == null) {
        break missingId;
      }

      // Optional views: they may be absent from this layout.
      BlThemeButton btnNativeCreative = (BlThemeButton) c_2.q(R.id.btnNativeCreative, root);
      // A null result here is accepted and id is not reassigned, so no exception can name this
      // view.
      BlThemeButton tvAdsCtaButton = (BlThemeButton) c_2.q(R.id.tvAdsCtaButton, root);

      id = R.id.tvAdsDesc;
      BlThemeTextView tvAdsDesc = (BlThemeTextView) c_2.q(R.id.tvAdsDesc, root);
      if (tvAdsDesc == null) {
        break missingId;
      }

      LinearLayout tvAdsExtraView = (LinearLayout) c_2.q(R.id.tvAdsExtraView, root);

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

      BlThemeTextView tvAdsPromote = (BlThemeTextView) c_2.q(R.id.tvAdsPromote, root);
      // May be null; it is passed straight through as ratingView.
      FrameLayout tvAdsRatingView = (FrameLayout) c_2.q(R.id.tvAdsRatingView, root);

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

      return new BlReadingAdsItemLargeBinding((FrameLayout) root, tvAdsMediaView,
          tvAdsOptionsView, tvAdsRatingView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
