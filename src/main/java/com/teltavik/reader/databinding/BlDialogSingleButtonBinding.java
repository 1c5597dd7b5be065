/*
 * Wraps the bl_dialog_single_button layout, exposing its close image, confirm, content and title
 * views as typed non-null fields. inflate creates the view tree and optionally attaches it to a
 * parent. It then sends each required id, with the root, through c_2.q, in the order close,
 * confirm, content, title. The first null result aborts with an exception naming that id, so a
 * binding only exists when all four views were returned.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlDialogSingleButtonBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlThemeImageView ivClose;

  @NonNull
  public final BlThemeTextView tvConfirm;

  @NonNull
  public final BlThemeTextView tvContent;

  @NonNull
  public final BlThemeTextView tvTitle;

  public BlDialogSingleButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull BlThemeImageView ivClose, @NonNull BlThemeTextView tvConfirm,
      @NonNull BlThemeTextView tvContent, @NonNull BlThemeTextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.tvConfirm = tvConfirm;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogSingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogSingleButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches to the parent, so the returned view is always the layout root that
    // the casts below expect. The parent, when present, only supplies layout params.
    View root = inflater.inflate(R.layout.bl_dialog_single_button, parent, false);
    // Passing true with a null parent fails on addView, so attaching requires a real container.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // The label lets any null result skip the constructor call and jump to the throw. Because id
    // is assigned before each test, it still holds the id that failed.
    missingId: {
      id = R.id.iv_close;
      BlThemeImageView ivClose = (BlThemeImageView) c_2.q(id, root);
      if (ivClose == null) {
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

      // The RelativeLayout cast fixes the expected type of the layout's top element. A different
      // root type fails here even if every child was present.
      return new BlDialogSingleButtonBinding((RelativeLayout) root, ivClose, tvConfirm,
          tvContent, tvTitle);
    }
    // For example, if iv_close is absent, id still equals R.id.iv_close, and the message
    // carries its full package:type/entry resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
