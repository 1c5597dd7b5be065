/*
 * Inflates the friend-recommendation item and binds its cover image, two add-to-shelf text views,
 * its title and its read-time view into final fields, under names without the iv_/tv_ prefixes.
 * inflate checks five ids in order and throws naming the first one it cannot find. Otherwise it
 * passes the root and all five views to the constructor.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemBookFriendsRecommendBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlBookCoverImageView bookCover;

  /**
   * Filled from tv_add_book_shelf as a plain TextView, while addShelf comes from tv_add_shelf as a
   * themed view; both must be present.
   */
  @NonNull
  public final TextView addBookShelf;

  @NonNull
  public final BlThemeTextView addShelf;

  @NonNull
  public final BlThemeTextView bookName;

  @NonNull
  public final TextView readTime;

  public BlItemBookFriendsRecommendBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlBookCoverImageView bookCover, @NonNull TextView addBookShelf,
      @NonNull BlThemeTextView addShelf, @NonNull BlThemeTextView bookName,
      @NonNull TextView readTime) {
    this.rootView = rootView;
    this.bookCover = bookCover;
    this.addBookShelf = addBookShelf;
    this.addShelf = addShelf;
    this.bookName = bookName;
    this.readTime = readTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemBookFriendsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemBookFriendsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used for layout params only; with attachToParent true it must be non-null for
    // addView below.
    View root = inflater.inflate(R.layout.bl_item_book_friends_recommend, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.iv_book_cover;
      BlBookCoverImageView ivBookCover = (BlBookCoverImageView) c_2.q(id, root);
      if (ivBookCover == null) {
        break missingId;
      }

      id = R.id.tv_add_book_shelf;
      TextView tvAddBookShelf = (TextView) c_2.q(id, root);
      if (tvAddBookShelf == null) {
        break missingId;
      }

      id = R.id.tv_add_shelf;
      BlThemeTextView tvAddShelf = (BlThemeTextView) c_2.q(id, root);
      if (tvAddShelf == null) {
        break missingId;
      }

      id = R.id.tv_book_name;
      BlThemeTextView tvBookName = (BlThemeTextView) c_2.q(id, root);
      if (tvBookName == null) {
        break missingId;
      }

      id = R.id.tv_read_time;
      TextView tvReadTime = (TextView) c_2.q(id, root);
      if (tvReadTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so the layout's top element must be one.
      // tvAddBookShelf and tvReadTime are both TextView, so swapping them would compile; keep the
      // constructor order.
      return new BlItemBookFriendsRecommendBinding((ConstraintLayout) root, ivBookCover,
          tvAddBookShelf, tvAddShelf, tvBookName, tvReadTime);
    }
    // id holds the last id tried; a missing tv_add_shelf, for example, puts tv_add_shelf's
    // resource name in the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
