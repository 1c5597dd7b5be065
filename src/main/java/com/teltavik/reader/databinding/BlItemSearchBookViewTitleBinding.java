/*
 * Inflates R.layout.bl_item_search_book_view_title and binds its single title text view. The short
 * inflate forwards with no parent and no attach, and the full form inflates, optionally attaches,
 * then fails if content_title is missing.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemSearchBookViewTitleBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeTextView contentTitle;

  public BlItemSearchBookViewTitleBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeTextView contentTitle) {
    this.rootView = rootView;
    this.contentTitle = contentTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemSearchBookViewTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the null parent is never dereferenced.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemSearchBookViewTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes layout params only; attaching is done separately below.
    View root = inflater.inflate(R.layout.bl_item_search_book_view_title, parent, false);
    // Needs a non-null parent when true; the root is attached before the one check runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.content_title;
      BlThemeTextView contentTitle = (BlThemeTextView) c_2.q(R.id.content_title, root);
      if (contentTitle == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // BlThemeLinearLayout.
      return new BlItemSearchBookViewTitleBinding((BlThemeLinearLayout) root, contentTitle);
    }
    // With only one lookup, the message can only name package:id/content_title.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
