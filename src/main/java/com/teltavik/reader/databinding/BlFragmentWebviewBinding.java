/*
 * Wraps the layout R.layout.bl_fragment_webview but keeps only its CoordinatorLayout root as a
 * field. inflate still requires two children, refreshLayout as a SmartRefreshLayout and webview as
 * a BlMTWebView, and throws a NullPointerException naming whichever is missing first. Once both
 * are present it builds the binding from the root alone, so those two views are reachable only
 * through getRoot.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlMTWebView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BlFragmentWebviewBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  public BlFragmentWebviewBinding(@NonNull CoordinatorLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentWebviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_fragment_webview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      // Both results live only in locals for this null check; a view of the wrong type still fails
      // at the cast with ClassCastException.
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) c_2.q(id, root);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.webview;
      BlMTWebView webview = (BlMTWebView) c_2.q(id, root);
      if (webview == null) {
        break missingId;
      }

      return new BlFragmentWebviewBinding((CoordinatorLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
