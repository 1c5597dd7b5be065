/*
 * Inflates the account logout popup and returns a binding exposing its themed root and its cancel
 * and logout text views. Both children are checked by id after inflation; if either is absent, a
 * NullPointerException names the first missing id, so a returned binding never has null fields.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlPopupwindowAccountLogoutBinding implements ViewBinding {
  /**
   * The inflated root is cast to BlThemeLinearLayout, so the layout's top element must be of that
   * type.
   */
  public final BlThemeLinearLayout rootView;

  public final BlThemeTextView cancelButton;

  public final BlThemeTextView logoutButton;

  public BlPopupwindowAccountLogoutBinding(BlThemeLinearLayout rootView,
      BlThemeTextView cancelButton, BlThemeTextView logoutButton) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.logoutButton = logoutButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BlPopupwindowAccountLogoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlPopupwindowAccountLogoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater is told not to attach; attaching happens next only when requested, and requires
    // a non-null parent in that case.
    View root = inflater.inflate(R.layout.bl_popupwindow_account_logout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // The cancel id is checked first, then the logout id; a layout lacking both reports the cancel
    // id.
    missingId: {
      BlThemeTextView cancelButton = (BlThemeTextView) c_2.q(R.id.tv_cancel, root);
      if (cancelButton == null) {
        id = R.id.tv_cancel;
        break missingId;
      }
      BlThemeTextView logoutButton = (BlThemeTextView) c_2.q(R.id.tv_logout, root);
      if (logoutButton == null) {
        id = R.id.tv_logout;
        break missingId;
      }

      // Reached only when both views exist, so both button fields are set to non-null views.
      return new BlPopupwindowAccountLogoutBinding((BlThemeLinearLayout) root, cancelButton,
          logoutButton);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
