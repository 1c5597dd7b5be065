/*
 * Gives typed access to the four themed text views of the bl_dialog_request_permission layout,
 * with the layout's RelativeLayout root exposed as the binding root. Both inflate overloads take
 * one path: inflate the layout, optionally attach it, then pass each required id with the root to
 * c_2.q, cast the result, and stop at the first null. A binding is built only when all four
 * results are non-null. Otherwise the method throws, so an instance never holds a null field.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlDialogRequestPermissionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlThemeTextView privacyAgree;

  @NonNull
  public final BlThemeTextView privacyDesc;

  @NonNull
  public final BlThemeTextView privacyKnown;

  @NonNull
  public final BlThemeTextView privacyTitle;

  public BlDialogRequestPermissionBinding(@NonNull RelativeLayout rootView,
      @NonNull BlThemeTextView privacyAgree, @NonNull BlThemeTextView privacyDesc,
      @NonNull BlThemeTextView privacyKnown, @NonNull BlThemeTextView privacyTitle) {
    this.rootView = rootView;
    this.privacyAgree = privacyAgree;
    this.privacyDesc = privacyDesc;
    this.privacyKnown = privacyKnown;
    this.privacyTitle = privacyTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogRequestPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the layout's own root rather than the
    // parent. A given parent only supplies layout params here, and attaching is done separately
    // below.
    View root = inflater.inflate(R.layout.bl_dialog_request_permission, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each step stores its id before the null test, so a break leaves id naming the first null
    // result in lookup order: agree, desc, known, title.
    missingId: {
      id = R.id.privacy_agree;
      BlThemeTextView privacyAgree = (BlThemeTextView) c_2.q(id, root);
      if (privacyAgree == null) {
        break missingId;
      }

      id = R.id.privacy_desc;
      BlThemeTextView privacyDesc = (BlThemeTextView) c_2.q(id, root);
      if (privacyDesc == null) {
        break missingId;
      }

      id = R.id.privacy_known;
      BlThemeTextView privacyKnown = (BlThemeTextView) c_2.q(id, root);
      if (privacyKnown == null) {
        break missingId;
      }

      id = R.id.privacy_title;
      BlThemeTextView privacyTitle = (BlThemeTextView) c_2.q(id, root);
      if (privacyTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout, so this layout's top element must be that type or the
      // cast throws ClassCastException.
      return new BlDialogRequestPermissionBinding((RelativeLayout) root, privacyAgree,
          privacyDesc, privacyKnown, privacyTitle);
    }
    // Reached only through a break. getResourceName returns the full package:type/entry name, so a
    // null result for privacy_known gives a message ending in id/privacy_known.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
