/*
 * Builds a holder for the reading banner layout, which has a FrameLayout root. inflate creates the
 * layout and then checks that c_2.q returns non-null for thirteen child ids in a fixed order.
 * These include a button, images, texts, a BlFlowAdView, a BlRoundedLayout and a ViewStub. The
 * first null is reported as a NullPointerException naming the id last recorded. Only the video
 * frame is kept apart from the root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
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
import com.teltavik.reader.main.ui.BlFlowAdView;

public final class BlReadingAdsBannerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final FrameLayout videoLayout;

  @NonNull
  public final FrameLayout container;

  /**
   * container is a separate parameter, but inflate always passes the root for it.
   */
  public BlReadingAdsBannerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout videoLayout, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.videoLayout = videoLayout;
    this.container = container;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReadingAdsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReadingAdsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; a non-null parent only provides layout parameters, and
    // attachment is the explicit step that follows.
    View rootView = inflater.inflate(R.layout.bl_reading_ads_banner, parent, false);
    if (attachToParent) {
      // Setting attachToParent with a null parent throws a NullPointerException at this call.
      parent.addView(rootView);
    }
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.btn_native_creative;
      BlThemeButton btnNativeCreative = c_2.q(R.id.btn_native_creative, rootView);
      if (btnNativeCreative == null) {
        break missingId;
      }

      id = R.id.desc_text_view;
      LinearLayout descTextView = c_2.q(R.id.desc_text_view, rootView);
      if (descTextView == null) {
        break missingId;
      }

      id = R.id.iv_ads_video;
      // videoLayout is the child with id iv_ads_video, typed as a FrameLayout. A different view
      // class under that id would fail at this assignment.
      FrameLayout videoLayout = c_2.q(R.id.iv_ads_video, rootView);
      if (videoLayout == null) {
        break missingId;
      }

      id = R.id.iv_native_close_icon;
      BlThemeImageView ivNativeCloseIcon = c_2.q(R.id.iv_native_close_icon, rootView);
      if (ivNativeCloseIcon == null) {
        break missingId;
      }

      id = R.id.iv_native_image;
      ImageView ivNativeImage = c_2.q(R.id.iv_native_image, rootView);
      if (ivNativeImage == null) {
        break missingId;
      }

      id = R.id.iv_native_logo;
      ImageView ivNativeLogo = c_2.q(R.id.iv_native_logo, rootView);
      if (ivNativeLogo == null) {
        break missingId;
      }

      id = R.id.mis_click_view;
      BlFlowAdView misClickView = c_2.q(R.id.mis_click_view, rootView);
      if (misClickView == null) {
        break missingId;
      }

      id = R.id.pic_view;
      BlRoundedLayout picView = c_2.q(R.id.pic_view, rootView);
      if (picView == null) {
        break missingId;
      }

      // The root is cast here, midway through the checks. A root that is not a FrameLayout
      // therefore throws ClassCastException even if one of the five later children is missing, and
      // it hides that missing id.
      FrameLayout root = (FrameLayout) rootView;

      id = R.id.tv_ads_logo_desc;
      BlThemeTextView tvAdsLogoDesc = c_2.q(R.id.tv_ads_logo_desc, rootView);
      if (tvAdsLogoDesc == null) {
        break missingId;
      }

      id = R.id.tv_ads_logo_view;
      LinearLayout tvAdsLogoView = c_2.q(R.id.tv_ads_logo_view, rootView);
      if (tvAdsLogoView == null) {
        break missingId;
      }

      id = R.id.tv_native_ad_compliance_view;
      // The ViewStub is only required to be present; it is neither inflated nor stored here.
      ViewStub tvNativeAdComplianceView = c_2.q(R.id.tv_native_ad_compliance_view, rootView);
      if (tvNativeAdComplianceView == null) {
        break missingId;
      }

      id = R.id.tv_native_ad_desc;
      BlThemeTextView tvNativeAdDesc = c_2.q(R.id.tv_native_ad_desc, rootView);
      if (tvNativeAdDesc == null) {
        break missingId;
      }

      id = R.id.tv_native_ad_title;
      BlThemeTextView tvNativeAdTitle = c_2.q(R.id.tv_native_ad_title, rootView);
      if (tvNativeAdTitle == null) {
        break missingId;
      }

      // The root is passed twice, so container and rootView are always the same FrameLayout. Code
      // that adds views to container is adding them directly to the root.
      return new BlReadingAdsBannerBinding(root, videoLayout, root);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
