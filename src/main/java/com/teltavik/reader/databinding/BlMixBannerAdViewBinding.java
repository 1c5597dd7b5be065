/*
 * Binds the banner ad view layout, giving callers typed access to its call-to-action button,
 * texts, images and frames. Twelve children are looked up inside inflate in a fixed order, and all
 * twelve must be present. The first absent one ends the lookups and becomes a NullPointerException
 * naming its resource. Eleven of them are kept as fields alongside the FrameLayout root; adIcon is
 * required but not kept.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlMixBannerAdViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final BlThemeButton adCtaButton;

  @NonNull
  public final BlThemeTextView adDesc;

  @NonNull
  public final BlThemeImageView adDislike;

  @NonNull
  public final FrameLayout adOptionsView;

  @NonNull
  public final ImageView adPoster;

  /**
   * Found by its own id under the root; adPoster is looked up separately from the root, not read
   * from inside this view.
   */
  @NonNull
  public final BlRoundedLayout adPosterView;

  @NonNull
  public final BlThemeTextView adPromote;

  @NonNull
  public final FrameLayout adRatingView;

  @NonNull
  public final LinearLayout adTextView;

  @NonNull
  public final BlThemeTextView adTitle;

  @NonNull
  public final FrameLayout adVideoView;

  /**
   * Takes the root and eleven children without checking any argument, so null safety depends on
   * the caller going through inflate.
   */
  public BlMixBannerAdViewBinding(@NonNull FrameLayout rootView,
      @NonNull BlThemeButton adCtaButton, @NonNull BlThemeTextView adDesc,
      @NonNull BlThemeImageView adDislike, @NonNull FrameLayout adOptionsView,
      @NonNull ImageView adPoster, @NonNull BlRoundedLayout adPosterView,
      @NonNull BlThemeTextView adPromote, @NonNull FrameLayout adRatingView,
      @NonNull LinearLayout adTextView, @NonNull BlThemeTextView adTitle,
      @NonNull FrameLayout adVideoView) {
    this.rootView = rootView;
    this.adCtaButton = adCtaButton;
    this.adDesc = adDesc;
    this.adDislike = adDislike;
    this.adOptionsView = adOptionsView;
    this.adPoster = adPoster;
    this.adPosterView = adPosterView;
    this.adPromote = adPromote;
    this.adRatingView = adRatingView;
    this.adTextView = adTextView;
    this.adTitle = adTitle;
    this.adVideoView = adVideoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlMixBannerAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlMixBannerAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs the layout params. Attaching is done by the explicit addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_mix_banner_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported. If both adDesc and adTitle are missing, the
    // message names adDesc, the second lookup, and adTitle, the eleventh, is never reached.
    missingId: {
      id = R.id.adCtaButton;
      BlThemeButton adCtaButton = (BlThemeButton) c_2.q(id, root);
      if (adCtaButton == null) {
        break missingId;
      }

      id = R.id.adDesc;
      BlThemeTextView adDesc = (BlThemeTextView) c_2.q(id, root);
      if (adDesc == null) {
        break missingId;
      }

      id = R.id.adDislike;
      BlThemeImageView adDislike = (BlThemeImageView) c_2.q(id, root);
      if (adDislike == null) {
        break missingId;
      }

      // adIcon must be present for the binding to be created, but it is not passed to the
      // constructor, so callers reach it only through getRoot.
      id = R.id.adIcon;
      ImageView adIcon = (ImageView) c_2.q(id, root);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.adOptionsView;
      FrameLayout adOptionsView = (FrameLayout) c_2.q(id, root);
      if (adOptionsView == null) {
        break missingId;
      }

      id = R.id.adPoster;
      ImageView adPoster = (ImageView) c_2.q(id, root);
      if (adPoster == null) {
        break missingId;
      }

      id = R.id.adPosterView;
      BlRoundedLayout adPosterView = (BlRoundedLayout) c_2.q(id, root);
      if (adPosterView == null) {
        break missingId;
      }

      id = R.id.adPromote;
      BlThemeTextView adPromote = (BlThemeTextView) c_2.q(id, root);
      if (adPromote == null) {
        break missingId;
      }

      id = R.id.adRatingView;
      FrameLayout adRatingView = (FrameLayout) c_2.q(id, root);
      if (adRatingView == null) {
        break missingId;
      }

      id = R.id.adTextView;
      LinearLayout adTextView = (LinearLayout) c_2.q(id, root);
      if (adTextView == null) {
        break missingId;
      }

      id = R.id.adTitle;
      BlThemeTextView adTitle = (BlThemeTextView) c_2.q(id, root);
      if (adTitle == null) {
        break missingId;
      }

      id = R.id.adVideoView;
      FrameLayout adVideoView = (FrameLayout) c_2.q(id, root);
      if (adVideoView == null) {
        break missingId;
      }

      // The root must be a FrameLayout; the cast runs only after all twelve lookups succeed.
      return new BlMixBannerAdViewBinding((FrameLayout) root, adCtaButton, adDesc, adDislike,
          adOptionsView, adPoster, adPosterView, adPromote, adRatingView, adTextView, adTitle,
          adVideoView);
    }
    // id holds the first failing id, and getResourceName turns it into a package-qualified name.
    // For example, when only adVideoView is absent, that view's name is reported.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
