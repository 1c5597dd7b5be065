/*
 * Inflates bl_dialog_confirm_view and gives typed access to a BlThemeCheckBox and four
 * BlThemeTextView children under a RelativeLayout root. There is no separate bind method: the
 * lookups run inside inflate on the view it has just inflated, so this class cannot wrap a view
 * tree that already exists. A missing child makes inflate throw instead of returning a binding.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeCheckBox;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

/**
 * 使用 {@link #getRoot()} 获取此ViewBinding对应的视图。
 */
public final class BlDialogConfirmViewBinding implements ViewBinding {
  /**
   * The layout root. It is filled only by the cast at the end of inflate, so the layout's top
   * element must be a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlThemeCheckBox cbCheck;

  @NonNull
  public final BlThemeTextView tvCancel;

  @NonNull
  public final BlThemeTextView tvConfirm;

  @NonNull
  public final BlThemeTextView tvContent;

  @NonNull
  public final BlThemeTextView tvTitle;

  public BlDialogConfirmViewBinding(@NonNull RelativeLayout rootView,
      @NonNull BlThemeCheckBox cbCheck, @NonNull BlThemeTextView tvCancel,
      @NonNull BlThemeTextView tvConfirm, @NonNull BlThemeTextView tvContent,
      @NonNull BlThemeTextView tvTitle) {
    this.rootView = rootView;
    this.cbCheck = cbCheck;
    this.tvCancel = tvCancel;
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
  public static BlDialogConfirmViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogConfirmViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent contributes only layout parameters and the root is
    // what comes back. The root is then attached manually before the checks, so if a check fails
    // it stays in parent.
    View root = inflater.inflate(R.layout.bl_dialog_confirm_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // 遇到第一个缺失的必需视图时带着它的 ID 跳出。
    int id;
    // id is reassigned before every lookup. cb_check is checked first, so a layout missing both
    // cb_check and tv_title reports cb_check.
    missingId: {
      id = R.id.cb_check;
      BlThemeCheckBox cbCheck = (BlThemeCheckBox) c_2.q(id, root);
      if (cbCheck == null) {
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

      // Reached only when all five lookups are non-null. The root cast comes last, so a wrongly
      // typed root throws ClassCastException rather than the missing-view error.
      return new BlDialogConfirmViewBinding((RelativeLayout) root, cbCheck, tvCancel, tvConfirm,
          tvContent, tvTitle);
    }
    // Converts the ID left in id into its full resource name for the message. This throws
    // Resources.NotFoundException if the ID is not known.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
