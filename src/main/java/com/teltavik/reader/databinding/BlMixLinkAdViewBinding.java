/*
 * Inflates the link ad view layout and checks that eleven children exist, but keeps only the
 * LinearLayout root and the adVideoView frame. The checks run in inflate in a fixed order, from
 * adComplianceView through adVideoView. The first missing one is reported as a
 * NullPointerException with its resource name. Callers must reach every other child, including the
 * ViewStub, from getRoot.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlRoundedLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeButton;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlMixLinkAdViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * The only child kept. It is also the last one checked, so it is stored only if the ten lookups
   * before it succeed.
   */
  @NonNull
  public final FrameLayout adVideoView;

  public BlMixLinkAdViewBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adVideoView) {
    this.rootView = rootView;
    this.adVideoView = adVideoView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlMixLinkAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlMixLinkAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_mix_link_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // The ViewStub is checked first, so a missing stub is reported before any other view; it is
      // required here but not kept.
      id = R.id.adComplianceView;
      ViewStub adComplianceView = (ViewStub) c_2.q(id, root);
      if (adComplianceView == null) {
        break missingId;
      }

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

      id = R.id.adLogo;
      AppCompatImageView adLogo = (AppCompatImageView) c_2.q(id, root);
      if (adLogo == null) {
        break missingId;
      }

      id = R.id.adLogoSource;
      BlThemeTextView adLogoSource = (BlThemeTextView) c_2.q(id, root);
      if (adLogoSource == null) {
        break missingId;
      }

      id = R.id.adLogoView;
      LinearLayout adLogoView = (LinearLayout) c_2.q(id, root);
      if (adLogoView == null) {
        break missingId;
      }

      // Here adPoster is an AppCompatImageView, so the layout's poster must be of that type for
      // the cast to pass.
      id = R.id.adPoster;
      AppCompatImageView adPoster = (AppCompatImageView) c_2.q(id, root);
      if (adPoster == null) {
        break missingId;
      }

      id = R.id.adPosterView;
      BlRoundedLayout adPosterView = (BlRoundedLayout) c_2.q(id, root);
      if (adPosterView == null) {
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

      // The root must be a LinearLayout; ten of the eleven checked views are dropped at this
      // point.
      return new BlMixLinkAdViewBinding((LinearLayout) root, adVideoView);
    }
    // For example, if adTitle is missing, id holds adTitle and adVideoView is never looked up.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
