/*
 * Inflates the bl_reading_book_cover_layout resource and holds typed references to its child
 * views, so callers reach them through fields instead of repeated lookups. The static inflate
 * methods are the entry point: they inflate the layout, pass each required child ID with the new
 * root to c_2.q in a fixed order, cast each result, and call the constructor only when none of
 * them is null. Once built, a binding never changes, since every field is final and set once in
 * the constructor. If any required ID comes back null, no binding is created and a
 * NullPointerException names the resource entry that failed.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.common.widget.BlBookCoverShadowLayout;
import com.teltavik.reader.common.widget.BlNestedHorizontalScrollView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.read.widget.BlReaderDragLayout;
import com.teltavik.reader.main.ui.reader.BlReaderFoldedTextView;

/**
 * Field names follow the layout IDs in camel case, for example add_shelf_guide_view becomes
 * addShelfGuideView. Several IDs that inflate requires, such as fl_book_shadow,
 * horizontal_scrollview and tv_update_sign, have no field here, so code that needs them has to
 * start from getRoot.
 */
public final class BlReadingBookCoverLayoutBinding implements ViewBinding {
  /**
   * Top element of the inflated layout, typed as BlReaderDragLayout because inflate casts the root
   * to that class; getRoot returns this same object.
   */
  @NonNull
  public final BlReaderDragLayout rootView;

  /**
   * Like every field below, this reference is public and final, so a caller can read it directly
   * but never replace it after construction.
   */
  @NonNull
  public final BlThemeLinearLayout addShelfGuideView;

  @NonNull
  public final BlBookCoverImageView bookCover;

  @NonNull
  public final BlThemeLinearLayout bookRankView;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout clContent;

  @NonNull
  public final BlThemeLinearLayout coverHeaderView;

  @NonNull
  public final BlReaderFoldedTextView foldTextviewIntroduction;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final LinearLayout hotCommentsView;

  @NonNull
  public final BlThemeImageView ivSlide;

  @NonNull
  public final LinearLayout llHotCommentList;

  @NonNull
  public final LinearLayout llLoadingView;

  @NonNull
  public final BlThemeLinearLayout llMoreComment;

  @NonNull
  public final BlThemeTextView openBookAuthor;

  @NonNull
  public final BlThemeTextView openBookClickCount;

  @NonNull
  public final BlThemeTextView openBookClickCountUnit;

  @NonNull
  public final BlThemeTextView openBookName;

  @NonNull
  public final BlThemeTextView openBookReadingCount;

  @NonNull
  public final BlThemeTextView openBookReadingCountHint;

  @NonNull
  public final BlThemeTextView openBookReadingCountUnit;

  @NonNull
  public final RelativeLayout openBookReadingCountView;

  @NonNull
  public final BlThemeTextView openBookScore;

  @NonNull
  public final BlThemeTextView openBookScoreUnit;

  /**
   * Nothing in this binding sets an adapter or layout manager on this RecyclerView, so the code
   * that uses the binding has to supply both before any tags can show.
   */
  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final BlThemeLinearLayout slideGuideView;

  @NonNull
  public final ProgressBar tvLoadingProgressBar;

  @NonNull
  public final BlThemeTextView tvMoreComment;

  @NonNull
  public final BlThemeTextView tvRankName;

  @NonNull
  public final BlThemeTextView tvRanking;

  @NonNull
  public final BlThemeTextView tvSlideText;

  public BlReadingBookCoverLayoutBinding(@NonNull BlReaderDragLayout rootView,
      @NonNull BlThemeLinearLayout addShelfGuideView, @NonNull BlBookCoverImageView bookCover,
      @NonNull BlThemeLinearLayout bookRankView, @NonNull LinearLayout bottomLayout,
      @NonNull ConstraintLayout clContent, @NonNull BlThemeLinearLayout coverHeaderView,
      @NonNull BlReaderFoldedTextView foldTextviewIntroduction,
      @NonNull RelativeLayout headerLayout, @NonNull LinearLayout hotCommentsView,
      @NonNull BlThemeImageView ivSlide, @NonNull LinearLayout llHotCommentList,
      @NonNull LinearLayout llLoadingView, @NonNull BlThemeLinearLayout llMoreComment,
      @NonNull BlThemeTextView openBookAuthor, @NonNull BlThemeTextView openBookClickCount,
      @NonNull BlThemeTextView openBookClickCountUnit, @NonNull BlThemeTextView openBookName,
      @NonNull BlThemeTextView openBookReadingCount,
      @NonNull BlThemeTextView openBookReadingCountHint,
      @NonNull BlThemeTextView openBookReadingCountUnit,
      @NonNull RelativeLayout openBookReadingCountView, @NonNull BlThemeTextView openBookScore,
      @NonNull BlThemeTextView openBookScoreUnit, @NonNull RecyclerView rvTag,
      @NonNull BlThemeLinearLayout slideGuideView, @NonNull ProgressBar tvLoadingProgressBar,
      @NonNull BlThemeTextView tvMoreComment, @NonNull BlThemeTextView tvRankName,
      @NonNull BlThemeTextView tvRanking, @NonNull BlThemeTextView tvSlideText) {
    this.rootView = rootView;
    this.addShelfGuideView = addShelfGuideView;
    this.bookCover = bookCover;
    this.bookRankView = bookRankView;
    this.bottomLayout = bottomLayout;
    this.clContent = clContent;
    this.coverHeaderView = coverHeaderView;
    this.foldTextviewIntroduction = foldTextviewIntroduction;
    this.headerLayout = headerLayout;
    this.hotCommentsView = hotCommentsView;
    this.ivSlide = ivSlide;
    this.llHotCommentList = llHotCommentList;
    this.llLoadingView = llLoadingView;
    this.llMoreComment = llMoreComment;
    this.openBookAuthor = openBookAuthor;
    this.openBookClickCount = openBookClickCount;
    this.openBookClickCountUnit = openBookClickCountUnit;
    this.openBookName = openBookName;
    this.openBookReadingCount = openBookReadingCount;
    this.openBookReadingCountHint = openBookReadingCountHint;
    this.openBookReadingCountUnit = openBookReadingCountUnit;
    this.openBookReadingCountView = openBookReadingCountView;
    this.openBookScore = openBookScore;
    this.openBookScoreUnit = openBookScoreUnit;
    this.rvTag = rvTag;
    this.slideGuideView = slideGuideView;
    this.tvLoadingProgressBar = tvLoadingProgressBar;
    this.tvMoreComment = tvMoreComment;
    this.tvRankName = tvRankName;
    this.tvRanking = tvRanking;
    this.tvSlideText = tvSlideText;
  }

  /**
   * Fulfils ViewBinding by returning the same object as rootView, widened to the plain View type
   * the interface requires.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root gets no layout params from a parent and is not
   * attached; the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static BlReadingBookCoverLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null, because addView is called on it directly;
   * with false, parent is only used for layout params during inflation.
   */
  @NonNull
  public static BlReadingBookCoverLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches afterwards if asked. When
    // LayoutInflater attaches, it returns the parent rather than the new view, which would make
    // root the wrong object for the child checks and the BlReaderDragLayout cast; inflating
    // detached keeps root as the layout's own top element.
    View root = inflater.inflate(R.layout.bl_reading_book_cover_layout, parent, false);
    // Attaching happens before any child is checked, so if a check below fails, the inflated view
    // stays added to parent even though the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Every listed child must exist; the first missing ID is reported.
    int id;
    // Each step assigns id before calling c_2.q, so a break always leaves id holding the ID that
    // just failed. A full pass returns from inside the block and never reaches the code after it.
    // For example, if the book_cover check yields null, id equals R.id.book_cover at the
    // break and the message names that entry, not any later one.
    missingId: {
      id = R.id.add_shelf_guide_view;
      // A null result and a wrong class fail differently: null takes the break and gives the
      // missing-view message, while a view of another class under this ID throws
      // ClassCastException at the cast before the null check runs.
      BlThemeLinearLayout addShelfGuideView = (BlThemeLinearLayout) c_2.q(id, root);
      if (addShelfGuideView == null) {
        break missingId;
      }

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

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = (LinearLayout) c_2.q(id, root);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.cl_content;
      ConstraintLayout clContent = (ConstraintLayout) c_2.q(id, root);
      if (clContent == null) {
        break missingId;
      }

      id = R.id.cover_header_view;
      BlThemeLinearLayout coverHeaderView = (BlThemeLinearLayout) c_2.q(id, root);
      if (coverHeaderView == null) {
        break missingId;
      }

      // This ID is required even though the binding keeps no field for it; removing it from the
      // layout makes every inflate throw. The same holds for the other checks below whose variable
      // is not passed to the constructor.
      id = R.id.fl_book_shadow;
      BlBookCoverShadowLayout flBookShadow = (BlBookCoverShadowLayout) c_2.q(id, root);
      if (flBookShadow == null) {
        break missingId;
      }

      id = R.id.fold_textview_introduction;
      BlReaderFoldedTextView foldTextviewIntroduction = (BlReaderFoldedTextView) c_2.q(id, root);
      if (foldTextviewIntroduction == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = (RelativeLayout) c_2.q(id, root);
      if (headerLayout == null) {
        break missingId;
      }

      // Checked here for presence only, like fl_book_shadow above; its variable is dropped after
      // the null test.
      id = R.id.horizontal_scrollview;
      BlNestedHorizontalScrollView horizontalScrollview = (BlNestedHorizontalScrollView) c_2.q(id, root);
      if (horizontalScrollview == null) {
        break missingId;
      }

      id = R.id.hot_comments_title;
      LinearLayout hotCommentsTitle = (LinearLayout) c_2.q(id, root);
      if (hotCommentsTitle == null) {
        break missingId;
      }

      id = R.id.hot_comments_view;
      LinearLayout hotCommentsView = (LinearLayout) c_2.q(id, root);
      if (hotCommentsView == null) {
        break missingId;
      }

      id = R.id.iv_more_comment;
      BlThemeImageView ivMoreComment = (BlThemeImageView) c_2.q(id, root);
      if (ivMoreComment == null) {
        break missingId;
      }

      id = R.id.iv_slide;
      BlThemeImageView ivSlide = (BlThemeImageView) c_2.q(id, root);
      if (ivSlide == null) {
        break missingId;
      }

      id = R.id.ll_hot_comment_list;
      LinearLayout llHotCommentList = (LinearLayout) c_2.q(id, root);
      if (llHotCommentList == null) {
        break missingId;
      }

      id = R.id.ll_loading_view;
      LinearLayout llLoadingView = (LinearLayout) c_2.q(id, root);
      if (llLoadingView == null) {
        break missingId;
      }

      id = R.id.ll_more_comment;
      BlThemeLinearLayout llMoreComment = (BlThemeLinearLayout) c_2.q(id, root);
      if (llMoreComment == null) {
        break missingId;
      }

      id = R.id.open_book_author;
      BlThemeTextView openBookAuthor = (BlThemeTextView) c_2.q(id, root);
      if (openBookAuthor == null) {
        break missingId;
      }

      id = R.id.open_book_click_count;
      BlThemeTextView openBookClickCount = (BlThemeTextView) c_2.q(id, root);
      if (openBookClickCount == null) {
        break missingId;
      }

      id = R.id.open_book_click_count_unit;
      BlThemeTextView openBookClickCountUnit = (BlThemeTextView) c_2.q(id, root);
      if (openBookClickCountUnit == null) {
        break missingId;
      }

      id = R.id.open_book_click_count_view;
      LinearLayout openBookClickCountView = (LinearLayout) c_2.q(id, root);
      if (openBookClickCountView == null) {
        break missingId;
      }

      id = R.id.open_book_intro_view;
      LinearLayout openBookIntroView = (LinearLayout) c_2.q(id, root);
      if (openBookIntroView == null) {
        break missingId;
      }

      id = R.id.open_book_name;
      BlThemeTextView openBookName = (BlThemeTextView) c_2.q(id, root);
      if (openBookName == null) {
        break missingId;
      }

      id = R.id.open_book_ncomments;
      BlThemeTextView openBookNcomments = (BlThemeTextView) c_2.q(id, root);
      if (openBookNcomments == null) {
        break missingId;
      }

      id = R.id.open_book_ncomments_view;
      LinearLayout openBookNcommentsView = (LinearLayout) c_2.q(id, root);
      if (openBookNcommentsView == null) {
        break missingId;
      }

      id = R.id.open_book_reading_count;
      BlThemeTextView openBookReadingCount = (BlThemeTextView) c_2.q(id, root);
      if (openBookReadingCount == null) {
        break missingId;
      }

      id = R.id.open_book_reading_count_hint;
      BlThemeTextView openBookReadingCountHint = (BlThemeTextView) c_2.q(id, root);
      if (openBookReadingCountHint == null) {
        break missingId;
      }

      id = R.id.open_book_reading_count_unit;
      BlThemeTextView openBookReadingCountUnit = (BlThemeTextView) c_2.q(id, root);
      if (openBookReadingCountUnit == null) {
        break missingId;
      }

      id = R.id.open_book_reading_count_view;
      RelativeLayout openBookReadingCountView = (RelativeLayout) c_2.q(id, root);
      if (openBookReadingCountView == null) {
        break missingId;
      }

      id = R.id.open_book_score;
      BlThemeTextView openBookScore = (BlThemeTextView) c_2.q(id, root);
      if (openBookScore == null) {
        break missingId;
      }

      id = R.id.open_book_score_unit;
      BlThemeTextView openBookScoreUnit = (BlThemeTextView) c_2.q(id, root);
      if (openBookScoreUnit == null) {
        break missingId;
      }

      id = R.id.open_book_score_view;
      LinearLayout openBookScoreView = (LinearLayout) c_2.q(id, root);
      if (openBookScoreView == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = (RelativeLayout) c_2.q(id, root);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = (RecyclerView) c_2.q(id, root);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.slide_guide_view;
      BlThemeLinearLayout slideGuideView = (BlThemeLinearLayout) c_2.q(id, root);
      if (slideGuideView == null) {
        break missingId;
      }

      // The order of these checks decides which ID is reported when several are missing, since
      // only the first null stops the pass.
      id = R.id.tv_loading_progress_bar;
      ProgressBar tvLoadingProgressBar = (ProgressBar) c_2.q(id, root);
      if (tvLoadingProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      BlThemeTextView tvLoadingText = (BlThemeTextView) c_2.q(id, root);
      if (tvLoadingText == null) {
        break missingId;
      }

      id = R.id.tv_more_comment;
      BlThemeTextView tvMoreComment = (BlThemeTextView) c_2.q(id, root);
      if (tvMoreComment == null) {
        break missingId;
      }

      id = R.id.tv_rank_name;
      BlThemeTextView tvRankName = (BlThemeTextView) c_2.q(id, root);
      if (tvRankName == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      BlThemeTextView tvRanking = (BlThemeTextView) c_2.q(id, root);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_slide_text;
      BlThemeTextView tvSlideText = (BlThemeTextView) c_2.q(id, root);
      if (tvSlideText == null) {
        break missingId;
      }

      // Last required check; if tv_update_sign is absent, every earlier view has already been
      // found, and the message names tv_update_sign.
      id = R.id.tv_update_sign;
      TextView tvUpdateSign = (TextView) c_2.q(id, root);
      if (tvUpdateSign == null) {
        break missingId;
      }

      // Reached only when every check passed. The root cast requires the layout's top element to
      // be a BlReaderDragLayout. The arguments must stay in constructor order: many share the type
      // BlThemeTextView, so swapping two of them would still compile but wire the wrong views to
      // the fields.
      return new BlReadingBookCoverLayoutBinding((BlReaderDragLayout) root, addShelfGuideView,
          bookCover, bookRankView, bottomLayout, clContent, coverHeaderView, foldTextviewIntroduction,
          headerLayout, hotCommentsView, ivSlide, llHotCommentList, llLoadingView, llMoreComment,
          openBookAuthor, openBookClickCount, openBookClickCountUnit, openBookName,
          openBookReadingCount, openBookReadingCountHint, openBookReadingCountUnit,
          openBookReadingCountView, openBookScore, openBookScoreUnit, rvTag, slideGuideView,
          tvLoadingProgressBar, tvMoreComment, tvRankName, tvRanking, tvSlideText);
    }
    // getResourceName turns the numeric id into its full resource name in package:type/entry form,
    // so a missing book_cover yields a message ending in id/book_cover rather than a bare number.
    String missingId = root.getResources().getResourceName(id);
    // A plain NullPointerException is thrown, so a caller catching it cannot tell a missing view
    // from any other null dereference except by the message text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
