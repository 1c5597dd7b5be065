/*
 * Inflates the reader loading tip, a LinearLayout holding an operate button, a loading row with a
 * progress indicator, and two tip texts. Callers reach these through the fields. The
 * three-argument inflate inflates against parent and attaches if asked. It then checks six ids one
 * after another and throws naming the first one that gives a null result, so the binding exists
 * only once every required child has been found.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlReaderLoadingTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from bt_operate.
   */
  @NonNull
  public final BlThemeTextView operateButton;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * Filled from tv_loading_icon, yet typed as a ProgressBar, so the layout must declare a
   * ProgressBar under that id or the cast fails.
   */
  @NonNull
  public final ProgressBar loadingIcon;

  @NonNull
  public final BlThemeTextView tips;

  /**
   * Filled from tv_tips_retry_hint, which is checked last, so it is named in the exception only
   * when all five earlier ids passed.
   */
  @NonNull
  public final BlThemeTextView tipsRetryHint;

  public BlReaderLoadingTipBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeTextView operateButton, @NonNull LinearLayout loadingLayout,
      @NonNull ProgressBar loadingIcon, @NonNull BlThemeTextView tips,
      @NonNull BlThemeTextView tipsRetryHint) {
    this.rootView = rootView;
    this.operateButton = operateButton;
    this.loadingLayout = loadingLayout;
    this.loadingIcon = loadingIcon;
    this.tips = tips;
    this.tipsRetryHint = tipsRetryHint;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderLoadingTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderLoadingTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_reader_loading_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // The order bt_operate, ll_loading, tv_loading_icon, tv_loading_text, tv_tips,
    // tv_tips_retry_hint decides which id the exception reports when several are absent.
    missingId: {
      id = R.id.bt_operate;
      BlThemeTextView operateButton = (BlThemeTextView) c_2.q(id, root);
      if (operateButton == null) {
        break missingId;
      }

      id = R.id.ll_loading;
      LinearLayout loadingLayout = (LinearLayout) c_2.q(id, root);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.tv_loading_icon;
      ProgressBar loadingIcon = (ProgressBar) c_2.q(id, root);
      if (loadingIcon == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      BlThemeTextView tvLoadingText = (BlThemeTextView) c_2.q(id, root);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      BlThemeTextView tips = (BlThemeTextView) c_2.q(id, root);
      if (tips == null) {
        break missingId;
      }

      id = R.id.tv_tips_retry_hint;
      BlThemeTextView tipsRetryHint = (BlThemeTextView) c_2.q(id, root);
      if (tipsRetryHint == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so the layout file's top element must stay a
      // LinearLayout.
      return new BlReaderLoadingTipBinding((LinearLayout) root, operateButton, loadingLayout,
          loadingIcon, tips, tipsRetryHint);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
