/*
 * Inflates a dialog layout and validates seven child ids through c_2.q before producing a holder
 * with six of them and the root. The inflate overloads differ only in parent handling and both end
 * in bind. bind stops at the first null result and throws an exception with that id's resource
 * name; otherwise it returns the holder with the root cast to BlThemeLinearLayout.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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

/**
 * The fields are filled only by the constructor. Through bind they are all non-null.
 */
public final class BlDialogBookFriendsRecommendBinding implements ViewBinding {
  public final BlThemeLinearLayout rootLayout;
  public final AppCompatImageView ivAvatar;
  public final BlThemeImageView ivClose;
  public final RecyclerView rvBooks;
  public final BlThemeTextView tvDes;
  public final BlThemeTextView tvExitReading;
  public final BlThemeTextView tvSwitchBook;

  /**
   * The parameter order must match the call at the end of bind. Three parameters share the type
   * BlThemeTextView, so their order is not checked by the compiler.
   */
  public BlDialogBookFriendsRecommendBinding(BlThemeLinearLayout rootLayout, AppCompatImageView ivAvatar,
      BlThemeImageView ivClose, RecyclerView rvBooks, BlThemeTextView tvDes, BlThemeTextView tvExitReading,
      BlThemeTextView tvSwitchBook) {
    this.rootLayout = rootLayout;
    this.ivAvatar = ivAvatar;
    this.ivClose = ivClose;
    this.rvBooks = rvBooks;
    this.tvDes = tvDes;
    this.tvExitReading = tvExitReading;
    this.tvSwitchBook = tvSwitchBook;
  }

@NonNull
@Override
public View getRoot() {
  return rootLayout;
}

@NonNull
public static BlDialogBookFriendsRecommendBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static BlDialogBookFriendsRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.bl_dialog_book_friends_recommend, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * The root passed in must be a BlThemeLinearLayout, or the final cast throws ClassCastException.
 */
@NonNull
public static BlDialogBookFriendsRecommendBinding bind(@NonNull View rootView) {
  // Tracks the id being checked, so the error path can name it.
  int id;
  missingId: {
    id = R.id.iv_avatar;
    AppCompatImageView ivAvatar = (AppCompatImageView) c_2.q(R.id.iv_avatar, rootView);
    if (ivAvatar == null) {
      break missingId;
    }

    id = R.id.iv_close;
    BlThemeImageView ivClose = (BlThemeImageView) c_2.q(R.id.iv_close, rootView);
    if (ivClose == null) {
      break missingId;
    }

    id = R.id.rv_books;
    RecyclerView rvBooks = (RecyclerView) c_2.q(R.id.rv_books, rootView);
    if (rvBooks == null) {
      break missingId;
    }

    id = R.id.tv_des;
    BlThemeTextView tvDes = (BlThemeTextView) c_2.q(R.id.tv_des, rootView);
    if (tvDes == null) {
      break missingId;
    }

    id = R.id.tv_exit_reading;
    BlThemeTextView tvExitReading = (BlThemeTextView) c_2.q(R.id.tv_exit_reading, rootView);
    if (tvExitReading == null) {
      break missingId;
    }

    id = R.id.tv_switch_book;
    BlThemeTextView tvSwitchBook = (BlThemeTextView) c_2.q(R.id.tv_switch_book, rootView);
    if (tvSwitchBook == null) {
      break missingId;
    }

    // A null result here fails the bind just like the other six ids.
    id = R.id.tv_title;
    BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(R.id.tv_title, rootView);
    if (tvTitle == null) {
      break missingId;
    }

    // Reached only after all seven lookups returned non-null.
    return new BlDialogBookFriendsRecommendBinding((BlThemeLinearLayout) rootView, ivAvatar,
        ivClose, rvBooks, tvDes, tvExitReading, tvSwitchBook);
  }
  // Example: if rv_books yields null, the exception message is the prefix followed by the resource
  // name for R.id.rv_books.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
