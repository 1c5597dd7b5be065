/*
 * Wraps the start-drag hint layout, whose RelativeLayout root holds a broken-line view, a shadow
 * view and a tips text. The three-argument inflate optionally attaches the root, then checks the
 * three child IDs in order. If all three are present, the binding is built keeping only the root
 * and the shadow view. The first missing ID is reported by a NullPointerException.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.ui.reader.BlReaderBrokenLineView;

public final class BlReaderStartDragViewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as plain View, so any view class under this ID is accepted without a cast.
   */
  @NonNull
  public final View shadowView;

  public BlReaderStartDragViewBinding(@NonNull RelativeLayout rootView, @NonNull View shadowView) {
    this.rootView = rootView;
    this.shadowView = shadowView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderStartDragViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderStartDragViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; the addView below attaches, so attachToParent
    // true requires a non-null parent.
    View root = inflater.inflate(R.layout.bl_reader_start_drag_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is checked in layout order; the first missing ID is reported.
    int id;
    // A break from this block skips construction and leaves id set to the ID that failed.
    missingId: {
      // The broken-line view and the tips text must be present or inflate throws, yet the binding
      // stores neither.
      id = R.id.broken_line;
      BlReaderBrokenLineView brokenLine = (BlReaderBrokenLineView) c_2.q(id, root);
      if (brokenLine == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      // No cast here, unlike the other lookups, because the field type is View.
      View shadowView = c_2.q(id, root);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tv_tips;
      BlThemeTextView tvTips = (BlThemeTextView) c_2.q(id, root);
      if (tvTips == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout; another type fails
      // with ClassCastException.
      return new BlReaderStartDragViewBinding((RelativeLayout) root, shadowView);
    }
    // Converts the failing id into its package:type/entry name, e.g. a missing tv_tips gives a
    // message ending in id/tv_tips.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
