/*
 * Inflates the bl_item_search_hot_rank_view layout and holds typed references to its root and four
 * child views. The three-argument inflate inflates without attaching, adds the root to the parent
 * only on request, then checks each required id in a fixed order. The first null result stops the
 * sequence, and its id is reported by resource name in a NullPointerException. All fields are
 * final and set once by the constructor, so a binding always refers to one inflated tree.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemSearchHotRankViewBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView bookCover;

  @NonNull
  public final BlThemeTextView bookCategory;

  @NonNull
  public final BlThemeTextView bookName;

  /**
   * Holds the rank number's view, typed as a plain TextView unlike the themed text views beside
   * it.
   */
  @NonNull
  public final TextView rankIndex;

  public BlItemSearchHotRankViewBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlBookCoverImageView bookCover, @NonNull BlThemeTextView bookCategory,
      @NonNull BlThemeTextView bookName, @NonNull TextView rankIndex) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookCategory = bookCategory;
    this.bookName = bookName;
    this.rankIndex = rankIndex;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returns the stored root, widened to View to satisfy ViewBinding.
    return rootView;
  }

  @NonNull
  public static BlItemSearchHotRankViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemSearchHotRankViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from the
    // parent without adding the view. Attaching is done separately on the next lines and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_item_search_hot_rank_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.book_cover;
      BlBookCoverImageView bookCover = (BlBookCoverImageView) c_2.q(id, root);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.bs_rank_book_category;
      BlThemeTextView bookCategory = (BlThemeTextView) c_2.q(id, root);
      if (bookCategory == null) {
        break missingId;
      }

      id = R.id.bs_rank_book_name;
      BlThemeTextView bookName = (BlThemeTextView) c_2.q(id, root);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.bs_rank_index;
      TextView rankIndex = (TextView) c_2.q(id, root);
      if (rankIndex == null) {
        break missingId;
      }

      id = R.id.csl_book;
      // The csl_book view must be present for the binding to be built, though no field keeps it.
      ConstraintLayout cslBook = (ConstraintLayout) c_2.q(id, root);
      if (cslBook == null) {
        break missingId;
      }

      return new BlItemSearchHotRankViewBinding((BlThemeLinearLayout) root, bookCover,
          bookCategory, bookName, rankIndex);
    }
    // id still holds the last value assigned before the break, so the message names the first
    // missing view. For example, a null at bs_rank_book_name reports that id's resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
