/*
 * Inflates bl_dialog_content_options and checks, in order, for scroll_view, tv_cancel, tv_confirm,
 * tv_content and tv_title. The binding it returns exposes only the RelativeLayout root. The checks
 * run inside inflate, since there is no separate bind method. If any of them comes back null,
 * inflate throws a NullPointerException naming that ID instead of returning.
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

public final class BlDialogContentOptionsBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * The only state of the binding. getRoot returns it unchanged.
   */
  public BlDialogContentOptionsBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogContentOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogContentOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false, so the inflated root is returned. A true attachToParent then adds it
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_dialog_content_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // scroll_view is checked first. If it and tv_title are both absent, the message names
    // scroll_view.
    missingId: {
      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) c_2.q(id, root);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      BlThemeTextView tvCancel = (BlThemeTextView) c_2.q(id, root);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BlThemeTextView tvConfirm = (BlThemeTextView) c_2.q(id, root);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BlThemeTextView tvContent = (BlThemeTextView) c_2.q(id, root);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(id, root);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five checks have passed.
      return new BlDialogContentOptionsBinding((RelativeLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
