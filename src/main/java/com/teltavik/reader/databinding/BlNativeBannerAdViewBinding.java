/*
 * Inflates the native banner ad layout and returns a binding that exposes its root, the media
 * content container and the options container. The static inflate method inflates the layout,
 * attaches it to a parent only if asked, and then checks every required child id in a fixed order
 * before building the binding. If any child is absent it throws a NullPointerException naming that
 * id, so a caller either gets a binding with all fields non-null or no binding at all.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlNativeBannerAdViewBinding implements ViewBinding {
  /**
   * The inflated root is cast to this type only after every id check passes, so the layout's top
   * element must be a LinearLayout or the cast fails.
   */
  public final LinearLayout rootView;

  public final FrameLayout mediaContentView;

  public final FrameLayout optionsView;

  public BlNativeBannerAdViewBinding(LinearLayout rootView, FrameLayout mediaContentView,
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
   * Passes a null parent and no attachment, so the root gets no layout params from a parent and
   * stays detached.
   */
  public static BlNativeBannerAdViewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlNativeBannerAdViewBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The call passes false so that the parent, when given, only supplies layout params; attaching
    // is done on the next lines, which requires a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.bl_native_banner_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each failed check stores its id and breaks out of this labeled block, so the code after the
    // block runs only on failure. Checks run in the order written: if both the body text view and
    // the button are absent, the error names the body text id.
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

      return new BlNativeBannerAdViewBinding((LinearLayout) root, mediaContentView,
          optionsView);
    }
    // Converts the numeric id into its full resource name (package, type and entry) so the
    // exception message reads as a name rather than a number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
