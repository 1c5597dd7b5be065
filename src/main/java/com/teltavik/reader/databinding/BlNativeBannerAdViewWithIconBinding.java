/*
 * Inflates the banner ad layout variant that includes an icon, and returns a binding that exposes
 * its root, the media content container and the options container. The static inflate method
 * inflates the layout, attaches it to a parent only if asked, and checks eight required child ids
 * in order. The first id with no matching view ends the call with a NullPointerException that
 * names that view. On success every exposed field is non-null.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlNativeBannerAdViewWithIconBinding implements ViewBinding {
  /**
   * Comes from casting the inflated root, so the layout's top element must be a LinearLayout.
   */
  public final LinearLayout rootView;

  public final FrameLayout mediaContentView;

  public final FrameLayout optionsView;

  public BlNativeBannerAdViewWithIconBinding(LinearLayout rootView, FrameLayout mediaContentView,
      FrameLayout optionsView) {
    this.rootView = rootView;
    this.mediaContentView = mediaContentView;
    this.optionsView = optionsView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent and no attachment; the root returned is detached.
   */
  public static BlNativeBannerAdViewWithIconBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlNativeBannerAdViewWithIconBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the parent only shapes layout
    // params; the explicit addView below does the attaching and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bl_native_banner_ad_view_with_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // A successful pass through all eight checks returns from inside this block; any failed check
    // sets id and breaks, so the code below only builds the error.
    missingId: {
      LinearLayout applovinNativeAdContentLinearLayout = (LinearLayout) c_2.q(R.id.applovin_native_ad_content_linear_layout, root);
      if (applovinNativeAdContentLinearLayout == null) {
        id = R.id.applovin_native_ad_content_linear_layout;
        break missingId;
      }
      TextView applovinNativeBodyTextView = (TextView) c_2.q(R.id.applovin_native_body_text_view, root);
      if (applovinNativeBodyTextView == null) {
        id = R.id.applovin_native_body_text_view;
        break missingId;
      }
      Button applovinNativeCtaButton = (Button) c_2.q(R.id.applovin_native_cta_button, root);
      if (applovinNativeCtaButton == null) {
        id = R.id.applovin_native_cta_button;
        break missingId;
      }
      // This icon check is the one added over the plain banner binding's list, so this layout must
      // also contain an image view with this id or inflation fails.
      ImageView applovinNativeIconImageView = (ImageView) c_2.q(R.id.applovin_native_icon_image_view, root);
      if (applovinNativeIconImageView == null) {
        id = R.id.applovin_native_icon_image_view;
        break missingId;
      }
      FrameLayout mediaContentView = (FrameLayout) c_2.q(R.id.applovin_native_media_content_view, root);
      if (mediaContentView == null) {
        id = R.id.applovin_native_media_content_view;
        break missingId;
      }
      RelativeLayout applovinNativeMediaView = (RelativeLayout) c_2.q(R.id.applovin_native_media_view, root);
      if (applovinNativeMediaView == null) {
        id = R.id.applovin_native_media_view;
        break missingId;
      }
      FrameLayout optionsView = (FrameLayout) c_2.q(R.id.applovin_native_options_view, root);
      if (optionsView == null) {
        id = R.id.applovin_native_options_view;
        break missingId;
      }
      TextView applovinNativeTitleTextView = (TextView) c_2.q(R.id.applovin_native_title_text_view, root);
      if (applovinNativeTitleTextView == null) {
        id = R.id.applovin_native_title_text_view;
        break missingId;
      }

      // Only the media content and options containers are kept as fields, although all eight views
      // had to be present to reach this line.
      return new BlNativeBannerAdViewWithIconBinding((LinearLayout) root, mediaContentView,
          optionsView);
    }
    // If, say, both the icon and the title were absent, the icon is checked first, so its resource
    // name is the one reported.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
