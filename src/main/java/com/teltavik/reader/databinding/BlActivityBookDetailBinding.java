/*
 * Inflates the book detail layout and gathers typed references to its views, so calling code
 * reaches each view through a public final field instead of looking ids up again. The
 * three-argument inflate does all the work: it inflates the layout, optionally adds the root to a
 * parent, then resolves every required id in a fixed order, casting each result and stopping at
 * the first null. If every lookup succeeds, the constructor stores the references and a complete
 * binding is returned. Otherwise the full resource name of the failing id goes into a
 * NullPointerException, so no partial binding ever exists. Fields never change after construction,
 * so a binding stays tied to the one view tree it was built from.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.google.android.material.appbar.AppBarLayout;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.ui.theme.BlThemeGradientExpandableTextView;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeView;
import com.teltavik.reader.main.ui.BlAlphaThemeImageView;

/**
 * Implements ViewBinding, whose only required member is getRoot. Every field is public and final,
 * so callers read views directly and can never point a field at a view from another tree.
 */
@SuppressWarnings("unused")
public final class BlActivityBookDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, taken by casting the view that inflate received from
   * LayoutInflater. Because of that cast, the layout's top element must be a BlThemeRelativeLayout
   * or a subclass, or inflate throws ClassCastException before any binding is built.
   */
  @NonNull
  public final BlThemeRelativeLayout rootView;

  @NonNull
  public final BlThemeImageView actionbarBack;

  @NonNull
  public final BlThemeImageView actionbarDivider;

  @NonNull
  public final BlThemeTextView actionbarTitle;

  @NonNull
  public final BlThemeView actionbarTopView;

  @NonNull
  public final BlThemeTextView bdLatestChapter;

  @NonNull
  public final BlThemeTextView bdUpdateTime;

  @NonNull
  public final BlThemeImageView bookChapterIcon;

  @NonNull
  public final BlThemeLinearLayout bookChapterNext;

  @NonNull
  public final BlThemeTextView bookChapterReadingNext;

  @NonNull
  public final BlThemeTextView bookChapterTitle;

  @NonNull
  public final BlThemeTextView bookCommentStatus;

  @NonNull
  public final BlThemeLinearLayout bookCommentView;

  /**
   * Typed as a plain LinearLayout, while many neighbouring containers are BlThemeLinearLayout. The
   * field type, the cast in inflate and the class the layout declares for this id must agree, so
   * changing one of them alone breaks inflation.
   */
  @NonNull
  public final LinearLayout bookRankView;

  @NonNull
  public final BlThemeImageView ivAddBookshelfIcon;

  /**
   * Holds the cover view as BlBookCoverImageView. The binding only keeps the reference and never
   * loads an image into it, so filling the view is left to the calling code.
   */
  @NonNull
  public final BlBookCoverImageView ivBookCover;

  /**
   * First of five image views, each with its own id, constructor parameter and field. All five
   * share a type, so only their position in the constructor call ties each field to its id.
   */
  @NonNull
  public final AppCompatImageView ivMyCommentVote1;

  @NonNull
  public final AppCompatImageView ivMyCommentVote2;

  @NonNull
  public final AppCompatImageView ivMyCommentVote3;

  @NonNull
  public final AppCompatImageView ivMyCommentVote4;

  @NonNull
  public final AppCompatImageView ivMyCommentVote5;

  /**
   * Typed as BlThemeView, not an image view. The cast in inflate is to BlThemeView, so code using
   * this field can rely only on that class's members.
   */
  @NonNull
  public final BlThemeView ivToolbarBg;

  /**
   * Held as BlAlphaThemeImageView, a type different from the BlThemeImageView used by most image
   * fields here, so the layout element for iv_top_bg must keep that class.
   */
  @NonNull
  public final BlAlphaThemeImageView ivTopBg;

  /**
   * Declared as TextView, not an image type. inflate casts to TextView, so the layout element only
   * needs to be a TextView or a subclass of it.
   */
  @NonNull
  public final TextView ivUpdateSign;

  /**
   * A second set of five vote images, separate from the ivMyCommentVote set. The same positional
   * rule applies: swapping two of these in the constructor call would compile and bind the wrong
   * views.
   */
  @NonNull
  public final AppCompatImageView ivVote1;

  @NonNull
  public final AppCompatImageView ivVote2;

  @NonNull
  public final AppCompatImageView ivVote3;

  @NonNull
  public final AppCompatImageView ivVote4;

  @NonNull
  public final AppCompatImageView ivVote5;

  @NonNull
  public final BlThemeLinearLayout llAddBookshelf;

  @NonNull
  public final BlThemeLinearLayout llAudioBook;

  @NonNull
  public final BlThemeLinearLayout llAuthorBooks;

  @NonNull
  public final BlThemeLinearLayout llAuthorBooksMore;

  @NonNull
  public final BlThemeLinearLayout llBookChapterView;

  @NonNull
  public final LinearLayout llBookInfo;

  @NonNull
  public final LinearLayout llCommentNumber;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final BlThemeLinearLayout llDir;

  @NonNull
  public final BlThemeLinearLayout llRecommendBooks;

  @NonNull
  public final BlThemeLinearLayout llRecommendMore;

  @NonNull
  public final BlThemeLinearLayout llWholeBookComment;

  /**
   * Stored as BlLoadingTip. Showing or hiding it is up to the calling code, since nothing here
   * changes its state.
   */
  @NonNull
  public final BlLoadingTip loadingTip;

  @NonNull
  public final BlThemeLinearLayout myCommentView;

  @NonNull
  public final LinearLayout newBookView;

  /**
   * Same class as rootView. The two fields hold different views, taken from the rl_more lookup and
   * from the root cast respectively.
   */
  @NonNull
  public final BlThemeRelativeLayout rlMore;

  /**
   * Only the RecyclerView reference is kept. No adapter or layout manager is set here, so callers
   * must attach both before the list can show items; the same holds for the other RecyclerView
   * fields.
   */
  @NonNull
  public final RecyclerView rvAuthorBooks;

  @NonNull
  public final RecyclerView rvCategoryTags;

  @NonNull
  public final RecyclerView rvHotComment;

  /**
   * Typed as BlThemeImageView, not RecyclerView, although it sits among the rv fields. Its cast in
   * inflate is to BlThemeImageView, and callers get only image-view members.
   */
  @NonNull
  public final BlThemeImageView rvHotCommentDriver;

  @NonNull
  public final RecyclerView rvRecommendBooks;

  @NonNull
  public final NestedScrollView scrollViewContainer;

  /**
   * Filled from the local scrollviewChapterContent, whose spelling differs from this field's. Only
   * the argument position in the constructor call links the two.
   */
  @NonNull
  public final NestedScrollView scrollViewChapterContent;

  @NonNull
  public final BlThemeTextView tvAddBookshelfStatus;

  @NonNull
  public final BlThemeTextView tvAuthor;

  @NonNull
  public final BlThemeTextView tvBookChapterContent;

  @NonNull
  public final BlThemeTextView tvBookName;

  @NonNull
  public final BlThemeTextView tvBookScore;

  @NonNull
  public final BlThemeTextView tvBookSource;

  @NonNull
  public final BlThemeTextView tvCategory;

  @NonNull
  public final BlThemeTextView tvCommentNumber;

  @NonNull
  public final BlThemeTextView tvIntroMoreView;

  /**
   * Typed as BlThemeGradientExpandableTextView. A change to the layout element for tv_intro_text
   * must keep this class or a subclass, or the cast in inflate fails.
   */
  @NonNull
  public final BlThemeGradientExpandableTextView tvIntroText;

  @NonNull
  public final BlThemeTextView tvPopularityUnit;

  @NonNull
  public final BlThemeTextView tvPopularityValue;

  @NonNull
  public final BlThemeTextView tvRankName;

  @NonNull
  public final BlThemeTextView tvRanking;

  @NonNull
  public final BlThemeTextView tvReadersCount;

  @NonNull
  public final BlThemeTextView tvReadersCountUnit;

  @NonNull
  public final BlThemeTextView tvReading;

  @NonNull
  public final BlThemeTextView tvScoreTip;

  public BlActivityBookDetailBinding(@NonNull BlThemeRelativeLayout rootView,
      @NonNull BlThemeImageView actionbarBack, @NonNull BlThemeImageView actionbarDivider,
      @NonNull BlThemeTextView actionbarTitle, @NonNull BlThemeView actionbarTopView,
      @NonNull BlThemeTextView bdLatestChapter, @NonNull BlThemeTextView bdUpdateTime,
      @NonNull BlThemeImageView bookChapterIcon, @NonNull BlThemeLinearLayout bookChapterNext,
      @NonNull BlThemeTextView bookChapterReadingNext, @NonNull BlThemeTextView bookChapterTitle,
      @NonNull BlThemeTextView bookCommentStatus, @NonNull BlThemeLinearLayout bookCommentView,
      @NonNull LinearLayout bookRankView, @NonNull BlThemeImageView ivAddBookshelfIcon,
      @NonNull BlBookCoverImageView ivBookCover, @NonNull AppCompatImageView ivMyCommentVote1,
      @NonNull AppCompatImageView ivMyCommentVote2, @NonNull AppCompatImageView ivMyCommentVote3,
      @NonNull AppCompatImageView ivMyCommentVote4, @NonNull AppCompatImageView ivMyCommentVote5,
      @NonNull BlThemeView ivToolbarBg, @NonNull BlAlphaThemeImageView ivTopBg,
      @NonNull TextView ivUpdateSign, @NonNull AppCompatImageView ivVote1,
      @NonNull AppCompatImageView ivVote2, @NonNull AppCompatImageView ivVote3,
      @NonNull AppCompatImageView ivVote4, @NonNull AppCompatImageView ivVote5,
      @NonNull BlThemeLinearLayout llAddBookshelf, @NonNull BlThemeLinearLayout llAudioBook,
      @NonNull BlThemeLinearLayout llAuthorBooks, @NonNull BlThemeLinearLayout llAuthorBooksMore,
      @NonNull BlThemeLinearLayout llBookChapterView, @NonNull LinearLayout llBookInfo,
      @NonNull LinearLayout llCommentNumber, @NonNull LinearLayout llContent,
      @NonNull BlThemeLinearLayout llDir, @NonNull BlThemeLinearLayout llRecommendBooks,
      @NonNull BlThemeLinearLayout llRecommendMore,
      @NonNull BlThemeLinearLayout llWholeBookComment, @NonNull BlLoadingTip loadingTip,
      @NonNull BlThemeLinearLayout myCommentView, @NonNull LinearLayout newBookView,
      @NonNull BlThemeRelativeLayout rlMore, @NonNull RecyclerView rvAuthorBooks,
      @NonNull RecyclerView rvCategoryTags, @NonNull RecyclerView rvHotComment,
      @NonNull BlThemeImageView rvHotCommentDriver, @NonNull RecyclerView rvRecommendBooks,
      @NonNull NestedScrollView scrollViewContainer,
      @NonNull NestedScrollView scrollViewChapterContent,
      @NonNull BlThemeTextView tvAddBookshelfStatus, @NonNull BlThemeTextView tvAuthor,
      @NonNull BlThemeTextView tvBookChapterContent, @NonNull BlThemeTextView tvBookName,
      @NonNull BlThemeTextView tvBookScore, @NonNull BlThemeTextView tvBookSource,
      @NonNull BlThemeTextView tvCategory, @NonNull BlThemeTextView tvCommentNumber,
      @NonNull BlThemeTextView tvIntroMoreView,
      @NonNull BlThemeGradientExpandableTextView tvIntroText,
      @NonNull BlThemeTextView tvPopularityUnit, @NonNull BlThemeTextView tvPopularityValue,
      @NonNull BlThemeTextView tvRankName, @NonNull BlThemeTextView tvRanking,
      @NonNull BlThemeTextView tvReadersCount, @NonNull BlThemeTextView tvReadersCountUnit,
      @NonNull BlThemeTextView tvReading, @NonNull BlThemeTextView tvScoreTip) {
    // Each final field is assigned exactly once, here. No assignment reads another field, so their
    // order has no effect on the result.
    this.rootView = rootView;
    this.actionbarBack = actionbarBack;
    this.actionbarDivider = actionbarDivider;
    this.actionbarTitle = actionbarTitle;
    this.actionbarTopView = actionbarTopView;
    this.bdLatestChapter = bdLatestChapter;
    this.bdUpdateTime = bdUpdateTime;
    this.bookChapterIcon = bookChapterIcon;
    this.bookChapterNext = bookChapterNext;
    this.bookChapterReadingNext = bookChapterReadingNext;
    this.bookChapterTitle = bookChapterTitle;
    this.bookCommentStatus = bookCommentStatus;
    this.bookCommentView = bookCommentView;
    this.bookRankView = bookRankView;
    this.ivAddBookshelfIcon = ivAddBookshelfIcon;
    this.ivBookCover = ivBookCover;
    this.ivMyCommentVote1 = ivMyCommentVote1;
    this.ivMyCommentVote2 = ivMyCommentVote2;
    this.ivMyCommentVote3 = ivMyCommentVote3;
    this.ivMyCommentVote4 = ivMyCommentVote4;
    this.ivMyCommentVote5 = ivMyCommentVote5;
    this.ivToolbarBg = ivToolbarBg;
    this.ivTopBg = ivTopBg;
    this.ivUpdateSign = ivUpdateSign;
    this.ivVote1 = ivVote1;
    this.ivVote2 = ivVote2;
    this.ivVote3 = ivVote3;
    this.ivVote4 = ivVote4;
    this.ivVote5 = ivVote5;
    this.llAddBookshelf = llAddBookshelf;
    this.llAudioBook = llAudioBook;
    this.llAuthorBooks = llAuthorBooks;
    this.llAuthorBooksMore = llAuthorBooksMore;
    this.llBookChapterView = llBookChapterView;
    this.llBookInfo = llBookInfo;
    this.llCommentNumber = llCommentNumber;
    this.llContent = llContent;
    this.llDir = llDir;
    this.llRecommendBooks = llRecommendBooks;
    this.llRecommendMore = llRecommendMore;
    this.llWholeBookComment = llWholeBookComment;
    this.loadingTip = loadingTip;
    this.myCommentView = myCommentView;
    this.newBookView = newBookView;
    this.rlMore = rlMore;
    this.rvAuthorBooks = rvAuthorBooks;
    this.rvCategoryTags = rvCategoryTags;
    this.rvHotComment = rvHotComment;
    this.rvHotCommentDriver = rvHotCommentDriver;
    this.rvRecommendBooks = rvRecommendBooks;
    this.scrollViewContainer = scrollViewContainer;
    this.scrollViewChapterContent = scrollViewChapterContent;
    this.tvAddBookshelfStatus = tvAddBookshelfStatus;
    this.tvAuthor = tvAuthor;
    this.tvBookChapterContent = tvBookChapterContent;
    this.tvBookName = tvBookName;
    this.tvBookScore = tvBookScore;
    this.tvBookSource = tvBookSource;
    this.tvCategory = tvCategory;
    this.tvCommentNumber = tvCommentNumber;
    this.tvIntroMoreView = tvIntroMoreView;
    this.tvIntroText = tvIntroText;
    this.tvPopularityUnit = tvPopularityUnit;
    this.tvPopularityValue = tvPopularityValue;
    this.tvRankName = tvRankName;
    this.tvRanking = tvRanking;
    this.tvReadersCount = tvReadersCount;
    this.tvReadersCountUnit = tvReadersCountUnit;
    this.tvReading = tvReading;
    this.tvScoreTip = tvScoreTip;
  }

  /**
   * Returns the same root that inflate cast and, when asked, added to the parent. It never
   * inflates or looks anything up, so repeated calls return one object.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. The layout's root therefore gets no LayoutParams from a parent during
   * inflation and is not attached anywhere; the caller must place it itself.
   */
  @NonNull
  public static BlActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing false keeps the null parent from ever reaching the addView call in the full
    // overload.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false; with true, the addView call needs a
   * real parent. Returns a fully populated binding or throws, never a partly filled one.
   */
  @NonNull
  public static BlActivityBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with false and adds the root by hand, so the return value is always the layout's
    // own root. With true, LayoutInflater would return the parent instead, and the later cast to
    // BlThemeRelativeLayout would apply to the wrong view. The parent is still passed so the
    // root's layout attributes can become LayoutParams that fit it.
    View root = inflater.inflate(R.layout.bl_activity_book_detail, parent, false);
    if (attachToParent) {
      // Runs before any lookup. If a later lookup fails, the exception is thrown with the root
      // already added to the parent.
      parent.addView(root);
    }
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Every break leaves this labeled block and falls through to the error code after it; the
    // return inside is reached only when every lookup succeeds. The lookups run in a fixed order,
    // so when several ids are missing, only the first in this sequence is reported: if ll_dir and
    // tv_reading were both absent, the message would name only ll_dir.
    missingId: {
      id = R.id.actionbar_back;
      // The cast runs before the null check. Casting null is legal in Java, so a missing view
      // reaches the check, but a view of another class throws ClassCastException here and never
      // produces the missing-view message. Every lookup below follows this pattern.
      BlThemeImageView actionbarBack = (BlThemeImageView) c_2.q(R.id.actionbar_back, root);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.actionbar_divider;
      BlThemeImageView actionbarDivider = (BlThemeImageView) c_2.q(R.id.actionbar_divider, root);
      if (actionbarDivider == null) {
        break missingId;
      }

      id = R.id.actionbar_download;
      BlThemeImageView actionbarDownload = (BlThemeImageView) c_2.q(R.id.actionbar_download, root);
      if (actionbarDownload == null) {
        break missingId;
      }

      id = R.id.actionbar_more;
      BlThemeImageView actionbarMore = (BlThemeImageView) c_2.q(R.id.actionbar_more, root);
      if (actionbarMore == null) {
        break missingId;
      }

      id = R.id.actionbar_title;
      BlThemeTextView actionbarTitle = (BlThemeTextView) c_2.q(R.id.actionbar_title, root);
      if (actionbarTitle == null) {
        break missingId;
      }

      id = R.id.actionbar_top_view;
      BlThemeView actionbarTopView = (BlThemeView) c_2.q(R.id.actionbar_top_view, root);
      if (actionbarTopView == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      // Casts to the Material library's AppBarLayout. The layout element for appbar_layout must be
      // that class or a subclass for inflation to get past this point.
      AppBarLayout appbarLayout = (AppBarLayout) c_2.q(R.id.appbar_layout, root);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bd_category;
      BlThemeTextView bdCategory = (BlThemeTextView) c_2.q(R.id.bd_category, root);
      if (bdCategory == null) {
        break missingId;
      }

      id = R.id.bd_latest_chapter;
      BlThemeTextView bdLatestChapter = (BlThemeTextView) c_2.q(R.id.bd_latest_chapter, root);
      if (bdLatestChapter == null) {
        break missingId;
      }

      id = R.id.bd_update_time;
      BlThemeTextView bdUpdateTime = (BlThemeTextView) c_2.q(R.id.bd_update_time, root);
      if (bdUpdateTime == null) {
        break missingId;
      }

      id = R.id.book_chapter_icon;
      BlThemeImageView bookChapterIcon = (BlThemeImageView) c_2.q(R.id.book_chapter_icon, root);
      if (bookChapterIcon == null) {
        break missingId;
      }

      id = R.id.book_chapter_next;
      BlThemeLinearLayout bookChapterNext = (BlThemeLinearLayout) c_2.q(R.id.book_chapter_next, root);
      if (bookChapterNext == null) {
        break missingId;
      }

      id = R.id.book_chapter_readingNext;
      BlThemeTextView bookChapterReadingNext = (BlThemeTextView) c_2.q(R.id.book_chapter_readingNext, root);
      if (bookChapterReadingNext == null) {
        break missingId;
      }

      id = R.id.book_chapter_title;
      BlThemeTextView bookChapterTitle = (BlThemeTextView) c_2.q(R.id.book_chapter_title, root);
      if (bookChapterTitle == null) {
        break missingId;
      }

      id = R.id.book_comment_status;
      BlThemeTextView bookCommentStatus = (BlThemeTextView) c_2.q(R.id.book_comment_status, root);
      if (bookCommentStatus == null) {
        break missingId;
      }

      id = R.id.book_comment_view;
      BlThemeLinearLayout bookCommentView = (BlThemeLinearLayout) c_2.q(R.id.book_comment_view, root);
      if (bookCommentView == null) {
        break missingId;
      }

      id = R.id.book_rank_view;
      // Casts to plain LinearLayout, unlike the BlThemeLinearLayout casts around it. The cast
      // target and the class the layout declares for this id must agree.
      LinearLayout bookRankView = (LinearLayout) c_2.q(R.id.book_rank_view, root);
      if (bookRankView == null) {
        break missingId;
      }

      id = R.id.iv_add_bookshelf_icon;
      BlThemeImageView ivAddBookshelfIcon = (BlThemeImageView) c_2.q(R.id.iv_add_bookshelf_icon, root);
      if (ivAddBookshelfIcon == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      BlBookCoverImageView ivBookCover = (BlBookCoverImageView) c_2.q(R.id.iv_book_cover, root);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.iv_comment_more;
      BlThemeImageView ivCommentMore = (BlThemeImageView) c_2.q(R.id.iv_comment_more, root);
      if (ivCommentMore == null) {
        break missingId;
      }

      id = R.id.iv_my_comment_vote1;
      AppCompatImageView ivMyCommentVote1 = (AppCompatImageView) c_2.q(R.id.iv_my_comment_vote1, root);
      if (ivMyCommentVote1 == null) {
        break missingId;
      }

      id = R.id.iv_my_comment_vote2;
      AppCompatImageView ivMyCommentVote2 = (AppCompatImageView) c_2.q(R.id.iv_my_comment_vote2, root);
      if (ivMyCommentVote2 == null) {
        break missingId;
      }

      id = R.id.iv_my_comment_vote3;
      AppCompatImageView ivMyCommentVote3 = (AppCompatImageView) c_2.q(R.id.iv_my_comment_vote3, root);
      if (ivMyCommentVote3 == null) {
        break missingId;
      }

      id = R.id.iv_my_comment_vote4;
      AppCompatImageView ivMyCommentVote4 = (AppCompatImageView) c_2.q(R.id.iv_my_comment_vote4, root);
      if (ivMyCommentVote4 == null) {
        break missingId;
      }

      id = R.id.iv_my_comment_vote5;
      AppCompatImageView ivMyCommentVote5 = (AppCompatImageView) c_2.q(R.id.iv_my_comment_vote5, root);
      if (ivMyCommentVote5 == null) {
        break missingId;
      }

      id = R.id.iv_toolbar_bg;
      BlThemeView ivToolbarBg = (BlThemeView) c_2.q(R.id.iv_toolbar_bg, root);
      if (ivToolbarBg == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      BlAlphaThemeImageView ivTopBg = (BlAlphaThemeImageView) c_2.q(R.id.iv_top_bg, root);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.iv_update_sign;
      // A TextView cast among image-view lookups. The layout element for iv_update_sign must be a
      // TextView or a subclass.
      TextView ivUpdateSign = (TextView) c_2.q(R.id.iv_update_sign, root);
      if (ivUpdateSign == null) {
        break missingId;
      }

      id = R.id.iv_vote_1;
      // The iv_vote_ ids are separate from the iv_my_comment_vote ids above. Each local must stay
      // paired with its own id constant, because a wrong pairing would still compile.
      AppCompatImageView ivVote1 = (AppCompatImageView) c_2.q(R.id.iv_vote_1, root);
      if (ivVote1 == null) {
        break missingId;
      }

      id = R.id.iv_vote_2;
      AppCompatImageView ivVote2 = (AppCompatImageView) c_2.q(R.id.iv_vote_2, root);
      if (ivVote2 == null) {
        break missingId;
      }

      id = R.id.iv_vote_3;
      AppCompatImageView ivVote3 = (AppCompatImageView) c_2.q(R.id.iv_vote_3, root);
      if (ivVote3 == null) {
        break missingId;
      }

      id = R.id.iv_vote_4;
      AppCompatImageView ivVote4 = (AppCompatImageView) c_2.q(R.id.iv_vote_4, root);
      if (ivVote4 == null) {
        break missingId;
      }

      id = R.id.iv_vote_5;
      AppCompatImageView ivVote5 = (AppCompatImageView) c_2.q(R.id.iv_vote_5, root);
      if (ivVote5 == null) {
        break missingId;
      }

      id = R.id.ll_add_bookshelf;
      BlThemeLinearLayout llAddBookshelf = (BlThemeLinearLayout) c_2.q(R.id.ll_add_bookshelf, root);
      if (llAddBookshelf == null) {
        break missingId;
      }

      id = R.id.ll_audio_book;
      BlThemeLinearLayout llAudioBook = (BlThemeLinearLayout) c_2.q(R.id.ll_audio_book, root);
      if (llAudioBook == null) {
        break missingId;
      }

      id = R.id.ll_author_books;
      BlThemeLinearLayout llAuthorBooks = (BlThemeLinearLayout) c_2.q(R.id.ll_author_books, root);
      if (llAuthorBooks == null) {
        break missingId;
      }

      id = R.id.ll_author_books_more;
      BlThemeLinearLayout llAuthorBooksMore = (BlThemeLinearLayout) c_2.q(R.id.ll_author_books_more, root);
      if (llAuthorBooksMore == null) {
        break missingId;
      }

      id = R.id.ll_book_chapter_view;
      BlThemeLinearLayout llBookChapterView = (BlThemeLinearLayout) c_2.q(R.id.ll_book_chapter_view, root);
      if (llBookChapterView == null) {
        break missingId;
      }

      id = R.id.ll_book_info;
      LinearLayout llBookInfo = (LinearLayout) c_2.q(R.id.ll_book_info, root);
      if (llBookInfo == null) {
        break missingId;
      }

      id = R.id.ll_book_source_info;
      BlThemeLinearLayout llBookSourceInfo = (BlThemeLinearLayout) c_2.q(R.id.ll_book_source_info, root);
      if (llBookSourceInfo == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bar;
      BlThemeLinearLayout llBottomBar = (BlThemeLinearLayout) c_2.q(R.id.ll_bottom_bar, root);
      if (llBottomBar == null) {
        break missingId;
      }

      id = R.id.ll_comment_number;
      LinearLayout llCommentNumber = (LinearLayout) c_2.q(R.id.ll_comment_number, root);
      if (llCommentNumber == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) c_2.q(R.id.ll_content, root);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_dir;
      BlThemeLinearLayout llDir = (BlThemeLinearLayout) c_2.q(R.id.ll_dir, root);
      if (llDir == null) {
        break missingId;
      }

      id = R.id.ll_recommend_books;
      BlThemeLinearLayout llRecommendBooks = (BlThemeLinearLayout) c_2.q(R.id.ll_recommend_books, root);
      if (llRecommendBooks == null) {
        break missingId;
      }

      id = R.id.ll_recommend_more;
      BlThemeLinearLayout llRecommendMore = (BlThemeLinearLayout) c_2.q(R.id.ll_recommend_more, root);
      if (llRecommendMore == null) {
        break missingId;
      }

      id = R.id.ll_whole_book_comment;
      BlThemeLinearLayout llWholeBookComment = (BlThemeLinearLayout) c_2.q(R.id.ll_whole_book_comment, root);
      if (llWholeBookComment == null) {
        break missingId;
      }

      id = R.id.loading_tip;
      // Casts to BlLoadingTip. Any class the layout uses for loading_tip must be this type or a
      // subclass.
      BlLoadingTip loadingTip = (BlLoadingTip) c_2.q(R.id.loading_tip, root);
      if (loadingTip == null) {
        break missingId;
      }

      id = R.id.my_comment_view;
      BlThemeLinearLayout myCommentView = (BlThemeLinearLayout) c_2.q(R.id.my_comment_view, root);
      if (myCommentView == null) {
        break missingId;
      }

      id = R.id.new_book_view;
      LinearLayout newBookView = (LinearLayout) c_2.q(R.id.new_book_view, root);
      if (newBookView == null) {
        break missingId;
      }

      id = R.id.rl_download;
      BlThemeRelativeLayout rlDownload = (BlThemeRelativeLayout) c_2.q(R.id.rl_download, root);
      if (rlDownload == null) {
        break missingId;
      }

      id = R.id.rl_more;
      BlThemeRelativeLayout rlMore = (BlThemeRelativeLayout) c_2.q(R.id.rl_more, root);
      if (rlMore == null) {
        break missingId;
      }

      id = R.id.rv_author_books;
      RecyclerView rvAuthorBooks = (RecyclerView) c_2.q(R.id.rv_author_books, root);
      if (rvAuthorBooks == null) {
        break missingId;
      }

      id = R.id.rv_category_tags;
      RecyclerView rvCategoryTags = (RecyclerView) c_2.q(R.id.rv_category_tags, root);
      if (rvCategoryTags == null) {
        break missingId;
      }

      id = R.id.rv_hot_comment;
      RecyclerView rvHotComment = (RecyclerView) c_2.q(R.id.rv_hot_comment, root);
      if (rvHotComment == null) {
        break missingId;
      }

      id = R.id.rv_hot_comment_driver;
      // Cast to BlThemeImageView even though the id sits among the rv_ lookups. This cast and the
      // field type must stay the same class.
      BlThemeImageView rvHotCommentDriver = (BlThemeImageView) c_2.q(R.id.rv_hot_comment_driver, root);
      if (rvHotCommentDriver == null) {
        break missingId;
      }

      id = R.id.rv_recommend_books;
      RecyclerView rvRecommendBooks = (RecyclerView) c_2.q(R.id.rv_recommend_books, root);
      if (rvRecommendBooks == null) {
        break missingId;
      }

      id = R.id.scroll_view_container;
      NestedScrollView scrollViewContainer = (NestedScrollView) c_2.q(R.id.scroll_view_container, root);
      if (scrollViewContainer == null) {
        break missingId;
      }

      id = R.id.scrollview_chapter_content;
      // This local is spelled scrollview, while the constructor parameter and field are spelled
      // scrollView. The two are linked only by argument position in the return statement.
      NestedScrollView scrollviewChapterContent = (NestedScrollView) c_2.q(R.id.scrollview_chapter_content, root);
      if (scrollviewChapterContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Casts to the appcompat Toolbar. A framework Toolbar in the layout would fail this cast,
      // because the two classes are unrelated.
      Toolbar toolbar = (Toolbar) c_2.q(R.id.toolbar, root);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_actionbar_more;
      BlThemeTextView tvActionbarMore = (BlThemeTextView) c_2.q(R.id.tv_actionbar_more, root);
      if (tvActionbarMore == null) {
        break missingId;
      }

      id = R.id.tv_add_bookshelf_status;
      BlThemeTextView tvAddBookshelfStatus = (BlThemeTextView) c_2.q(R.id.tv_add_bookshelf_status, root);
      if (tvAddBookshelfStatus == null) {
        break missingId;
      }

      id = R.id.tv_author;
      BlThemeTextView tvAuthor = (BlThemeTextView) c_2.q(R.id.tv_author, root);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_author_books_more;
      BlThemeTextView tvAuthorBooksMore = (BlThemeTextView) c_2.q(R.id.tv_author_books_more, root);
      if (tvAuthorBooksMore == null) {
        break missingId;
      }

      id = R.id.tv_book_chapter_content;
      BlThemeTextView tvBookChapterContent = (BlThemeTextView) c_2.q(R.id.tv_book_chapter_content, root);
      if (tvBookChapterContent == null) {
        break missingId;
      }

      id = R.id.tv_book_create_time;
      BlThemeTextView tvBookCreateTime = (BlThemeTextView) c_2.q(R.id.tv_book_create_time, root);
      if (tvBookCreateTime == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      BlThemeTextView tvBookName = (BlThemeTextView) c_2.q(R.id.tv_book_name, root);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_book_score;
      BlThemeTextView tvBookScore = (BlThemeTextView) c_2.q(R.id.tv_book_score, root);
      if (tvBookScore == null) {
        break missingId;
      }

      id = R.id.tv_book_source;
      BlThemeTextView tvBookSource = (BlThemeTextView) c_2.q(R.id.tv_book_source, root);
      if (tvBookSource == null) {
        break missingId;
      }

      id = R.id.tv_category;
      BlThemeTextView tvCategory = (BlThemeTextView) c_2.q(R.id.tv_category, root);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tv_comment_number;
      BlThemeTextView tvCommentNumber = (BlThemeTextView) c_2.q(R.id.tv_comment_number, root);
      if (tvCommentNumber == null) {
        break missingId;
      }

      id = R.id.tv_intro_more_view;
      BlThemeTextView tvIntroMoreView = (BlThemeTextView) c_2.q(R.id.tv_intro_more_view, root);
      if (tvIntroMoreView == null) {
        break missingId;
      }

      id = R.id.tv_intro_text;
      // Casts to BlThemeGradientExpandableTextView, the same type declared for the tvIntroText
      // field, so the two must change together.
      BlThemeGradientExpandableTextView tvIntroText = (BlThemeGradientExpandableTextView) c_2.q(R.id.tv_intro_text, root);
      if (tvIntroText == null) {
        break missingId;
      }

      id = R.id.tv_popularity_unit;
      BlThemeTextView tvPopularityUnit = (BlThemeTextView) c_2.q(R.id.tv_popularity_unit, root);
      if (tvPopularityUnit == null) {
        break missingId;
      }

      id = R.id.tv_popularity_value;
      BlThemeTextView tvPopularityValue = (BlThemeTextView) c_2.q(R.id.tv_popularity_value, root);
      if (tvPopularityValue == null) {
        break missingId;
      }

      id = R.id.tv_rank_name;
      BlThemeTextView tvRankName = (BlThemeTextView) c_2.q(R.id.tv_rank_name, root);
      if (tvRankName == null) {
        break missingId;
      }

      id = R.id.tv_ranking;
      BlThemeTextView tvRanking = (BlThemeTextView) c_2.q(R.id.tv_ranking, root);
      if (tvRanking == null) {
        break missingId;
      }

      id = R.id.tv_readers_count;
      BlThemeTextView tvReadersCount = (BlThemeTextView) c_2.q(R.id.tv_readers_count, root);
      if (tvReadersCount == null) {
        break missingId;
      }

      id = R.id.tv_readers_count_unit;
      BlThemeTextView tvReadersCountUnit = (BlThemeTextView) c_2.q(R.id.tv_readers_count_unit, root);
      if (tvReadersCountUnit == null) {
        break missingId;
      }

      id = R.id.tv_reading;
      BlThemeTextView tvReading = (BlThemeTextView) c_2.q(R.id.tv_reading, root);
      if (tvReading == null) {
        break missingId;
      }

      id = R.id.tv_recommend_more;
      BlThemeTextView tvRecommendMore = (BlThemeTextView) c_2.q(R.id.tv_recommend_more, root);
      if (tvRecommendMore == null) {
        break missingId;
      }

      id = R.id.tv_score_tip;
      // Last lookup in the sequence. Once it passes, id is not read again and control goes
      // straight to the return.
      BlThemeTextView tvScoreTip = (BlThemeTextView) c_2.q(R.id.tv_score_tip, root);
      if (tvScoreTip == null) {
        break missingId;
      }

      // Casts the root itself, not a looked-up child, to the binding's root type. Arguments are
      // positional and must follow the constructor's parameter order exactly. Adjacent arguments
      // such as ivVote1 to ivVote5 share a type, so a swap compiles and binds fields to the wrong
      // views.
      return new BlActivityBookDetailBinding((BlThemeRelativeLayout) root, actionbarBack,
          actionbarDivider, actionbarTitle, actionbarTopView, bdLatestChapter, bdUpdateTime,
          bookChapterIcon, bookChapterNext, bookChapterReadingNext, bookChapterTitle,
          bookCommentStatus, bookCommentView, bookRankView, ivAddBookshelfIcon, ivBookCover,
          ivMyCommentVote1, ivMyCommentVote2, ivMyCommentVote3, ivMyCommentVote4, ivMyCommentVote5,
          ivToolbarBg, ivTopBg, ivUpdateSign, ivVote1, ivVote2, ivVote3, ivVote4, ivVote5,
          llAddBookshelf, llAudioBook, llAuthorBooks, llAuthorBooksMore, llBookChapterView,
          llBookInfo, llCommentNumber, llContent, llDir, llRecommendBooks, llRecommendMore,
          llWholeBookComment, loadingTip, myCommentView, newBookView, rlMore, rvAuthorBooks,
          rvCategoryTags, rvHotComment, rvHotCommentDriver, rvRecommendBooks, scrollViewContainer,
          scrollviewChapterContent, tvAddBookshelfStatus, tvAuthor, tvBookChapterContent, tvBookName,
          tvBookScore, tvBookSource, tvCategory, tvCommentNumber, tvIntroMoreView, tvIntroText,
          tvPopularityUnit, tvPopularityValue, tvRankName, tvRanking, tvReadersCount,
          tvReadersCountUnit, tvReading, tvScoreTip);
    }
    // Reached only through a break. Java accepts reading id here because an assignment comes
    // before every break. getResourceName turns the numeric id into its full name, of the form
    // package:type/entry, so the message names the missing id instead of showing a bare number. It
    // throws Resources.NotFoundException if the resources do not know the id.
    String missingId = root.getResources().getResourceName(id);
    // The message is the fixed prefix followed by the full resource name; a missing tv_score_tip
    // gives text ending in id/tv_score_tip. Code that handles only ClassCastException or inflation
    // exceptions will not catch this NullPointerException.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
