/*
 * Builds the typed view holder for the bl_activity_webview layout. It pairs a SmartRefreshLayout
 * with a BlMTWebView under a BlThemeLinearLayout root. inflate creates the tree, and bind checks
 * both children before construction. A missing child raises NullPointerException with its resource
 * name.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlMTWebView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BlActivityWebviewBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BlMTWebView webview;

  public BlActivityWebviewBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull BlMTWebView webview) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.webview = webview;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached; with attachToParent true, parent must be non-null or the addView
    // below throws.
    View root = inflater.inflate(R.layout.bl_activity_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  private static BlActivityWebviewBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    // refreshLayout is checked first, so if both children are absent the error names
    // refreshLayout.
    missingId: {
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) c_2.q(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      BlMTWebView webview = (BlMTWebView) c_2.q(id, rootView);
      if (webview == null) {
        break missingId;
      }

      // The cast requires the layout root to be a BlThemeLinearLayout, otherwise
      // ClassCastException.
      return new BlActivityWebviewBinding((BlThemeLinearLayout) rootView, refreshLayout, webview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
