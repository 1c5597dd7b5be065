/*
 * Binds the bl_ad_compliance_info_view layout and keeps only its LinearLayout root. bind checks
 * that five BlThemeTextView children exist, namely company, function, permission, privacy and
 * version, in that order. The first one missing is named in the NullPointerException that ends
 * binding. None of the five is kept as a field.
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

public final class BlAdComplianceInfoViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Holds the root alone; the presence of the five texts is checked in bind and not kept.
   */
  public BlAdComplianceInfoViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlAdComplianceInfoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlAdComplianceInfoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the layout root; when attachToParent is
    // true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bl_ad_compliance_info_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static BlAdComplianceInfoViewBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    // id is reassigned before each check, so after a break it names the first absent text. For
    // example, with company present and function absent, the message names ad_compliance_function.
    missingId: {
      id = R.id.ad_compliance_company;
      BlThemeTextView adComplianceCompany = (BlThemeTextView) c_2.q(id, rootView);
      if (adComplianceCompany == null) {
        break missingId;
      }

      id = R.id.ad_compliance_function;
      BlThemeTextView adComplianceFunction = (BlThemeTextView) c_2.q(id, rootView);
      if (adComplianceFunction == null) {
        break missingId;
      }

      id = R.id.ad_compliance_permission;
      BlThemeTextView adCompliancePermission = (BlThemeTextView) c_2.q(id, rootView);
      if (adCompliancePermission == null) {
        break missingId;
      }

      id = R.id.ad_compliance_privacy;
      BlThemeTextView adCompliancePrivacy = (BlThemeTextView) c_2.q(id, rootView);
      if (adCompliancePrivacy == null) {
        break missingId;
      }

      id = R.id.ad_compliance_version;
      BlThemeTextView adComplianceVersion = (BlThemeTextView) c_2.q(id, rootView);
      if (adComplianceVersion == null) {
        break missingId;
      }

      // Reached only when all five texts were found; the root must be a LinearLayout for the cast.
      return new BlAdComplianceInfoViewBinding((LinearLayout) rootView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
