/*
 * Inflates bl_dialog_download_tts_engine and gives typed access to a BlThemeProgressBar, a
 * RelativeLayout, two BlThemeTextView views and a plain TextView under a BlThemeConstraintLayout
 * root. The lookups run inside inflate itself, since there is no bind method. Seven IDs are
 * checked in order, starting with iv_install and iv_vip. The first ID whose lookup returns null
 * aborts with a NullPointerException naming it, so a binding is returned only when all seven are
 * present.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeConstraintLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

/**
 * 使用 {@link #getRoot()} 获取此ViewBinding对应的视图。
 * <p>
 *对应于此绑定的XML文件为:
 * <ul>
 * <li> {@code res/layout/bl_dialog_download_tts_engine.xml}</li>
 * </ul>
 */
public final class BlDialogDownloadTtsEngineBinding implements ViewBinding {
  /**
   * The layout root, filled by the cast at the end of inflate. The top element of the layout must
   * therefore be a BlThemeConstraintLayout.
   */
  @NonNull
  public final BlThemeConstraintLayout rootView;

  @NonNull
  public final BlThemeProgressBar rbsProgressBar;

  @NonNull
  public final RelativeLayout rlDownload;

  @NonNull
  public final BlThemeTextView tvDescription;

  /**
   * A plain TextView, unlike the other text fields, which are BlThemeTextView. This matches the
   * cast applied to tv_download in inflate.
   */
  @NonNull
  public final TextView tvDownload;

  @NonNull
  public final BlThemeTextView tvTitle;

  /**
   * Assigns each field once without checks. The non-null annotations hold because inflate calls
   * this only after every lookup has succeeded.
   */
  public BlDialogDownloadTtsEngineBinding(@NonNull BlThemeConstraintLayout rootView,
      @NonNull BlThemeProgressBar rbsProgressBar, @NonNull RelativeLayout rlDownload,
      @NonNull BlThemeTextView tvDescription, @NonNull TextView tvDownload,
      @NonNull BlThemeTextView tvTitle) {
    this.rootView = rootView;
    this.rbsProgressBar = rbsProgressBar;
    this.rlDownload = rlDownload;
    this.tvDescription = tvDescription;
    this.tvDownload = tvDownload;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogDownloadTtsEngineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogDownloadTtsEngineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is false, so the inflated root is returned and the parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.bl_dialog_download_tts_engine, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true. The root is attached before the
      // checks, so it remains in parent if a later check throws.
      parent.addView(root);
    }
    // 遇到第一个缺失的必需视图时带着它的 ID 跳出。
    int id;
    // The order of the checks fixes the reported ID. For example, if both iv_vip and tv_title are
    // absent, the message names iv_vip, because it comes second in the list.
    missingId: {
      id = R.id.iv_install;
      AppCompatImageView ivInstall = (AppCompatImageView) c_2.q(id, root);
      if (ivInstall == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      AppCompatImageView ivVip = (AppCompatImageView) c_2.q(id, root);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.rbs_progress_bar;
      BlThemeProgressBar rbsProgressBar = (BlThemeProgressBar) c_2.q(id, root);
      if (rbsProgressBar == null) {
        break missingId;
      }

      id = R.id.rl_download;
      RelativeLayout rlDownload = (RelativeLayout) c_2.q(id, root);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.tv_description;
      BlThemeTextView tvDescription = (BlThemeTextView) c_2.q(id, root);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tv_download;
      TextView tvDownload = (TextView) c_2.q(id, root);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(id, root);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast only after all seven checks have passed. A root of another type fails
      // with ClassCastException here.
      return new BlDialogDownloadTtsEngineBinding((BlThemeConstraintLayout) root,
          rbsProgressBar, rlDownload, tvDescription, tvDownload, tvTitle);
    }
    // Turns the ID left in id into its full resource name of the form package:type/entry. An
    // unknown ID raises Resources.NotFoundException instead.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
