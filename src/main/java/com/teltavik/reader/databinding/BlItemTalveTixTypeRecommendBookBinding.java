/*
 * Turns the recommend-book item layout into a holder of its cover, name, author, score and
 * short-content views. Callers get an instance through inflate, which builds the view tree,
 * optionally adds it to a parent, and then checks each child by id in a fixed order. A null result
 * for any id ends in a NullPointerException, so a returned binding always has every field set.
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

public final class BlItemTalveTixTypeRecommendBookBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView bookCover;

  /**
   * Holds the same object as rootView, because inflate casts the inflated root once and passes it
   * for both constructor arguments.
   */
  @NonNull
  public final BlThemeLinearLayout contentLayout;

  @NonNull
  public final BlThemeTextView tvBookAuthorName;

  @NonNull
  public final BlThemeTextView tvBookName;

  @NonNull
  public final TextView tvBookScore;

  @NonNull
  public final BlThemeTextView tvBookShortContent;

  public BlItemTalveTixTypeRecommendBookBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlBookCoverImageView bookCover, @NonNull BlThemeLinearLayout contentLayout,
      @NonNull BlThemeTextView tvBookAuthorName, @NonNull BlThemeTextView tvBookName,
      @NonNull TextView tvBookScore, @NonNull BlThemeTextView tvBookShortContent) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.contentLayout = contentLayout;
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
  public static BlItemTalveTixTypeRecommendBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemTalveTixTypeRecommendBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, and attaching is done by the addView call below instead.
    // That call runs before any child check, so a parent can already hold the view when inflate
    // then throws. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_item_book_mall_type_recommend_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.book_cover;
      BlBookCoverImageView bookCover = (BlBookCoverImageView) c_2.q(id, root);
      if (bookCover == null) {
        break missingId;
      }

      // The root needs no id check, so it can never cause the missing-view error. The cast throws
      // ClassCastException if the layout root is of another type.
      BlThemeLinearLayout contentLayout = (BlThemeLinearLayout) root;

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

      return new BlItemTalveTixTypeRecommendBookBinding(contentLayout, bookCover,
          contentLayout, tvBookAuthorName, tvBookName, tvBookScore, tvBookShortContent);
    }
    // id still holds the value set just before the failed check. For example, if the author view
    // was found but the name view was not, id is R.id.tv_book_name and the message names that
    // view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
