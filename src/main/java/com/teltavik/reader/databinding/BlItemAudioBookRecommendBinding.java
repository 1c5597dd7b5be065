/*
 * Binds the bl_item_audio_book_recommend layout, holding final references to its LinearLayout
 * root, a BlBookCoverImageView and two text views. The three-argument inflate does all the work:
 * it inflates the layout, confirms each required child in the order cover, category, name, and
 * then constructs the binding. The one-argument form only delegates with no parent and no
 * attaching.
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
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemAudioBookRecommendBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView bookCover;

  @NonNull
  public final BlThemeTextView bookCategory;

  @NonNull
  public final BlThemeTextView bookName;

  public BlItemAudioBookRecommendBinding(@NonNull LinearLayout rootView,
      @NonNull BlBookCoverImageView bookCover, @NonNull BlThemeTextView bookCategory,
      @NonNull BlThemeTextView bookName) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookCategory = bookCategory;
    this.bookName = bookName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemAudioBookRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemAudioBookRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only lends its layout parameters; attaching is left to the explicit addView,
    // so the flag alone decides it.
    View root = inflater.inflate(R.layout.bl_item_audio_book_recommend, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    // Looks up each required child view; the first missing one leaves the block with its id set.
    int id;
    missingId: {
      id = R.id.iv_book_cover;
      BlBookCoverImageView bookCover = (BlBookCoverImageView) c_2.q(id, root);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.tv_book_category;
      BlThemeTextView bookCategory = (BlThemeTextView) c_2.q(id, root);
      if (bookCategory == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      BlThemeTextView bookName = (BlThemeTextView) c_2.q(id, root);
      if (bookName == null) {
        break missingId;
      }

      // The root cast expects a LinearLayout or a subclass at the top of the layout; otherwise
      // ClassCastException is thrown before any binding exists.
      return new BlItemAudioBookRecommendBinding((LinearLayout) root, bookCover, bookCategory,
          bookName);
    }
    // id still holds the value from the step that broke out, so the message names exactly the
    // first view not found.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
