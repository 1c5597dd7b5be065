/*
 * Inflates bl_login_phone_view and returns a binding that keeps only the root LinearLayout. There
 * is no bind method: the three-argument inflate checks eight child IDs itself against the new
 * root, throwing a NullPointerException that names the first one whose c_2.q result is null. The
 * checked children are held only in locals, so the binding offers no field for any of them.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeEditText;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlLoginPhoneViewBinding implements ViewBinding {
  /**
   * The only view the binding holds; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  public BlLoginPhoneViewBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlLoginPhoneViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the attach branch in the other overload is never taken.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLoginPhoneViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so root is the inflated layout rather than parent.
    View root = inflater.inflate(R.layout.bl_login_phone_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here; since the checks below run after this, a failed check leaves
      // the view attached to parent when the exception is thrown.
      parent.addView(root);
    }
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each check uses root, the freshly inflated view, whether or not it was attached.
    missingId: {
      id = R.id.login_clear_input_text;
      BlThemeImageView loginClearInputText = (BlThemeImageView) c_2.q(id, root);
      if (loginClearInputText == null) {
        break missingId;
      }

      id = R.id.login_code_edit;
      BlThemeEditText loginCodeEdit = (BlThemeEditText) c_2.q(id, root);
      if (loginCodeEdit == null) {
        break missingId;
      }

      id = R.id.login_code_input_view;
      BlThemeLinearLayout loginCodeInputView = (BlThemeLinearLayout) c_2.q(id, root);
      if (loginCodeInputView == null) {
        break missingId;
      }

      id = R.id.login_phone_button;
      BlThemeLinearLayout loginPhoneButton = (BlThemeLinearLayout) c_2.q(id, root);
      if (loginPhoneButton == null) {
        break missingId;
      }

      id = R.id.login_phone_button_title;
      BlThemeTextView loginPhoneButtonTitle = (BlThemeTextView) c_2.q(id, root);
      if (loginPhoneButtonTitle == null) {
        break missingId;
      }

      id = R.id.login_phone_edit;
      BlThemeEditText loginPhoneEdit = (BlThemeEditText) c_2.q(id, root);
      if (loginPhoneEdit == null) {
        break missingId;
      }

      id = R.id.login_phone_input_view;
      BlThemeLinearLayout loginPhoneInputView = (BlThemeLinearLayout) c_2.q(id, root);
      if (loginPhoneInputView == null) {
        break missingId;
      }

      id = R.id.login_phone_request_code_text;
      BlThemeTextView loginPhoneRequestCodeText = (BlThemeTextView) c_2.q(id, root);
      if (loginPhoneRequestCodeText == null) {
        break missingId;
      }

      // Reached only after all eight IDs passed; the cast to LinearLayout is the last step that
      // can throw.
      return new BlLoginPhoneViewBinding((LinearLayout) root);
    }
    // id names the check that broke out, such as login_code_edit when that is the first absent
    // child.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
