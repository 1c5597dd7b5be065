/*
 * Inflates the privacy layout and exposes six BlThemeLinearLayout entries next to the root.
 * inflate resolves the six ids in a fixed order inside a labelled block. A null result throws a
 * NullPointerException naming the id, and otherwise the results are passed to the constructor in
 * that same order. getRoot returns the inflated root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;

public final class BlActivityPrivacyBinding implements ViewBinding {
  public final BlThemeLinearLayout rootView;

  public final BlThemeLinearLayout appAuthority;

  public final BlThemeLinearLayout personalInfoCollect;

  public final BlThemeLinearLayout privacy;

  public final BlThemeLinearLayout privacySetting;

  public final BlThemeLinearLayout shareList;

  public final BlThemeLinearLayout userAgreement;

  /**
   * All six entry parameters have the same type, so the compiler cannot catch a swapped argument.
   * Their order must match the order in which inflate passes the lookup results.
   */
  public BlActivityPrivacyBinding(BlThemeLinearLayout rootView,
      BlThemeLinearLayout appAuthority, BlThemeLinearLayout personalInfoCollect,
      BlThemeLinearLayout privacy, BlThemeLinearLayout privacySetting,
      BlThemeLinearLayout shareList, BlThemeLinearLayout userAgreement) {
    this.rootView = rootView;
    this.appAuthority = appAuthority;
    this.personalInfoCollect = personalInfoCollect;
    this.privacy = privacy;
    this.privacySetting = privacySetting;
    this.shareList = shareList;
    this.userAgreement = userAgreement;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching; the caller places the root.
   */
  public static BlActivityPrivacyBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlActivityPrivacyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so a given parent only supplies layout params. With
    // attachToParent true the parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.bl_activity_privacy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The lookups run in listed order and stop at the first null. If both tv_privacy and
    // tv_share_list were missing, the message names tv_privacy, because it is checked first.
    missingId: {
      id = R.id.tv_app_authority;
      BlThemeLinearLayout tvAppAuthority = (BlThemeLinearLayout) c_2.q(id, root);
      if (tvAppAuthority == null) {
        break missingId;
      }

      id = R.id.tv_personal_info_collect;
      BlThemeLinearLayout tvPersonalInfoCollect = (BlThemeLinearLayout) c_2.q(id, root);
      if (tvPersonalInfoCollect == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      BlThemeLinearLayout tvPrivacy = (BlThemeLinearLayout) c_2.q(id, root);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_privacy_setting;
      BlThemeLinearLayout tvPrivacySetting = (BlThemeLinearLayout) c_2.q(id, root);
      if (tvPrivacySetting == null) {
        break missingId;
      }

      id = R.id.tv_share_list;
      BlThemeLinearLayout tvShareList = (BlThemeLinearLayout) c_2.q(id, root);
      if (tvShareList == null) {
        break missingId;
      }

      id = R.id.tv_user_agreement;
      BlThemeLinearLayout tvUserAgreement = (BlThemeLinearLayout) c_2.q(id, root);
      if (tvUserAgreement == null) {
        break missingId;
      }

      // Each lookup result lands in the constructor slot at the same position; for example, the
      // tv_app_authority result becomes appAuthority. The root must be a BlThemeLinearLayout for
      // the cast.
      return new BlActivityPrivacyBinding((BlThemeLinearLayout) root, tvAppAuthority,
          tvPersonalInfoCollect, tvPrivacy, tvPrivacySetting, tvShareList, tvUserAgreement);
    }
    // id is the last value assigned before the break, so it always identifies the lookup that
    // returned null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
