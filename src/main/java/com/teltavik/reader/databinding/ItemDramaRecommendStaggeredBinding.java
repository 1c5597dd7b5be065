/*
 * Wraps the item_drama_recommend_staggered layout, whose root is a LinearLayout, in a binding with
 * one final field per child view. inflate creates the tree and can attach it to a parent. It then
 * resolves twelve ids in a fixed order through c_2.q. The first null result aborts the lookups and
 * produces an exception naming that id; otherwise all views go to the constructor, and getRoot
 * returns the root for the caller to place.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;

/**
 * One instance corresponds to one inflated item tree; the fields are final and stored as given, so
 * reusing the binding means reusing those exact views.
 */
public final class ItemDramaRecommendStaggeredBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView bookCover;

  @NonNull
  public final LinearLayout bookRankView;

  @NonNull
  public final TextView tvBookAuthorName;

  @NonNull
  public final RelativeLayout tvBookCoverView;

  @NonNull
  public final TextView tvBookName;

  @NonNull
  public final TextView tvBookScore;

  @NonNull
  public final TextView tvBookShortContent;

  @NonNull
  public final BlThemeImageView tvMore;

  @NonNull
  public final BlThemeImageView tvRankLeft;

  @NonNull
  public final TextView tvRankName;

  @NonNull
  public final BlThemeImageView tvRankRight;

  @NonNull
  public final TextView tvRanking;

  /**
   * Plain assignment of all thirteen arguments in declaration order; no validation happens here,
   * so the non-null guarantee comes from the checks in inflate.
   */
  public ItemDramaRecommendStaggeredBinding(@NonNull LinearLayout rootView,
      @NonNull BlBookCoverImageView bookCover, @NonNull LinearLayout bookRankView,
      @NonNull TextView tvBookAuthorName, @NonNull RelativeLayout tvBookCoverView,
      @NonNull TextView tvBookName, @NonNull TextView tvBookScore,
      @NonNull TextView tvBookShortContent, @NonNull BlThemeImageView tvMore,
      @NonNull BlThemeImageView tvRankLeft, @NonNull TextView tvRankName,
      @NonNull BlThemeImageView tvRankRight, @NonNull TextView tvRanking) {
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
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; the caller is responsible for adding getRoot() to a
   * container.
   */
  @NonNull
  public static ItemDramaRecommendStaggeredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDramaRecommendStaggeredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only for layout params, with attachment done explicitly
    // below so it can be skipped; attachToParent true needs a non-null parent or addView throws
    // NullPointerException.
    View rootView = inflater.inflate(R.layout.item_drama_recommend_staggered, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Any null lookup breaks out with id naming that view; only the final return leaves the block
    // normally, so the code after it runs solely on failure.
    missingId: {
      id = R.id.book_cover;
      // A cast of a null result stays null, so the check after each cast still catches a missing
      // view; a view of another class fails the cast with ClassCastException instead.
      BlBookCoverImageView bookCover = (BlBookCoverImageView) c_2.q(id, rootView);
      if (bookCover == null) {
        break missingId;
      }

      id = R.id.book_rank_view;
      LinearLayout bookRankView = (LinearLayout) c_2.q(id, rootView);
      if (bookRankView == null) {
        break missingId;
      }

      id = R.id.tv_book_author_name;
      TextView tvBookAuthorName = (TextView) c_2.q(id, rootView);
      if (tvBookAuthorName == null) {
        break missingId;
      }

      id = R.id.tv_book_cover_view;
      RelativeLayout tvBookCoverView = (RelativeLayout) c_2.q(id, rootView);
      if (tvBookCoverView == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      TextView tvBookName = (TextView) c_2.q(id, rootView);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_score;
      TextView tvBookScore = (TextView) c_2.q(id, rootView);
      if (tvBookScore == null) {
        break missingId;
      }

      id = R.id.tv_book_short_content;
      TextView tvBookShortContent = (TextView) c_2.q(id, rootView);
      if (tvBookShortContent == null) {
        break missingId;
      }

      id = R.id.tv_more;
      BlThemeImageView tvMore = (BlThemeImageView) c_2.q(id, rootView);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_rank_left;
      BlThemeImageView tvRankLeft = (BlThemeImageView) c_2.q(id, rootView);
      if (tvRankLeft == null) {
        break missingId;
      }

      id = R.id.tv_rank_name;
      TextView tvRankName = (TextView) c_2.q(id, rootView);
      if (tvRankName == null) {
        break missingId;
      }

      id = R.id.tv_rank_right;
      BlThemeImageView tvRankRight = (BlThemeImageView) c_2.q(id, rootView);
      if (tvRankRight == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      TextView tvRanking = (TextView) c_2.q(id, rootView);
      if (tvRanking == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all twelve children are found; a different root
      // type in the layout fails here.
      return new ItemDramaRecommendStaggeredBinding((LinearLayout) rootView, bookCover, bookRankView,
          tvBookAuthorName, tvBookCoverView, tvBookName, tvBookScore, tvBookShortContent, tvMore,
          tvRankLeft, tvRankName, tvRankRight, tvRanking);
    }
    // Example: if tv_book_score is absent, the five ids before it resolved, tv_book_score is the
    // value left in id, and the message ends with its full resource name; tv_book_short_content
    // and every id after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
