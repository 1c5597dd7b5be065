/*
 * Binds the staggered book-mall item layout: a cover area, book text views, a rank block with left
 * and right images, a rank name, a ranking text and a more icon. inflate builds the tree and
 * optionally attaches it. It then checks twelve child ids one after another, each result being
 * cast to its declared widget type. The constructor receives them in that same order, after the
 * root. Any null result aborts with a NullPointerException naming the id, so a returned binding
 * never has an unset field.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemTalveTixTypeStaggeredBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView bookCover;

  /**
   * The container for the rank views below. It is a separate child, distinct from the root, and is
   * located by R.id.book_rank_view.
   */
  @NonNull
  public final BlThemeLinearLayout bookRankView;

  @NonNull
  public final BlThemeTextView tvBookAuthorName;

  /**
   * Typed as a RelativeLayout, not a text view, and the cast in inflate depends on the layout
   * declaring it so.
   */
  @NonNull
  public final RelativeLayout tvBookCoverView;

  @NonNull
  public final BlThemeTextView tvBookName;

  @NonNull
  public final TextView tvBookScore;

  @NonNull
  public final BlThemeTextView tvBookShortContent;

  /**
   * An AppCompatImageView, like tvRankLeft and tvRankRight, while tvRankName and tvRanking are
   * plain TextViews.
   */
  @NonNull
  public final AppCompatImageView tvMore;

  @NonNull
  public final AppCompatImageView tvRankLeft;

  @NonNull
  public final TextView tvRankName;

  @NonNull
  public final AppCompatImageView tvRankRight;

  @NonNull
  public final TextView tvRanking;

  /**
   * Arguments follow the same order as the checks in inflate. Because many parameters share a
   * type, swapping two of them still compiles and silently binds the wrong view.
   */
  public BlItemTalveTixTypeStaggeredBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlBookCoverImageView bookCover, @NonNull BlThemeLinearLayout bookRankView,
      @NonNull BlThemeTextView tvBookAuthorName, @NonNull RelativeLayout tvBookCoverView,
      @NonNull BlThemeTextView tvBookName, @NonNull TextView tvBookScore,
      @NonNull BlThemeTextView tvBookShortContent, @NonNull AppCompatImageView tvMore,
      @NonNull AppCompatImageView tvRankLeft, @NonNull TextView tvRankName,
      @NonNull AppCompatImageView tvRankRight, @NonNull TextView tvRanking) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.bookRankView = bookRankView;
    this.tvBookAuthorName = tvBookAuthorName;
    this.tvBookCoverView = tvBookCoverView;
    this.tvBookName = tvBookName;
    this.tvBookScore = tvBookScore;
    this.tvBookShortContent = tvBookShortContent;
    this.tvMore = tvMore;
    this.tvRankLeft = tvRankLeft;
    this.tvRankName = tvRankName;
    this.tvRankRight = tvRankRight;
    this.tvRanking = tvRanking;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemTalveTixTypeStaggeredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemTalveTixTypeStaggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflated root is never attached during inflation. When attachToParent is true it is
    // added to the parent right after, before any child check. If a later check fails, the parent
    // therefore still contains the view.
    View root = inflater.inflate(R.layout.bl_item_book_mall_type_staggered, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    // The ids are checked in alphabetical order of their resource names. When several views are
    // missing, only the first is reported. For example, if both tv_more and tv_ranking are absent,
    // the error names tv_more.
    missingId: {
      id = R.id.book_cover;
      BlBookCoverImageView bookCover = (BlBookCoverImageView) c_2.q(id, root);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_rank_view;
      BlThemeLinearLayout bookRankView = (BlThemeLinearLayout) c_2.q(id, root);
      if (bookRankView == null) {
        break missingId;
      }

      id = R.id.tv_book_author_name;
      BlThemeTextView tvBookAuthorName = (BlThemeTextView) c_2.q(id, root);
      if (tvBookAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_book_cover_view;
      RelativeLayout tvBookCoverView = (RelativeLayout) c_2.q(id, root);
      if (tvBookCoverView == null) {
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

      id = R.id.tv_more;
      AppCompatImageView tvMore = (AppCompatImageView) c_2.q(id, root);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_rank_left;
      AppCompatImageView tvRankLeft = (AppCompatImageView) c_2.q(id, root);
      if (tvRankLeft == null) {
        break missingId;
      }

      id = R.id.tv_rank_name;
      TextView tvRankName = (TextView) c_2.q(id, root);
      if (tvRankName == null) {
        break missingId;
      }

      id = R.id.tv_rank_right;
      AppCompatImageView tvRankRight = (AppCompatImageView) c_2.q(id, root);
      if (tvRankRight == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = (TextView) c_2.q(id, root);
      if (tvRanking == null) {
        break missingId;
      }

      // Reached only when all twelve checks passed. The root is cast to BlThemeLinearLayout here,
      // so a differently typed layout root throws ClassCastException instead of the missing-view
      // error.
      return new BlItemTalveTixTypeStaggeredBinding((BlThemeLinearLayout) root, bookCover,
          bookRankView, tvBookAuthorName, tvBookCoverView, tvBookName, tvBookScore,
          tvBookShortContent, tvMore, tvRankLeft, tvRankName, tvRankRight, tvRanking);
    }
    // getResourceName turns the failing id into its full resource name for the message, for
    // example the name for R.id.tv_rank_right if only that view was absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
