/*
 * Binds the bl_ad_banner_compliance_info_view layout and exposes only its LinearLayout root. bind
 * still requires four BlThemeTextView children to be present, and the first one missing ends
 * binding with a NullPointerException naming it. Callers that want those text views must reach
 * them through the root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlAdBannerComplianceInfoViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Takes only the root; the four checked text views are not stored.
   */
  public BlAdBannerComplianceInfoViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlAdBannerComplianceInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlAdBannerComplianceInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and added to parent only on request; that branch needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_ad_banner_compliance_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static BlAdBannerComplianceInfoViewBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    missingId: {
      // Checks function, permission, privacy, then version; id holds the current one, so with only
      // privacy absent the message names tv_native_ad_privacy.
      id = R.id.tv_native_ad_function;
      BlThemeTextView tvNativeAdFunction = (BlThemeTextView) c_2.q(id, rootView);
      if (tvNativeAdFunction == null) {
        break missingId;
      }

      id = R.id.tv_native_ad_permission;
      BlThemeTextView tvNativeAdPermission = (BlThemeTextView) c_2.q(id, rootView);
      if (tvNativeAdPermission == null) {
        break missingId;
      }

      id = R.id.tv_native_ad_privacy;
      BlThemeTextView tvNativeAdPrivacy = (BlThemeTextView) c_2.q(id, rootView);
      if (tvNativeAdPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_native_ad_version;
      BlThemeTextView tvNativeAdVersion = (BlThemeTextView) c_2.q(id, rootView);
      if (tvNativeAdVersion == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout.
      return new BlAdBannerComplianceInfoViewBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
