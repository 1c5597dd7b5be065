/*
 * Binds the bl_dialog_reading_exit_add_shelf_recommend layout: a BlThemeLinearLayout root holding
 * a BlMyGridView, a BlBookCoverImageView, a ProgressBar and several theme text and image views.
 * The inflate overloads inflate the layout and hand its root to bind. bind checks ten ids in the
 * written order and throws, naming the first missing one. Otherwise it passes the views to the
 * constructor, which stores them in final fields for getRoot and callers to read.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.ui.BlMyGridView;

public final class BlDialogReadingExitAddShelfRecommendBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlMyGridView exitDialogBooks;

  @NonNull
  public final BlBookCoverImageView ivBookCover;

  /**
   * rlSwitchMore is a plain RelativeLayout, not a theme widget. The cast in bind needs that
   * framework type or a subclass at rl_switch_more.
   */
  @NonNull
  public final RelativeLayout rlSwitchMore;

  @NonNull
  public final BlThemeTextView tvAddShelf;

  @NonNull
  public final BlThemeTextView tvBookName;

  @NonNull
  public final BlThemeTextView tvExitReading;

  @NonNull
  public final BlThemeTextView tvSwitchMore;

  /**
   * tvSwitchMoreLoan holds a BlThemeImageView and tvSwitchMoreProgressbar holds a ProgressBar.
   * bind casts the found views to these types, so a layout that declares other widgets at those
   * ids fails with a ClassCastException rather than the missing-view exception.
   */
  @NonNull
  public final BlThemeImageView tvSwitchMoreLoan;

  @NonNull
  public final ProgressBar tvSwitchMoreProgressbar;

  /**
   * Five parameters share BlThemeTextView, so the compiler cannot catch a swapped order; bind
   * passes them in field order.
   */
  public BlDialogReadingExitAddShelfRecommendBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlMyGridView exitDialogBooks, @NonNull BlBookCoverImageView ivBookCover,
      @NonNull RelativeLayout rlSwitchMore, @NonNull BlThemeTextView tvAddShelf,
      @NonNull BlThemeTextView tvBookName, @NonNull BlThemeTextView tvExitReading,
      @NonNull BlThemeTextView tvSwitchMore, @NonNull BlThemeImageView tvSwitchMoreLoan,
      @NonNull ProgressBar tvSwitchMoreProgressbar) {
    this.rootView = rootView;
    this.exitDialogBooks = exitDialogBooks;
    this.ivBookCover = ivBookCover;
    this.rlSwitchMore = rlSwitchMore;
    this.tvAddShelf = tvAddShelf;
    this.tvBookName = tvBookName;
    this.tvExitReading = tvExitReading;
    this.tvSwitchMore = tvSwitchMore;
    this.tvSwitchMoreLoan = tvSwitchMoreLoan;
    this.tvSwitchMoreProgressbar = tvSwitchMoreProgressbar;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogReadingExitAddShelfRecommendBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is inflated without container layout parameters
    // and left for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogReadingExitAddShelfRecommendBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the root's layout parameters match it. attachToRoot stays false
    // so that the inflated root, not the parent, reaches bind, and attaching is left to addView.
    View root = inflater.inflate(R.layout.bl_dialog_reading_exit_add_shelf_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlDialogReadingExitAddShelfRecommendBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // Any null result breaks to the throw after the block, where id names the failing view. For
    // example, a layout lacking tv_add_shelf passes exit_dialog_books, iv_book_cover and
    // rl_switch_more, then breaks with id set to R.id.tv_add_shelf.
    missingId: {
      id = R.id.exit_dialog_books;
      BlMyGridView exitDialogBooks = (BlMyGridView) c_2.q(id, rootView);
      if (exitDialogBooks == null) {
        break missingId;
      }

      id = R.id.iv_book_cover;
      BlBookCoverImageView ivBookCover = (BlBookCoverImageView) c_2.q(id, rootView);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.rl_switch_more;
      RelativeLayout rlSwitchMore = (RelativeLayout) c_2.q(id, rootView);
      if (rlSwitchMore == null) {
        break missingId;
      }

      id = R.id.tv_add_shelf;
      BlThemeTextView tvAddShelf = (BlThemeTextView) c_2.q(id, rootView);
      if (tvAddShelf == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      BlThemeTextView tvBookName = (BlThemeTextView) c_2.q(id, rootView);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_exit_reading;
      BlThemeTextView tvExitReading = (BlThemeTextView) c_2.q(id, rootView);
      if (tvExitReading == null) {
        break missingId;
      }

      id = R.id.tv_switch_more;
      BlThemeTextView tvSwitchMore = (BlThemeTextView) c_2.q(id, rootView);
      if (tvSwitchMore == null) {
        break missingId;
      }

      id = R.id.tv_switch_more_loan;
      BlThemeImageView tvSwitchMoreLoan = (BlThemeImageView) c_2.q(id, rootView);
      if (tvSwitchMoreLoan == null) {
        break missingId;
      }

      id = R.id.tv_switch_more_progressbar;
      ProgressBar tvSwitchMoreProgressbar = (ProgressBar) c_2.q(id, rootView);
      if (tvSwitchMoreProgressbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all ten checks succeed, so every field of the new binding refers to a
      // view found under rootView.
      return new BlDialogReadingExitAddShelfRecommendBinding((BlThemeLinearLayout) rootView,
          exitDialogBooks, ivBookCover, rlSwitchMore, tvAddShelf, tvBookName, tvExitReading,
          tvSwitchMore, tvSwitchMoreLoan, tvSwitchMoreProgressbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
