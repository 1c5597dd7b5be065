/*
 * Binds one cover-choice item: a LinearLayout root holding a book cover image and a selection
 * marker image. inflate inflates the item and attaches it if asked, then passes the root to bind.
 * bind checks iv_cover first and then iv_cover_selection, and builds the binding only when both
 * are found. Otherwise it throws a NullPointerException that names the first id not found. bind is
 * public, so views that already exist can be wrapped without inflating again.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;

public final class BlCoverSwitchItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView coverImage;

  @NonNull
  public final AppCompatImageView selectionImage;

  public BlCoverSwitchItemBinding(@NonNull LinearLayout rootView,
      @NonNull BlBookCoverImageView coverImage, @NonNull AppCompatImageView selectionImage) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.selectionImage = selectionImage;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlCoverSwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlCoverSwitchItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false defers attaching to addView on the next line, so parent contributes only layout params
    // here; attachToParent true needs parent non-null.
    View root = inflater.inflate(R.layout.bl_cover_switch_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlCoverSwitchItemBinding bind(@NonNull View rootView) {
    // Look up the required child views; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.iv_cover;
      BlBookCoverImageView coverImage = (BlBookCoverImageView) c_2.q(id, rootView);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.iv_cover_selection;
      AppCompatImageView selectionImage = (AppCompatImageView) c_2.q(id, rootView);
      if (selectionImage == null) {
        break missingId;
      }

      // The root must be a LinearLayout; it is cast only after both child ids are found, so a
      // wrong root type shows up as ClassCastException.
      return new BlCoverSwitchItemBinding((LinearLayout) rootView, coverImage, selectionImage);
    }
    // id names the step that broke. For example, a layout with iv_cover but without
    // iv_cover_selection produces a message that names iv_cover_selection.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
