/*
 * Binds the bl_dialog_reading_exit_recommend layout, whose root is a BlRoundedLayout, to final
 * fields for its close icon, its book RecyclerView and three theme text views. Inflating goes
 * through bind, which checks six ids in order. It either constructs the binding or throws a
 * NullPointerException naming the first id it could not find.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlRoundedLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlDialogReadingExitRecommendBinding implements ViewBinding {
  @NonNull
  public final BlRoundedLayout rootView;

  @NonNull
  public final BlThemeImageView closeIcon;

  /**
   * booksRecyclerView is bound from R.id.rv_books; bind holds it in a local named rvBooks before
   * passing it to the constructor.
   */
  @NonNull
  public final RecyclerView booksRecyclerView;

  @NonNull
  public final BlThemeTextView exitReadingText;

  @NonNull
  public final BlThemeTextView readContinueText;

  @NonNull
  public final BlThemeTextView switchMoreBookText;

  /**
   * No checks are made here. The three BlThemeTextView parameters must arrive in the order
   * exitReadingText, readContinueText, switchMoreBookText, as bind passes them.
   */
  public BlDialogReadingExitRecommendBinding(@NonNull BlRoundedLayout rootView,
      @NonNull BlThemeImageView closeIcon, @NonNull RecyclerView booksRecyclerView,
      @NonNull BlThemeTextView exitReadingText, @NonNull BlThemeTextView readContinueText,
      @NonNull BlThemeTextView switchMoreBookText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.booksRecyclerView = booksRecyclerView;
    this.exitReadingText = exitReadingText;
    this.readContinueText = readContinueText;
    this.switchMoreBookText = switchMoreBookText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogReadingExitRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogReadingExitRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind receives the inflated root. The parent only sets its
    // layout parameters, and any attach is done by addView.
    View root = inflater.inflate(R.layout.bl_dialog_reading_exit_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlDialogReadingExitRecommendBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // Checks run iv_close, rv_books, tv_exit_reading, tv_read_continue, tv_switch_more_book,
    // tv_title. A break leaves id at the failing entry, so with rv_books absent the message names
    // rv_books and the later ids are never examined.
    missingId: {
      id = R.id.iv_close;
      BlThemeImageView closeIcon = (BlThemeImageView) c_2.q(id, rootView);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.rv_books;
      RecyclerView rvBooks = (RecyclerView) c_2.q(id, rootView);
      if (rvBooks == null) {
        break missingId;
      }

      id = R.id.tv_exit_reading;
      BlThemeTextView exitReadingText = (BlThemeTextView) c_2.q(id, rootView);
      if (exitReadingText == null) {
        break missingId;
      }

      id = R.id.tv_read_continue;
      BlThemeTextView readContinueText = (BlThemeTextView) c_2.q(id, rootView);
      if (readContinueText == null) {
        break missingId;
      }

      id = R.id.tv_switch_more_book;
      BlThemeTextView switchMoreBookText = (BlThemeTextView) c_2.q(id, rootView);
      if (switchMoreBookText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a BlRoundedLayout. Any other root type makes bind
      // throw a ClassCastException even when all six ids exist.
      return new BlDialogReadingExitRecommendBinding((BlRoundedLayout) rootView, closeIcon, rvBooks,
          exitReadingText, readContinueText, switchMoreBookText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
