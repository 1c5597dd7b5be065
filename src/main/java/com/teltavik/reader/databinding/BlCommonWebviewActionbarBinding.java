/*
 * Binds the web-view action bar layout and exposes its LinearLayout root, a close icon and a title
 * text view. inflate inflates and optionally attaches, then delegates to bind. bind requires the
 * close and title ids in that order and returns a binding only when both are found; otherwise it
 * throws a NullPointerException that names the id that failed. Because bind is public, a view
 * inflated elsewhere can be wrapped the same way, provided its root is a LinearLayout.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlCommonWebviewActionbarBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlThemeImageView closeButton;

  @NonNull
  public final BlThemeTextView titleView;

  public BlCommonWebviewActionbarBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeImageView closeButton, @NonNull BlThemeTextView titleView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlCommonWebviewActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlCommonWebviewActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false leaves attaching to the next line, so parent serves only for layout params; when
    // attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.bl_common_webview_actionbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlCommonWebviewActionbarBinding bind(@NonNull View rootView) {
    // Look up the required child views; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.actionbar_webview_close;
      BlThemeImageView closeButton = (BlThemeImageView) c_2.q(id, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.actionbar_webview_title;
      BlThemeTextView titleView = (BlThemeTextView) c_2.q(id, rootView);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type fails here with
      // ClassCastException, after both ids have passed their checks.
      return new BlCommonWebviewActionbarBinding((LinearLayout) rootView, closeButton, titleView);
    }
    // id is still set to the failing lookup. For example, if actionbar_webview_close is found but
    // actionbar_webview_title is not, the message names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
