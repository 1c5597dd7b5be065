/*
 * Wraps the layout R.layout.bl_fragment_reading_book_info in an object whose final fields hold its
 * stored child views, so callers reach them without further lookups. The static inflate overloads
 * build instances. They inflate the layout and optionally attach it to a parent. They then check
 * thirty child IDs in a fixed order and pass twenty-one of the results, plus the root, to the
 * constructor. If any checked child comes back null, creation stops with a NullPointerException
 * that names that ID, so every binding returned by inflate has all of its fields non-null.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.read.widget.BlReaderLoadingTip;
import com.teltavik.reader.main.ui.reader.BlReaderGradientExpandableTextView;

/**
 * Holds references only: all fields are final and set once in the constructor, and the class sets
 * no view properties itself.
 */
public final class BlFragmentReadingBookInfoBinding implements ViewBinding {
  /**
   * Returned by getRoot; inflate casts the inflated root to RelativeLayout, so the layout's
   * top-level element must be that type or a subclass, or a ClassCastException follows.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlThemeTextView bdIntroMoreView;

  @NonNull
  public final BlReaderGradientExpandableTextView bdIntroText;

  @NonNull
  public final ConstraintLayout bdIntroView;

  @NonNull
  public final BlThemeImageView ivGoComment;

  @NonNull
  public final LinearLayout llHotCommentList;

  @NonNull
  public final BlThemeLinearLayout llMoreComment;

  @NonNull
  public final BlReaderLoadingTip loadedTip;

  @NonNull
  public final NestedScrollView nsvContent;

  @NonNull
  public final BlThemeTextView openBookClickCount;

  @NonNull
  public final BlThemeTextView openBookClickCountUnit;

  @NonNull
  public final LinearLayout openBookIntroView;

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

  @NonNull
  public final RelativeLayout rlEmpty;

  @NonNull
  public final RecyclerView rvHotComment;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final BlThemeTextView tvMoreComment;

  /**
   * Arguments are stored by position in the same order as the fields. Many share the type
   * BlThemeTextView, so swapping two of them in the call from inflate still compiles but binds the
   * wrong views; keep that call in step with this parameter list.
   */
  public BlFragmentReadingBookInfoBinding(@NonNull RelativeLayout rootView,
      @NonNull BlThemeTextView bdIntroMoreView, @NonNull BlReaderGradientExpandableTextView bdIntroText,
      @NonNull ConstraintLayout bdIntroView,
      @NonNull BlThemeImageView ivGoComment,
      @NonNull LinearLayout llHotCommentList,
      @NonNull BlThemeLinearLayout llMoreComment, @NonNull BlReaderLoadingTip loadedTip,
      @NonNull NestedScrollView nsvContent, @NonNull BlThemeTextView openBookClickCount,
      @NonNull BlThemeTextView openBookClickCountUnit,
      @NonNull LinearLayout openBookIntroView,
      @NonNull BlThemeTextView openBookReadingCount,
      @NonNull BlThemeTextView openBookReadingCountHint, @NonNull BlThemeTextView openBookReadingCountUnit,
      @NonNull RelativeLayout openBookReadingCountView, @NonNull BlThemeTextView openBookScore,
      @NonNull BlThemeTextView openBookScoreUnit,
      @NonNull RelativeLayout rlEmpty, @NonNull RecyclerView rvHotComment,
      @NonNull RecyclerView rvTag, @NonNull BlThemeTextView tvMoreComment) {
    this.rootView = rootView;
    this.bdIntroMoreView = bdIntroMoreView;
    this.bdIntroText = bdIntroText;
    this.bdIntroView = bdIntroView;
    this.ivGoComment = ivGoComment;
    this.llHotCommentList = llHotCommentList;
    this.llMoreComment = llMoreComment;
    this.loadedTip = loadedTip;
    this.nsvContent = nsvContent;
    this.openBookClickCount = openBookClickCount;
    this.openBookClickCountUnit = openBookClickCountUnit;
    this.openBookIntroView = openBookIntroView;
    this.openBookReadingCount = openBookReadingCount;
    this.openBookReadingCountHint = openBookReadingCountHint;
    this.openBookReadingCountUnit = openBookReadingCountUnit;
    this.openBookReadingCountView = openBookReadingCountView;
    this.openBookScore = openBookScore;
    this.openBookScoreUnit = openBookScoreUnit;
    this.rlEmpty = rlEmpty;
    this.rvHotComment = rvHotComment;
    this.rvTag = rvTag;
    this.tvMoreComment = tvMoreComment;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Without a parent the inflater cannot build LayoutParams for the root, so layout_ attributes on
   * the root element are not applied until the caller adds the returned view to a container that
   * supplies them.
   */
  @NonNull
  public static BlFragmentReadingBookInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls parent.addView
   * with no null check.
   */
  @NonNull
  public static BlFragmentReadingBookInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted. parent then only supplies
    // LayoutParams, and the returned value is the inflated layout itself rather than parent, which
    // the root cast and getRoot rely on.
    View root = inflater.inflate(R.layout.bl_fragment_reading_book_info, parent, false);
    // The view is added before any child is checked, so if a required view turns out to be
    // missing, the exception below is thrown with root already inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    // In this labeled block every failed check breaks out to the lines after it, with id still
    // holding the resource ID that was tried last. The block always ends in either a break or the
    // return, so the code after it runs only on failure.
    missingId: {
      // The cast runs before the null test. A null passes any cast and is caught below, but a
      // non-null view of another type throws ClassCastException on this line instead of the
      // missing-view error.
      id = R.id.bd_intro_more_view;
      BlThemeTextView bdIntroMoreView = (BlThemeTextView) c_2.q(id, root);
      if (bdIntroMoreView == null) {
        break missingId;
      }

      id = R.id.bd_intro_text;
      BlReaderGradientExpandableTextView bdIntroText = (BlReaderGradientExpandableTextView) c_2.q(id, root);
      if (bdIntroText == null) {
        break missingId;
      }

      id = R.id.bd_intro_view;
      ConstraintLayout bdIntroView = (ConstraintLayout) c_2.q(id, root);
      if (bdIntroView == null) {
        break missingId;
      }

      // This view must be present for inflate to succeed but is not passed to the constructor, so
      // the binding has no field for it. The same holds for ivMoreComment, llInfo,
      // openBookClickCountView, openBookNcomments, openBookNcommentsView, openBookScoreView,
      // tvCommentEmpty and tvHotCommentText below.
      id = R.id.book_comment_title;
      BlThemeTextView bookCommentTitle = (BlThemeTextView) c_2.q(id, root);
      if (bookCommentTitle == null) {
        break missingId;
      }

      id = R.id.iv_go_comment;
      BlThemeImageView ivGoComment = (BlThemeImageView) c_2.q(id, root);
      if (ivGoComment == null) {
        break missingId;
      }

      id = R.id.iv_more_comment;
      BlThemeImageView ivMoreComment = (BlThemeImageView) c_2.q(id, root);
      if (ivMoreComment == null) {
        break missingId;
      }

      id = R.id.ll_hot_comment_list;
      LinearLayout llHotCommentList = (LinearLayout) c_2.q(id, root);
      if (llHotCommentList == null) {
        break missingId;
      }

      id = R.id.ll_info;
      LinearLayout llInfo = (LinearLayout) c_2.q(id, root);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.ll_more_comment;
      BlThemeLinearLayout llMoreComment = (BlThemeLinearLayout) c_2.q(id, root);
      if (llMoreComment == null) {
        break missingId;
      }

      id = R.id.loadedTip;
      BlReaderLoadingTip loadedTip = (BlReaderLoadingTip) c_2.q(id, root);
      if (loadedTip == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = (NestedScrollView) c_2.q(id, root);
      if (nsvContent == null) {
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

      id = R.id.rl_empty;
      RelativeLayout rlEmpty = (RelativeLayout) c_2.q(id, root);
      if (rlEmpty == null) {
        break missingId;
      }

      id = R.id.rv_hot_comment;
      RecyclerView rvHotComment = (RecyclerView) c_2.q(id, root);
      if (rvHotComment == null) {
        break missingId;
      }

      id = R.id.rv_tag;
      RecyclerView rvTag = (RecyclerView) c_2.q(id, root);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tv_comment_empty;
      BlThemeTextView tvCommentEmpty = (BlThemeTextView) c_2.q(id, root);
      if (tvCommentEmpty == null) {
        break missingId;
      }

      id = R.id.tv_hot_comment_text;
      BlThemeTextView tvHotCommentText = (BlThemeTextView) c_2.q(id, root);
      if (tvHotCommentText == null) {
        break missingId;
      }

      id = R.id.tv_more_comment;
      BlThemeTextView tvMoreComment = (BlThemeTextView) c_2.q(id, root);
      if (tvMoreComment == null) {
        break missingId;
      }

      // Reached only after all thirty checks passed; the argument order here must match the
      // constructor's parameter order exactly.
      return new BlFragmentReadingBookInfoBinding((RelativeLayout) root, bdIntroMoreView,
          bdIntroText, bdIntroView, ivGoComment, llHotCommentList,
          llMoreComment, loadedTip, nsvContent, openBookClickCount, openBookClickCountUnit,
          openBookIntroView,
          openBookReadingCount, openBookReadingCountHint, openBookReadingCountUnit,
          openBookReadingCountView, openBookScore, openBookScoreUnit, rlEmpty,
          rvHotComment, rvTag, tvMoreComment);
    }
    // Reached only through a break, so id names the first required view that was absent. For
    // example, if bd_intro_more_view and bd_intro_text are found but bd_intro_view is not, id
    // equals R.id.bd_intro_view and getResourceName gives its full name in package:type/entry
    // form. Views later in the list are never checked once one fails.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
