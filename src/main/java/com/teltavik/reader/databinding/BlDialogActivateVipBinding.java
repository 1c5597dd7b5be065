/*
 * Inflates the activate-VIP dialog layout and binds its themed root together with the FrameLayout
 * under fragment_container. inflate optionally attaches the root, then checks fragment_container,
 * iv_top_line, timing_window_close and tv_title in that order. It builds the binding only when
 * every check passes. The first id not found is named in a NullPointerException, so callers never
 * receive a binding with missing required views.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlDialogActivateVipBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  public BlDialogActivateVipBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogActivateVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogActivateVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false means the inflater does not attach; parent gives layout params only, and
    // attachToParent true needs a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.bl_dialog_activate_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up the required child views; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) c_2.q(id, root);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.iv_top_line;
      BlThemeImageView pIvTopLine = (BlThemeImageView) c_2.q(id, root);
      if (pIvTopLine == null) {
        break missingId;
      }

      id = R.id.timing_window_close;
      BlThemeImageView closeButton = (BlThemeImageView) c_2.q(id, root);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(id, root);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to BlThemeLinearLayout only after all four ids are found, so a root of
      // another type fails with ClassCastException.
      return new BlDialogActivateVipBinding((BlThemeLinearLayout) root, fragmentContainer);
    }
    // id holds the failing step. For example, if fragment_container and iv_top_line are found but
    // timing_window_close is not, the message names timing_window_close, and tv_title is not
    // checked.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
