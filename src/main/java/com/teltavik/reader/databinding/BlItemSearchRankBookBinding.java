/*
 * Inflates the bl_item_search_rank_book layout into a ConstraintLayout root and exposes its cover,
 * shadow frame, description, name and rank index views. inflate checks five ids in order and casts
 * each non-null result to its field type. A null stops the chain, and the id of the failing step
 * becomes the exception message. The one-argument inflate delegates with no parent, so every path
 * passes through the three-argument form.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemSearchRankBookBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlBookCoverImageView bookCover;

  /**
   * Typed as a plain FrameLayout, the only container among the child fields.
   */
  @NonNull
  public final FrameLayout bookShadow;

  @NonNull
  public final BlThemeTextView bookDescription;

  @NonNull
  public final BlThemeTextView bookName;

  @NonNull
  public final TextView rankIndex;

  /**
   * Stores the views as given and checks nothing, so direct callers must pass the non-null views
   * the annotations require.
   */
  public BlItemSearchRankBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlBookCoverImageView bookCover, @NonNull FrameLayout bookShadow,
      @NonNull BlThemeTextView bookDescription, @NonNull BlThemeTextView bookName,
      @NonNull TextView rankIndex) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookShadow = bookShadow;
    this.bookDescription = bookDescription;
    this.bookName = bookName;
    this.rankIndex = rankIndex;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemSearchRankBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, the pairing that never reaches addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemSearchRankBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_item_search_rank_book, parent, false);
    // With a true flag and a null parent, addView is called on null and throws before any id is
    // checked.
    if (attachToParent) {
      parent.addView(root);
    }
    // id is declared outside the labeled block so the code after the block can still read the id
    // whose check failed.
    int id;
    missingId: {
      id = R.id.book_cover;
      BlBookCoverImageView bookCover = (BlBookCoverImageView) c_2.q(id, root);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.fl_book_shadow;
      FrameLayout bookShadow = (FrameLayout) c_2.q(id, root);
      if (bookShadow == null) {
        break missingId;
      }

      id = R.id.tv_rank_book_des;
      BlThemeTextView bookDescription = (BlThemeTextView) c_2.q(id, root);
      if (bookDescription == null) {
        break missingId;
      }

      id = R.id.tv_rank_book_name;
      BlThemeTextView bookName = (BlThemeTextView) c_2.q(id, root);
      if (bookName == null) {
        break missingId;
      }

      id = R.id.tv_rank_index;
      TextView rankIndex = (TextView) c_2.q(id, root);
      if (rankIndex == null) {
        break missingId;
      }

      // The root cast assumes the layout's top element is a ConstraintLayout. Otherwise a
      // ClassCastException is thrown after all five ids were found.
      return new BlItemSearchRankBookBinding((ConstraintLayout) root, bookCover, bookShadow,
          bookDescription, bookName, rankIndex);
    }
    // getResourceName turns the numeric id back into its resource name for the message. The
    // NullPointerException is thrown even though no null has been dereferenced.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
