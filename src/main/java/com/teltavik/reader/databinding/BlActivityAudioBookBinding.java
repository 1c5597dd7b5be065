/*
 * Inflates the bl_activity_audio_book layout and gathers its child views into one holder, so
 * callers reach them through final fields instead of repeated lookups. The three-argument inflate
 * does the work. It inflates without attaching, optionally adds the root to the given parent, then
 * looks up each required id in a fixed order. Only when every lookup yields a view does it call
 * the constructor, and the first null result instead raises a NullPointerException naming that id.
 * The one-argument inflate delegates with no parent, and getRoot hands back the CoordinatorLayout
 * at the top of the tree.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.widget.BlTextSeekBar;

/**
 * Every field is final and set once in the constructor, so a binding always points at the views of
 * the single tree it was built from; inflating again needs a new binding.
 */
public final class BlActivityAudioBookBinding implements ViewBinding {
  /**
   * Top of the inflated tree. inflate casts the inflated view to CoordinatorLayout, so the
   * layout's root element must be that class or the cast throws ClassCastException before any
   * binding exists.
   */
  @NonNull
  public final CoordinatorLayout root;

  @NonNull
  public final View actionbarTopView;

  @NonNull
  public final BlThemeTextView audioVideo;

  @NonNull
  public final View audiobookAdPlaceholder;

  @NonNull
  public final FrameLayout audiobookAdView;

  @NonNull
  public final LinearLayout audiobookCoverView;

  /**
   * Filled from R.id.book_more_progressbar, whose spelling differs from the field name, so search
   * by the id when tracing it in the layout.
   */
  @NonNull
  public final ProgressBar bookMoreProgressBar;

  @NonNull
  public final FrameLayout bottomSheet;

  @NonNull
  public final ConstraintLayout clAvailableTime;

  @NonNull
  public final BlThemeImageView ivClose;

  @NonNull
  public final AppCompatImageView ivContentEnlarge;

  @NonNull
  public final BlBookCoverImageView ivCover;

  @NonNull
  public final BlThemeImageView ivPlayerNext;

  @NonNull
  public final BlThemeImageView ivPlayerPlay;

  @NonNull
  public final BlThemeImageView ivPlayerPrev;

  @NonNull
  public final AppCompatImageView ivRefresh;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final BlThemeLinearLayout llListenBookInterrupt;

  @NonNull
  public final LinearLayout llRecommendRoot;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final BlThemeLinearLayout rlBuyVip;

  @NonNull
  public final RelativeLayout rlRefresh;

  @NonNull
  public final RecyclerView rvGridBooks;

  /**
   * Filled from R.id.seekBar, one of the few camel-case ids here, alongside R.id.audiobookAdView.
   */
  @NonNull
  public final BlTextSeekBar seekBar;

  @NonNull
  public final BlThemeTextView tvAvailableTime;

  @NonNull
  public final BlThemeTextView tvChapter;

  @NonNull
  public final BlThemeTextView tvContent;

  @NonNull
  public final BlThemeTextView tvCoverBookName;

  @NonNull
  public final BlThemeLinearLayout tvGoUnlock;

  @NonNull
  public final BlThemeTextView tvPlayerAddBookshelf;

  @NonNull
  public final BlThemeTextView tvPlayerChapter;

  @NonNull
  public final BlThemeTextView tvPlayerListenAndRead;

  @NonNull
  public final BlThemeTextView tvPlayerSoundSettings;

  @NonNull
  public final BlThemeTextView tvPlayerSpeechSpeed;

  @NonNull
  public final BlThemeTextView tvPlayerTimer;

  public BlActivityAudioBookBinding(@NonNull CoordinatorLayout root,
      @NonNull View actionbarTopView, @NonNull BlThemeTextView audioVideo,
      @NonNull View audiobookAdPlaceholder, @NonNull FrameLayout audiobookAdView,
      @NonNull LinearLayout audiobookCoverView, @NonNull ProgressBar bookMoreProgressBar,
      @NonNull FrameLayout bottomSheet, @NonNull ConstraintLayout clAvailableTime,
      @NonNull BlThemeImageView ivClose, @NonNull AppCompatImageView ivContentEnlarge,
      @NonNull BlBookCoverImageView ivCover, @NonNull BlThemeImageView ivPlayerNext,
      @NonNull BlThemeImageView ivPlayerPlay, @NonNull BlThemeImageView ivPlayerPrev,
      @NonNull AppCompatImageView ivRefresh, @NonNull LinearLayout llContent,
      @NonNull BlThemeLinearLayout llListenBookInterrupt, @NonNull LinearLayout llRecommendRoot,
      @NonNull ProgressBar pbLoading, @NonNull BlThemeLinearLayout rlBuyVip,
      @NonNull RelativeLayout rlRefresh, @NonNull RecyclerView rvGridBooks,
      @NonNull BlTextSeekBar seekBar, @NonNull BlThemeTextView tvAvailableTime,
      @NonNull BlThemeTextView tvChapter, @NonNull BlThemeTextView tvContent,
      @NonNull BlThemeTextView tvCoverBookName, @NonNull BlThemeLinearLayout tvGoUnlock,
      @NonNull BlThemeTextView tvPlayerAddBookshelf, @NonNull BlThemeTextView tvPlayerChapter,
      @NonNull BlThemeTextView tvPlayerListenAndRead,
      @NonNull BlThemeTextView tvPlayerSoundSettings, @NonNull BlThemeTextView tvPlayerSpeechSpeed,
      @NonNull BlThemeTextView tvPlayerTimer) {
    this.root = root;
    this.actionbarTopView = actionbarTopView;
    this.audioVideo = audioVideo;
    this.audiobookAdPlaceholder = audiobookAdPlaceholder;
    this.audiobookAdView = audiobookAdView;
    this.audiobookCoverView = audiobookCoverView;
    this.bookMoreProgressBar = bookMoreProgressBar;
    this.bottomSheet = bottomSheet;
    this.clAvailableTime = clAvailableTime;
    this.ivClose = ivClose;
    this.ivContentEnlarge = ivContentEnlarge;
    this.ivCover = ivCover;
    this.ivPlayerNext = ivPlayerNext;
    this.ivPlayerPlay = ivPlayerPlay;
    this.ivPlayerPrev = ivPlayerPrev;
    this.ivRefresh = ivRefresh;
    this.llContent = llContent;
    this.llListenBookInterrupt = llListenBookInterrupt;
    this.llRecommendRoot = llRecommendRoot;
    this.pbLoading = pbLoading;
    this.rlBuyVip = rlBuyVip;
    this.rlRefresh = rlRefresh;
    this.rvGridBooks = rvGridBooks;
    this.seekBar = seekBar;
    this.tvAvailableTime = tvAvailableTime;
    this.tvChapter = tvChapter;
    this.tvContent = tvContent;
    this.tvCoverBookName = tvCoverBookName;
    this.tvGoUnlock = tvGoUnlock;
    this.tvPlayerAddBookshelf = tvPlayerAddBookshelf;
    this.tvPlayerChapter = tvPlayerChapter;
    this.tvPlayerListenAndRead = tvPlayerListenAndRead;
    this.tvPlayerSoundSettings = tvPlayerSoundSettings;
    this.tvPlayerSpeechSpeed = tvPlayerSpeechSpeed;
    this.tvPlayerTimer = tvPlayerTimer;
  }

  /**
   * Satisfies ViewBinding by returning the root field, the topmost view of the inflated layout,
   * typed as a plain View.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  /**
   * With no parent, the root is not attached, and the inflater has no parent to build the root's
   * layout parameters from.
   */
  @NonNull
  public static BlActivityAudioBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because addView is called on it directly.
   * With false, parent may be null and only serves the inflation.
   */
  @NonNull
  public static BlActivityAudioBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns the layout's own root rather than the
    // parent, and the parent only supplies layout parameters. Attaching, when asked, is done by
    // hand just below.
    View rootView = inflater.inflate(R.layout.bl_activity_audio_book, parent, false);
    // Attaching happens before the lookups, so if a required view is then missing, the root stays
    // added to parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Stops at the first missing view; id then names it in the error.
    int id;
    // break missingId skips the return and lands on the error path after the block. The block can
    // be left only that way or by returning, so the code after it runs only for a missing view.
    missingId: {
      id = R.id.actionbar_top_view;
      // c_2.q is called with the id and the inflated root, and a null return is treated as that
      // view being absent.
      View actionbarTopView = c_2.q(id, rootView);
      if (actionbarTopView == null) {
        break missingId;
      }

      id = R.id.audio_video;
      // The cast is checked only at runtime. If the layout declares a different class under this
      // id, a ClassCastException is thrown here instead of the missing-view error.
      BlThemeTextView audioVideo = (BlThemeTextView) c_2.q(id, rootView);
      if (audioVideo == null) {
        break missingId;
      }

      id = R.id.audiobook_ad_placeholder;
      View audiobookAdPlaceholder = c_2.q(id, rootView);
      if (audiobookAdPlaceholder == null) {
        break missingId;
      }

      id = R.id.audiobookAdView;
      FrameLayout audiobookAdView = (FrameLayout) c_2.q(id, rootView);
      if (audiobookAdView == null) {
        break missingId;
      }

      id = R.id.audiobook_cover_view;
      LinearLayout audiobookCoverView = (LinearLayout) c_2.q(id, rootView);
      if (audiobookCoverView == null) {
        break missingId;
      }

      id = R.id.author_book_more;
      BlThemeTextView authorBookMore = (BlThemeTextView) c_2.q(id, rootView);
      if (authorBookMore == null) {
        break missingId;
      }

      id = R.id.book_more_progressbar;
      ProgressBar bookMoreProgressBar = (ProgressBar) c_2.q(id, rootView);
      if (bookMoreProgressBar == null) {
        break missingId;
      }

      id = R.id.bottom_sheet;
      FrameLayout bottomSheet = (FrameLayout) c_2.q(id, rootView);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.cl_available_time;
      ConstraintLayout clAvailableTime = (ConstraintLayout) c_2.q(id, rootView);
      if (clAvailableTime == null) {
        break missingId;
      }

      id = R.id.iv_close;
      BlThemeImageView ivClose = (BlThemeImageView) c_2.q(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_content_enlarge;
      AppCompatImageView ivContentEnlarge = (AppCompatImageView) c_2.q(id, rootView);
      if (ivContentEnlarge == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      BlBookCoverImageView ivCover = (BlBookCoverImageView) c_2.q(id, rootView);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_player_next;
      BlThemeImageView ivPlayerNext = (BlThemeImageView) c_2.q(id, rootView);
      if (ivPlayerNext == null) {
        break missingId;
      }

      id = R.id.iv_player_play;
      BlThemeImageView ivPlayerPlay = (BlThemeImageView) c_2.q(id, rootView);
      if (ivPlayerPlay == null) {
        break missingId;
      }

      id = R.id.iv_player_prev;
      BlThemeImageView ivPlayerPrev = (BlThemeImageView) c_2.q(id, rootView);
      if (ivPlayerPrev == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      AppCompatImageView ivRefresh = (AppCompatImageView) c_2.q(id, rootView);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = (LinearLayout) c_2.q(id, rootView);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_listen_book_interrupt;
      BlThemeLinearLayout llListenBookInterrupt = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (llListenBookInterrupt == null) {
        break missingId;
      }

      id = R.id.ll_recommend_root;
      LinearLayout llRecommendRoot = (LinearLayout) c_2.q(id, rootView);
      if (llRecommendRoot == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = (ProgressBar) c_2.q(id, rootView);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.rl_buy_vip;
      BlThemeLinearLayout rlBuyVip = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (rlBuyVip == null) {
        break missingId;
      }

      id = R.id.rl_cover;
      RelativeLayout rlCover = (RelativeLayout) c_2.q(id, rootView);
      if (rlCover == null) {
        break missingId;
      }

      id = R.id.rl_refresh;
      RelativeLayout rlRefresh = (RelativeLayout) c_2.q(id, rootView);
      if (rlRefresh == null) {
        break missingId;
      }

      id = R.id.rv_grid_books;
      RecyclerView rvGridBooks = (RecyclerView) c_2.q(id, rootView);
      if (rvGridBooks == null) {
        break missingId;
      }

      id = R.id.seekBar;
      BlTextSeekBar seekBar = (BlTextSeekBar) c_2.q(id, rootView);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) c_2.q(id, rootView);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_available_time;
      BlThemeTextView tvAvailableTime = (BlThemeTextView) c_2.q(id, rootView);
      if (tvAvailableTime == null) {
        break missingId;
      }

      id = R.id.tv_chapter;
      BlThemeTextView tvChapter = (BlThemeTextView) c_2.q(id, rootView);
      if (tvChapter == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BlThemeTextView tvContent = (BlThemeTextView) c_2.q(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_cover_book_name;
      BlThemeTextView tvCoverBookName = (BlThemeTextView) c_2.q(id, rootView);
      if (tvCoverBookName == null) {
        break missingId;
      }

      id = R.id.tv_go_unlock;
      BlThemeLinearLayout tvGoUnlock = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (tvGoUnlock == null) {
        break missingId;
      }

      id = R.id.tv_listen_book_dot;
      BlThemeTextView tvListenBookDot = (BlThemeTextView) c_2.q(id, rootView);
      if (tvListenBookDot == null) {
        break missingId;
      }

      id = R.id.tv_listen_book_interrupt;
      BlThemeTextView tvListenBookInterrupt = (BlThemeTextView) c_2.q(id, rootView);
      if (tvListenBookInterrupt == null) {
        break missingId;
      }

      id = R.id.tv_player_add_bookshelf;
      BlThemeTextView tvPlayerAddBookshelf = (BlThemeTextView) c_2.q(id, rootView);
      if (tvPlayerAddBookshelf == null) {
        break missingId;
      }

      id = R.id.tv_player_chapter;
      BlThemeTextView tvPlayerChapter = (BlThemeTextView) c_2.q(id, rootView);
      if (tvPlayerChapter == null) {
        break missingId;
      }

      id = R.id.tv_player_listen_and_read;
      BlThemeTextView tvPlayerListenAndRead = (BlThemeTextView) c_2.q(id, rootView);
      if (tvPlayerListenAndRead == null) {
        break missingId;
      }

      id = R.id.tv_player_sound_settings;
      BlThemeTextView tvPlayerSoundSettings = (BlThemeTextView) c_2.q(id, rootView);
      if (tvPlayerSoundSettings == null) {
        break missingId;
      }

      id = R.id.tv_player_speech_speed;
      BlThemeTextView tvPlayerSpeechSpeed = (BlThemeTextView) c_2.q(id, rootView);
      if (tvPlayerSpeechSpeed == null) {
        break missingId;
      }

      id = R.id.tv_player_timer;
      BlThemeTextView tvPlayerTimer = (BlThemeTextView) c_2.q(id, rootView);
      if (tvPlayerTimer == null) {
        break missingId;
      }

      id = R.id.tv_refresh;
      BlThemeTextView tvRefresh = (BlThemeTextView) c_2.q(id, rootView);
      if (tvRefresh == null) {
        break missingId;
      }

      // Reached only after every lookup above returned non-null, which is what lets each field be
      // declared @NonNull. The arguments follow the constructor's parameter list, not the lookup
      // order, so keep the two in step when adding a view.
      return new BlActivityAudioBookBinding((CoordinatorLayout) rootView, actionbarTopView,
          audioVideo, audiobookAdPlaceholder, audiobookAdView, audiobookCoverView,
          bookMoreProgressBar, bottomSheet, clAvailableTime, ivClose, ivContentEnlarge, ivCover,
          ivPlayerNext, ivPlayerPlay, ivPlayerPrev, ivRefresh, llContent, llListenBookInterrupt,
          llRecommendRoot, pbLoading, rlBuyVip, rlRefresh, rvGridBooks, seekBar, tvAvailableTime,
          tvChapter, tvContent, tvCoverBookName, tvGoUnlock, tvPlayerAddBookshelf, tvPlayerChapter,
          tvPlayerListenAndRead, tvPlayerSoundSettings, tvPlayerSpeechSpeed, tvPlayerTimer);
    }
    // Turns the numeric id left by the failed step into its resource name so the message is
    // readable. For example, if the lookup for R.id.seekBar returned null, id still holds
    // R.id.seekBar and the message ends with that entry's name rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it propagates to whoever called inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
