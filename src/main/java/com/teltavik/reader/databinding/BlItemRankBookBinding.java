/*
 * Inflates the ranking book row and exposes its cover, category, name and rank index views.
 * inflate inflates detached, optionally attaches, then checks five children in order. The fifth,
 * csl_book, is required to exist but is not stored in the binding. The first missing child raises
 * a NullPointerException naming it; otherwise the BlThemeLinearLayout root and four views are
 * passed to the constructor.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemRankBookBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView coverImage;

  @NonNull
  public final BlThemeTextView categoryText;

  @NonNull
  public final BlThemeTextView indexText;

  @NonNull
  public final BlThemeTextView nameText;

  /**
   * The parameter order is cover, category, name, index, while the fields are assigned in a
   * different order. Because the three text parameters share a type, only this order maps each
   * view to the right field.
   */
  public BlItemRankBookBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlBookCoverImageView coverImage, @NonNull BlThemeTextView categoryText,
      @NonNull BlThemeTextView nameText, @NonNull BlThemeTextView indexText) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.categoryText = categoryText;
    this.indexText = indexText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemRankBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemRankBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the row's own root instead of the parent.
    View root = inflater.inflate(R.layout.bl_item_rank_book, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.book_cover;
      BlBookCoverImageView coverImage = (BlBookCoverImageView) c_2.q(R.id.book_cover, root);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.bs_rank_book_category;
      BlThemeTextView categoryText = (BlThemeTextView) c_2.q(R.id.bs_rank_book_category, root);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.bs_rank_book_name;
      BlThemeTextView nameText = (BlThemeTextView) c_2.q(R.id.bs_rank_book_name, root);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.bs_rank_index;
      BlThemeTextView indexText = (BlThemeTextView) c_2.q(R.id.bs_rank_index, root);
      if (indexText == null) {
        break missingId;
      }

      // csl_book is checked last. A layout lacking only this container still fails even though
      // every stored view was found.
      id = R.id.csl_book;
      ConstraintLayout cslBook = (ConstraintLayout) c_2.q(R.id.csl_book, root);
      if (cslBook == null) {
        break missingId;
      }

      return new BlItemRankBookBinding((BlThemeLinearLayout) root, coverImage, categoryText,
          nameText, indexText);
    }
    // id holds the last assigned lookup; for example, it is R.id.bs_rank_index when cover,
    // category and name were found but the index was not.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
