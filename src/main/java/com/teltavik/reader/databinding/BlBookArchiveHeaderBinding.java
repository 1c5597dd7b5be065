/*
 * Binds bl_book_archive_header, a themed linear layout that holds a tag name text and a more icon.
 * inflate only builds the tree, may attach it, and then defers to bind, so a tree inflated
 * elsewhere gets the same checks. bind requires both br_tag_more and br_tag_name and keeps the
 * name view as tagName.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlBookArchiveHeaderBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeTextView tagName;

  public BlBookArchiveHeaderBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeTextView tagName) {
    this.rootView = rootView;
    this.tagName = tagName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlBookArchiveHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlBookArchiveHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching gives the root layout parameters based on parent. When
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.bl_book_archive_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlBookArchiveHeaderBinding bind(@NonNull View rootView) {
    int id;
    // br_tag_more is checked before br_tag_name, so when both are missing the message names
    // br_tag_more.
    missingId: {
      id = R.id.br_tag_more;
      BlThemeImageView brTagMore = (BlThemeImageView) c_2.q(R.id.br_tag_more, rootView);
      if (brTagMore == null) {
        break missingId;
      }

      id = R.id.br_tag_name;
      BlThemeTextView tagName = (BlThemeTextView) c_2.q(R.id.br_tag_name, rootView);
      if (tagName == null) {
        break missingId;
      }

      // The view passed to bind must itself be a BlThemeLinearLayout, or this cast throws
      // ClassCastException.
      return new BlBookArchiveHeaderBinding((BlThemeLinearLayout) rootView, tagName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
