/*
 * Inflates one grid book item and collects its root LinearLayout plus five required children into
 * final fields. The public fields are the only way callers reach these views. The three-argument
 * inflate is the single path: it inflates against parent, attaches if asked, then checks the ids
 * in a fixed order. It returns the binding only when every c_2.q result is non-null, and throws at
 * the first id that fails.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlReaderItemGridBookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView bookCover;

  /**
   * Filled from bs_book_score, and unlike the name and category fields it is typed as a plain
   * TextView rather than BlThemeTextView.
   */
  @NonNull
  public final TextView bookScore;

  @NonNull
  public final BlThemeTextView gridBookCategory;

  @NonNull
  public final BlThemeTextView gridBookName;

  @NonNull
  public final FrameLayout bookShadow;

  public BlReaderItemGridBookBinding(@NonNull LinearLayout rootView,
      @NonNull BlBookCoverImageView bookCover, @NonNull TextView bookScore,
      @NonNull BlThemeTextView gridBookCategory, @NonNull BlThemeTextView gridBookName,
      @NonNull FrameLayout bookShadow) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookScore = bookScore;
    this.gridBookCategory = gridBookCategory;
    this.gridBookName = gridBookName;
    this.bookShadow = bookShadow;
  }

  @NonNull
  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderItemGridBookBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no layout params are taken from a parent and nothing is attached, so the
    // caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderItemGridBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_reader_item_grid_book, parent, false);
    // attachToParent true with a null parent throws NullPointerException here. Because this runs
    // before the id checks, a later missing-view exception leaves root already added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Checks run cover, score, category, name, shadow, and the first null ends them. For example,
    // with bs_grid_book_category absent, id is left as that id and the two later ids are never
    // tried.
    missingId: {
      id = R.id.book_cover;
      BlBookCoverImageView bookCover = (BlBookCoverImageView) c_2.q(id, root);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.bs_book_score;
      TextView bookScore = (TextView) c_2.q(id, root);
      if (bookScore == null) {
        break missingId;
      }

      id = R.id.bs_grid_book_category;
      BlThemeTextView gridBookCategory = (BlThemeTextView) c_2.q(id, root);
      if (gridBookCategory == null) {
        break missingId;
      }

      id = R.id.bs_grid_book_name;
      BlThemeTextView gridBookName = (BlThemeTextView) c_2.q(id, root);
      if (gridBookName == null) {
        break missingId;
      }

      id = R.id.fl_book_shadow;
      FrameLayout bookShadow = (FrameLayout) c_2.q(id, root);
      if (bookShadow == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a LinearLayout, or a ClassCastException is
      // thrown after all five children were found.
      return new BlReaderItemGridBookBinding((LinearLayout) root, bookCover, bookScore,
          gridBookCategory, gridBookName, bookShadow);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
