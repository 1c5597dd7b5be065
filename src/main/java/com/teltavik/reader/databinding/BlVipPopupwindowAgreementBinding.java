/*
 * Wraps the inflated VIP agreement popup layout and exposes three of its text views as typed final
 * fields. Both inflate overloads end in bind, which requires five children, checks them in a fixed
 * order and throws on the first one that comes back null. A binding that is returned therefore
 * always holds non-null views, and getRoot hands back the RelativeLayout that contains them.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlVipPopupwindowAgreementBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlThemeTextView privacyAgreeText;

  @NonNull
  public final BlThemeTextView privacyDescText;

  @NonNull
  public final BlThemeTextView privacyKnownText;

  /**
   * Stores the views as given without checking them; bind is the path that first proves each one
   * was found.
   */
  public BlVipPopupwindowAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull BlThemeTextView privacyAgreeText, @NonNull BlThemeTextView privacyDescText,
      @NonNull BlThemeTextView privacyKnownText) {
    this.rootView = rootView;
    this.privacyAgreeText = privacyAgreeText;
    this.privacyDescText = privacyDescText;
    this.privacyKnownText = privacyKnownText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlVipPopupwindowAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no LayoutParams from a parent, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlVipPopupwindowAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the root while still letting the parent
    // supply layout params; the add below attaches only when asked. When attachToParent is true
    // the parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.bl_vip_popupwindow_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlVipPopupwindowAgreementBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    // Each failed check breaks out with id still set to the child just tried. For example, if
    // privacy_agree is found but privacy_desc gives null, the message ends in id/privacy_desc.
    missingId: {
      id = R.id.privacy_agree;
      BlThemeTextView privacyAgreeText = (BlThemeTextView) c_2.q(id, rootView);
      if (privacyAgreeText == null) {
        break missingId;
      }

      id = R.id.privacy_desc;
      BlThemeTextView privacyDescText = (BlThemeTextView) c_2.q(id, rootView);
      if (privacyDescText == null) {
        break missingId;
      }

      id = R.id.privacy_known;
      BlThemeTextView privacyKnownText = (BlThemeTextView) c_2.q(id, rootView);
      if (privacyKnownText == null) {
        break missingId;
      }

      id = R.id.privacy_scroll_view;
      ScrollView privacyScrollView = (ScrollView) c_2.q(id, rootView);
      if (privacyScrollView == null) {
        break missingId;
      }

      // privacy_title is checked last, so the layout must keep it as well as the four views before
      // it.
      id = R.id.privacy_title;
      BlThemeTextView privacyTitle = (BlThemeTextView) c_2.q(id, rootView);
      if (privacyTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a RelativeLayout.
      return new BlVipPopupwindowAgreementBinding((RelativeLayout) rootView, privacyAgreeText,
          privacyDescText, privacyKnownText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
