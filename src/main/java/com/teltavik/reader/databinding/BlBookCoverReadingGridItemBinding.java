/*
 * Binds bl_book_cover_reading_grid_item, a RelativeLayout root with a book cover, a grid item
 * wrapper, a cover container, and the book's name, author and score texts. inflate may attach the
 * root, then checks six ids in order. It returns a binding with five named children, or throws
 * naming the first id whose lookup gave null.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

/**
 * Some field names differ from their ids: cover comes from book_cover and gridItemView from
 * grid_item_view. Searching the layout by field name will not find these ids.
 */
public final class BlBookCoverReadingGridItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlBookCoverImageView cover;

  @NonNull
  public final BlThemeLinearLayout gridItemView;

  @NonNull
  public final BlThemeTextView rdBookAuthorName;

  @NonNull
  public final BlThemeTextView rdBookName;

  @NonNull
  public final TextView rdBookScore;

  public BlBookCoverReadingGridItemBinding(@NonNull RelativeLayout rootView,
      @NonNull BlBookCoverImageView cover, @NonNull BlThemeLinearLayout gridItemView,
      @NonNull BlThemeTextView rdBookAuthorName, @NonNull BlThemeTextView rdBookName,
      @NonNull TextView rdBookScore) {
    this.rootView = rootView;
    this.cover = cover;
    this.gridItemView = gridItemView;
    this.rdBookAuthorName = rdBookAuthorName;
    this.rdBookName = rdBookName;
    this.rdBookScore = rdBookScore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlBookCoverReadingGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlBookCoverReadingGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching gives the root layout parameters based on parent. When
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.bl_book_cover_reading_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id is set before each lookup and read only after a break. For example, if book_cover and
    // grid_item_view resolve but grid_view_cover does not, the message names grid_view_cover and
    // no binding is built.
    missingId: {
      id = R.id.book_cover;
      BlBookCoverImageView cover = (BlBookCoverImageView) c_2.q(R.id.book_cover, root);
      if (cover == null) {
        break missingId;
      }

      id = R.id.grid_item_view;
      BlThemeLinearLayout gridItemView = (BlThemeLinearLayout) c_2.q(R.id.grid_item_view, root);
      if (gridItemView == null) {
        break missingId;
      }

      // grid_view_cover must be present and be a RelativeLayout for inflation to succeed.
      id = R.id.grid_view_cover;
      RelativeLayout gridViewCover = (RelativeLayout) c_2.q(R.id.grid_view_cover, root);
      if (gridViewCover == null) {
        break missingId;
      }

      id = R.id.rd_book_author_name;
      BlThemeTextView rdBookAuthorName = (BlThemeTextView) c_2.q(R.id.rd_book_author_name, root);
      if (rdBookAuthorName == null) {
        break missingId;
      }

      id = R.id.rd_book_name;
      BlThemeTextView rdBookName = (BlThemeTextView) c_2.q(R.id.rd_book_name, root);
      if (rdBookName == null) {
        break missingId;
      }

      id = R.id.rd_book_score;
      TextView rdBookScore = (TextView) c_2.q(R.id.rd_book_score, root);
      if (rdBookScore == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a RelativeLayout; otherwise it
      // throws ClassCastException.
      return new BlBookCoverReadingGridItemBinding((RelativeLayout) root, cover, gridItemView,
          rdBookAuthorName, rdBookName, rdBookScore);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
