/*
 * Inflates the portrait full-screen ad layout and requires eleven ids under the root to give a
 * non-null result from c_2.q before it builds a binding. It keeps the FrameLayout root and the
 * three FrameLayouts under tvAdsMediaView, tvAdsOptionsView and tvAdsRatingView. Compared with
 * BlReadingAdsItemFullscreenBinding, it does not check actionbar_divider or tvAdsExtraView, and it
 * expects tvAdsTextView to be a RelativeLayout. The first null result aborts inflate with a
 * NullPointerException naming that id.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlRoundedLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeButton;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlReadingAdsItemFullscreenPortraitBinding implements ViewBinding {
  /**
   * The cast in inflate requires the layout's top element to be a FrameLayout.
   */
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout mediaView;

  @NonNull
  public final FrameLayout optionsView;

  @NonNull
  public final FrameLayout ratingView;

  public BlReadingAdsItemFullscreenPortraitBinding(@NonNull FrameLayout rootView,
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
  public static BlReadingAdsItemFullscreenPortraitBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReadingAdsItemFullscreenPortraitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; adding the root to it is left to the addView below.
    View root = inflater.inflate(R.layout.bl_reading_ads_item_fullscreen_portrait, parent, false);
    // Attachment comes before the id checks, so when an id is missing the root is already in
    // parent as the exception propagates.
    if (attachToParent) {
      parent.addView(root);
    }
    // Assigned just before each lookup so the failing id survives the break; for example, a null
    // for tvAdsTextView means nine checks passed and the message names tvAdsTextView.
    int id;
    missingId: {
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
      // Cast to RelativeLayout here; if the layout declares another type under this id,
      // ClassCastException is thrown instead of the missing-view exception.
      RelativeLayout tvAdsTextView = (RelativeLayout) c_2.q(R.id.tvAdsTextView, root);
      if (tvAdsTextView == null) {
        break missingId;
      }

      id = R.id.tvAdsTitle;
      BlThemeTextView tvAdsTitle = (BlThemeTextView) c_2.q(R.id.tvAdsTitle, root);
      if (tvAdsTitle == null) {
        break missingId;
      }

      return new BlReadingAdsItemFullscreenPortraitBinding((FrameLayout) root, tvAdsMediaView,
          tvAdsOptionsView, tvAdsRatingView);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
