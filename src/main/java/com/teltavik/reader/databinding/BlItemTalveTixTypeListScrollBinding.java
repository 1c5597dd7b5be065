/*
 * Binds a single-book row for a scrolling list. inflate builds bl_item_book_mall_type_list_scroll
 * and requires the cover, author, name, score and short-content views by ID, in that order. It
 * returns them with the root cast to a theme linear layout. Failure at any lookup stops the
 * sequence, and inflate throws a NullPointerException whose message holds the resource name of
 * that ID.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemTalveTixTypeListScrollBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView bookCover;

  @NonNull
  public final BlThemeTextView tvBookAuthorName;

  @NonNull
  public final BlThemeTextView tvBookName;

  /**
   * Typed as a plain TextView rather than a theme text view like the other texts, so the lookup
   * casts to TextView.
   */
  @NonNull
  public final TextView tvBookScore;

  @NonNull
  public final BlThemeTextView tvBookShortContent;

  public BlItemTalveTixTypeListScrollBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlBookCoverImageView bookCover, @NonNull BlThemeTextView tvBookAuthorName,
      @NonNull BlThemeTextView tvBookName, @NonNull TextView tvBookScore,
      @NonNull BlThemeTextView tvBookShortContent) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.tvBookAuthorName = tvBookAuthorName;
    this.tvBookName = tvBookName;
    this.tvBookScore = tvBookScore;
    this.tvBookShortContent = tvBookShortContent;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemTalveTixTypeListScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemTalveTixTypeListScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. Attaching is done by addView below,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_item_book_mall_type_list_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Tracks the ID under lookup; after a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.book_cover;
      BlBookCoverImageView bookCover = (BlBookCoverImageView) c_2.q(id, root);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.tv_book_author_name;
      BlThemeTextView tvBookAuthorName = (BlThemeTextView) c_2.q(id, root);
      if (tvBookAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      BlThemeTextView tvBookName = (BlThemeTextView) c_2.q(id, root);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_score;
      TextView tvBookScore = (TextView) c_2.q(id, root);
      if (tvBookScore == null) {
        break missingId;
      }

      id = R.id.tv_book_short_content;
      BlThemeTextView tvBookShortContent = (BlThemeTextView) c_2.q(id, root);
      if (tvBookShortContent == null) {
        break missingId;
      }

      // The root cast happens last, after all five children were found. A root of another type
      // fails with a ClassCastException rather than the missing-ID error.
      return new BlItemTalveTixTypeListScrollBinding((BlThemeLinearLayout) root, bookCover,
          tvBookAuthorName, tvBookName, tvBookScore, tvBookShortContent);
    }
    // For example, a layout without tv_book_score breaks at that lookup, and the message names
    // that resource.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
