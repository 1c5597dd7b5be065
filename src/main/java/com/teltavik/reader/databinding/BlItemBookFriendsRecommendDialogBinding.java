/*
 * Inflates the dialog form of the friend-recommendation item and exposes only its ConstraintLayout
 * root. inflate still requires four child views: the cover, the add-to-shelf text, the book name
 * and the read time. It throws naming the first one that is missing, but it stores none of them.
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

public final class BlItemBookFriendsRecommendDialogBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Takes only the root and does not check that any child view exists; inflate does those checks
   * before calling it.
   */
  public BlItemBookFriendsRecommendDialogBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemBookFriendsRecommendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemBookFriendsRecommendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent gives layout params only; addView attaches the root and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.bl_item_book_friends_recommend_dialog, parent, false);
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

      // Reached only after all four lookups return non-null; the cast requires the layout's top
      // element to be a ConstraintLayout.
      return new BlItemBookFriendsRecommendDialogBinding((ConstraintLayout) root);
    }
    // id is the id that failed; for example, a missing tv_book_name puts its full resource name in
    // the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
