/*
 * Binds the views of the book promote popup layout to typed fields, so callers can reach them
 * without doing their own lookups. Both inflate overloads lead into bind, which looks up eight
 * children of the inflated root in a fixed order and builds the binding only when all of them are
 * present. The first absent child stops the lookups and becomes a NullPointerException that names
 * that id's resource. The binding keeps no state beyond the final view references set once in the
 * constructor.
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

public final class BlMartianPopupwindowBookPromoteBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView bookPromoteAuthor;

  @NonNull
  public final AppCompatImageView bookPromoteClose;

  @NonNull
  public final BlBookCoverImageView bookPromoteCover;

  @NonNull
  public final AppCompatImageView bookPromoteCoverBg;

  @NonNull
  public final TextView bookPromoteFreeTag;

  @NonNull
  public final TextView bookPromoteName;

  @NonNull
  public final TextView bookPromoteTip;

  @NonNull
  public final RelativeLayout bookPromoteView;

  /**
   * Stores the given references unchanged and checks none of them; only bind guarantees that none
   * is null.
   */
  public BlMartianPopupwindowBookPromoteBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView bookPromoteAuthor, @NonNull AppCompatImageView bookPromoteClose,
      @NonNull BlBookCoverImageView bookPromoteCover,
      @NonNull AppCompatImageView bookPromoteCoverBg, @NonNull TextView bookPromoteFreeTag,
      @NonNull TextView bookPromoteName, @NonNull TextView bookPromoteTip,
      @NonNull RelativeLayout bookPromoteView) {
    this.rootView = rootView;
    this.bookPromoteAuthor = bookPromoteAuthor;
    this.bookPromoteClose = bookPromoteClose;
    this.bookPromoteCover = bookPromoteCover;
    this.bookPromoteCoverBg = bookPromoteCoverBg;
    this.bookPromoteFreeTag = bookPromoteFreeTag;
    this.bookPromoteName = bookPromoteName;
    this.bookPromoteTip = bookPromoteTip;
    this.bookPromoteView = bookPromoteView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlMartianPopupwindowBookPromoteBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlMartianPopupwindowBookPromoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params. Attaching is
    // always left false here and done by addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.bl_martian_popupwindow_book_promote, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlMartianPopupwindowBookPromoteBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any failed lookup jump straight to the error path below, with id
    // still holding the id that failed. Reaching the return means all eight lookups succeeded.
    missingId: {
      id = R.id.book_promote_author;
      TextView bookPromoteAuthor = (TextView) c_2.q(id, rootView);
      if (bookPromoteAuthor == null) {
        break missingId;
      }

      id = R.id.book_promote_close;
      AppCompatImageView bookPromoteClose = (AppCompatImageView) c_2.q(id, rootView);
      if (bookPromoteClose == null) {
        break missingId;
      }

      id = R.id.book_promote_cover;
      BlBookCoverImageView bookPromoteCover = (BlBookCoverImageView) c_2.q(id, rootView);
      if (bookPromoteCover == null) {
        break missingId;
      }

      id = R.id.book_promote_cover_bg;
      AppCompatImageView bookPromoteCoverBg = (AppCompatImageView) c_2.q(id, rootView);
      if (bookPromoteCoverBg == null) {
        break missingId;
      }

      id = R.id.book_promote_free_tag;
      TextView bookPromoteFreeTag = (TextView) c_2.q(id, rootView);
      if (bookPromoteFreeTag == null) {
        break missingId;
      }

      id = R.id.book_promote_name;
      TextView bookPromoteName = (TextView) c_2.q(id, rootView);
      if (bookPromoteName == null) {
        break missingId;
      }

      id = R.id.book_promote_tip;
      TextView bookPromoteTip = (TextView) c_2.q(id, rootView);
      if (bookPromoteTip == null) {
        break missingId;
      }

      id = R.id.book_promote_view;
      RelativeLayout bookPromoteView = (RelativeLayout) c_2.q(id, rootView);
      if (bookPromoteView == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; otherwise this cast throws ClassCastException
      // after all the lookups have passed.
      return new BlMartianPopupwindowBookPromoteBinding((RelativeLayout) rootView, bookPromoteAuthor,
          bookPromoteClose, bookPromoteCover, bookPromoteCoverBg, bookPromoteFreeTag,
          bookPromoteName, bookPromoteTip, bookPromoteView);
    }
    // Turns the failing id into its resource name for the message. For example, if
    // book_promote_close is absent, the six lookups after it never run and only that name is
    // reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
