/*
 * Wraps the views of the bl_item_category_tag_book layout so a category book item exposes its
 * cover, category, name and score as typed fields under a ConstraintLayout root. The
 * three-argument inflate inflates without attaching and optionally adds the root to the parent. It
 * then checks four children in order, and either builds the binding or throws naming the first ID
 * whose check failed.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemCategoryTagBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlBookCoverImageView bookCover;

  @NonNull
  public final BlThemeTextView category;

  @NonNull
  public final BlThemeTextView bookName;

  @NonNull
  public final TextView score;

  /**
   * category and bookName share a type, so swapping those two arguments would compile but bind the
   * wrong views.
   */
  public BlItemCategoryTagBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlBookCoverImageView bookCover, @NonNull BlThemeTextView category,
      @NonNull BlThemeTextView bookName, @NonNull TextView score) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.category = category;
    this.bookName = bookName;
    this.score = score;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemCategoryTagBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is left detached and gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemCategoryTagBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.bl_item_category_tag_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The checks run iv_book_cover, tv_book_category, tv_book_name, tv_book_score. For example, a
    // null for tv_book_category leaves id at that ID, and the two later names are not checked.
    missingId: {
      id = R.id.iv_book_cover;
      BlBookCoverImageView bookCover = (BlBookCoverImageView) c_2.q(R.id.iv_book_cover, root);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.tv_book_category;
      BlThemeTextView category = (BlThemeTextView) c_2.q(R.id.tv_book_category, root);
      if (category == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      BlThemeTextView bookName = (BlThemeTextView) c_2.q(R.id.tv_book_name, root);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.tv_book_score;
      TextView score = (TextView) c_2.q(R.id.tv_book_score, root);
      if (score == null) {
        break missingId;
      }

      // This line is reached only after all four checks pass. The cast requires the layout's top
      // element to be a ConstraintLayout.
      return new BlItemCategoryTagBookBinding((ConstraintLayout) root, bookCover, category,
          bookName, score);
    }
    // id names the check that failed, and getResourceName turns it into a readable name for the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
