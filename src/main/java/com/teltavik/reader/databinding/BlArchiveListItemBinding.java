/*
 * Builds the typed view holder for the bl_archive_list_item layout: a cover image, a popup hint
 * icon and four text views under a BlThemeLinearLayout root. Unlike the other bindings, bind here
 * is public, so an already-inflated view of this layout can be wrapped without inflating again.
 * Either route checks the six children in order. The first absent child raises
 * NullPointerException with its resource name, and only a complete set reaches the constructor.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlArchiveListItemBinding implements ViewBinding {
  /**
   * bind casts the given view to this type, so a view passed to the public bind must have a
   * BlThemeLinearLayout root or binding throws ClassCastException.
   */
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlBookCoverImageView ivCover;

  @NonNull
  public final AppCompatImageView ivPopupHint;

  @NonNull
  public final BlThemeTextView tvArchiveDate;

  @NonNull
  public final BlThemeTextView tvAuthor;

  @NonNull
  public final BlThemeTextView tvBookname;

  @NonNull
  public final BlThemeTextView tvUrlOrChapter;

  /**
   * Receives every checked child; none is dropped between bind and the fields.
   */
  public BlArchiveListItemBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlBookCoverImageView ivCover, @NonNull AppCompatImageView ivPopupHint,
      @NonNull BlThemeTextView tvArchiveDate, @NonNull BlThemeTextView tvAuthor,
      @NonNull BlThemeTextView tvBookname, @NonNull BlThemeTextView tvUrlOrChapter) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPopupHint = ivPopupHint;
    this.tvArchiveDate = tvArchiveDate;
    this.tvAuthor = tvAuthor;
    this.tvBookname = tvBookname;
    this.tvUrlOrChapter = tvUrlOrChapter;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlArchiveListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlArchiveListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is deferred to the branch below so that bind receives the item's own root and not the
    // parent.
    View root = inflater.inflate(R.layout.bl_archive_list_item, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Callable directly with any view inflated from this layout; a view from a different layout
   * fails at its first absent id.
   */
  @NonNull
  public static BlArchiveListItemBinding bind(@NonNull View rootView) {
    // Each missing required view breaks out to the error below.
    int id;
    // The order is cover, popup hint, archive date, author, book name, URL-or-chapter. If cover
    // and author were both absent, the message would name iv_cover, because that check comes first
    // and breaks out.
    missingId: {
      id = R.id.iv_cover;
      BlBookCoverImageView ivCover = (BlBookCoverImageView) c_2.q(id, rootView);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_popup_hint;
      AppCompatImageView ivPopupHint = (AppCompatImageView) c_2.q(id, rootView);
      if (ivPopupHint == null) {
        break missingId;
      }

      id = R.id.tv_archive_date;
      BlThemeTextView tvArchiveDate = (BlThemeTextView) c_2.q(id, rootView);
      if (tvArchiveDate == null) {
        break missingId;
      }

      id = R.id.tv_author;
      BlThemeTextView tvAuthor = (BlThemeTextView) c_2.q(id, rootView);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tv_bookname;
      BlThemeTextView tvBookname = (BlThemeTextView) c_2.q(id, rootView);
      if (tvBookname == null) {
        break missingId;
      }

      id = R.id.tv_url_or_chapter;
      BlThemeTextView tvUrlOrChapter = (BlThemeTextView) c_2.q(id, rootView);
      if (tvUrlOrChapter == null) {
        break missingId;
      }

      // All six children are known non-null at this point, matching the @NonNull fields.
      return new BlArchiveListItemBinding((BlThemeLinearLayout) rootView, ivCover, ivPopupHint,
          tvArchiveDate, tvAuthor, tvBookname, tvUrlOrChapter);
    }
    // id still holds the child that came back null, which gives the message its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
