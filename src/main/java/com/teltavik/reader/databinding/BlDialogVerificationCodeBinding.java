/*
 * Inflates the bl_dialog_verification_code layout and requires nine children before it returns: a
 * background image, title, edit field, two linear containers, close and refresh images, confirm
 * label and error-tips text. The binding keeps only the RelativeLayout root, so the checks serve
 * only to reject a layout that lacks any of these ids or holds one under an unexpected type. Each
 * id is passed with the root to c_2.q, the result is cast, and the first null throws with that
 * id's resource name.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeEditText;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlDialogVerificationCodeBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  public BlDialogVerificationCodeBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogVerificationCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent, used when the caller attaches the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogVerificationCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root stays the layout's own top view, which the RelativeLayout
    // cast at the end relies on.
    View root = inflater.inflate(R.layout.bl_dialog_verification_code, parent, false);
    // A true attachToParent with a null parent fails here, before any child is checked.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Checks run in a fixed order, from code_bg to tv_error_tips. id is updated before each test,
    // so the error reports the first failure in this order.
    missingId: {
      id = R.id.code_bg;
      AppCompatImageView codeBg = (AppCompatImageView) c_2.q(id, root);
      if (codeBg == null) {
        break missingId;
      }

      id = R.id.dialog_code_title;
      BlThemeTextView dialogCodeTitle = (BlThemeTextView) c_2.q(id, root);
      if (dialogCodeTitle == null) {
        break missingId;
      }

      id = R.id.dialog_edit;
      // The result must be a BlThemeEditText. Any other view type under dialog_edit throws
      // ClassCastException instead of the missing-view error.
      BlThemeEditText dialogEdit = (BlThemeEditText) c_2.q(id, root);
      if (dialogEdit == null) {
        break missingId;
      }

      id = R.id.dialog_view;
      BlThemeLinearLayout dialogView = (BlThemeLinearLayout) c_2.q(id, root);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.input_view;
      BlThemeLinearLayout inputView = (BlThemeLinearLayout) c_2.q(id, root);
      if (inputView == null) {
        break missingId;
      }

      id = R.id.iv_close;
      BlThemeImageView ivClose = (BlThemeImageView) c_2.q(id, root);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      BlThemeImageView ivRefresh = (BlThemeImageView) c_2.q(id, root);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BlThemeTextView tvConfirm = (BlThemeTextView) c_2.q(id, root);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_error_tips;
      // Only a plain TextView is required here, so any TextView subclass also passes the cast.
      TextView tvErrorTips = (TextView) c_2.q(id, root);
      if (tvErrorTips == null) {
        break missingId;
      }

      // Only the root reaches the binding. The nine results above were required to be non-null but
      // are dropped here.
      return new BlDialogVerificationCodeBinding((RelativeLayout) root);
    }
    // For example, a layout without iv_refresh leaves id equal to R.id.iv_refresh, and the
    // message ends with that id's full resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
