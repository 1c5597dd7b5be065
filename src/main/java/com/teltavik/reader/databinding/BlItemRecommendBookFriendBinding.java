/*
 * Inflates R.layout.bl_item_recommend_book_friend and binds six child views, including a
 * RecyclerView, after confirming seven ids exist. The short inflate forwards with no parent and no
 * attach. The full form inflates, optionally attaches, casts the root, then checks ids in order
 * and throws on the first one not found. The arrow image is required but is not kept in any field.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemRecommendBookFriendBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final AppCompatImageView avatar;

  /**
   * Holds the RecyclerView found under R.id.rv_read_books; the binding only exposes it and sets no
   * adapter or layout manager.
   */
  @NonNull
  public final RecyclerView readBooks;

  @NonNull
  public final BlThemeTextView bookShelf;

  /**
   * A plain TextView from R.id.tv_index, unlike the themed text fields around it.
   */
  @NonNull
  public final TextView index;

  @NonNull
  public final BlThemeTextView name;

  @NonNull
  public final BlThemeTextView readTime;

  /**
   * name, readTime and bookShelf share a type and are matched by position, so the argument order
   * below must match this list.
   */
  public BlItemRecommendBookFriendBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull AppCompatImageView avatar, @NonNull RecyclerView readBooks,
      @NonNull BlThemeTextView bookShelf, @NonNull TextView index, @NonNull BlThemeTextView name,
      @NonNull BlThemeTextView readTime) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.readBooks = readBooks;
    this.bookShelf = bookShelf;
    this.index = index;
    this.name = name;
    this.readTime = readTime;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemRecommendBookFriendBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives the root no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemRecommendBookFriendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent only shapes layout params; false keeps attaching in the step below.
    View root = inflater.inflate(R.layout.bl_item_recommend_book_friend, parent, false);
    // Attaching requires a non-null parent and happens before any lookup.
    if (attachToParent) {
      parent.addView(root);
    }
    // The cast runs before the lookups, so a root of another type fails with ClassCastException
    // before any missing-view check; the other bindings cast only after all checks pass.
    BlThemeLinearLayout layout = (BlThemeLinearLayout) root;
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.iv_arrow_right;
      // Required even though the binding keeps no field for it; its absence is reported first
      // because it is checked first.
      BlThemeImageView ivArrowRight = (BlThemeImageView) c_2.q(R.id.iv_arrow_right, root);
      if (ivArrowRight == null) {
        break missingId;
      }

      id = R.id.iv_avatar;
      AppCompatImageView ivAvatar = (AppCompatImageView) c_2.q(R.id.iv_avatar, root);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.rv_read_books;
      RecyclerView rvReadBooks = (RecyclerView) c_2.q(R.id.rv_read_books, root);
      if (rvReadBooks == null) {
        break missingId;
      }

      id = R.id.tv_book_shelf;
      BlThemeTextView tvBookShelf = (BlThemeTextView) c_2.q(R.id.tv_book_shelf, root);
      if (tvBookShelf == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = (TextView) c_2.q(R.id.tv_index, root);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_name;
      BlThemeTextView tvName = (BlThemeTextView) c_2.q(R.id.tv_name, root);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_read_time;
      BlThemeTextView tvReadTime = (BlThemeTextView) c_2.q(R.id.tv_read_time, root);
      if (tvReadTime == null) {
        break missingId;
      }

      // Uses the root already cast above, so no second cast is needed.
      return new BlItemRecommendBookFriendBinding(layout, ivAvatar, rvReadBooks,
          tvBookShelf, tvIndex, tvName, tvReadTime);
    }
    // If only tv_read_time is absent, every earlier lookup passes and the message names
    // package:id/tv_read_time.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
