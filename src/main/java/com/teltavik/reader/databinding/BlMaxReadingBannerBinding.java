/*
 * Binds the reading banner layout, whose root holds a dislike icon and a banner frame. inflate
 * hands off to bind, which requires adDislike and then reading_banner, and throws
 * NullPointerException naming the first one missing.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlMaxReadingBannerBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView adDislike;

  @NonNull
  public final FrameLayout readingBanner;

  /**
   * Always the same object as rootView: bind passes the cast root for both, so there is no
   * separate container lookup.
   */
  @NonNull
  public final RelativeLayout bannerContainer;

  public BlMaxReadingBannerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView adDislike, @NonNull FrameLayout readingBanner,
      @NonNull RelativeLayout bannerContainer) {
    this.rootView = rootView;
    this.adDislike = adDislike;
    this.readingBanner = readingBanner;
    this.bannerContainer = bannerContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlMaxReadingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlMaxReadingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_max_reading_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlMaxReadingBannerBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.adDislike;
      AppCompatImageView adDislike = (AppCompatImageView) c_2.q(id, rootView);
      if (adDislike == null) {
        break missingId;
      }

      id = R.id.reading_banner;
      FrameLayout readingBanner = (FrameLayout) c_2.q(id, rootView);
      if (readingBanner == null) {
        break missingId;
      }
      // The root is cast here rather than looked up, so a root that is not a RelativeLayout fails
      // with ClassCastException instead of the missing-view error.
      RelativeLayout bannerContainer = (RelativeLayout) rootView;

      return new BlMaxReadingBannerBinding(bannerContainer, adDislike, readingBanner,
          bannerContainer);
    }
    // Reached only through a break, with id holding adDislike or reading_banner, whichever failed
    // first. For example, if both are missing, only adDislike is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
