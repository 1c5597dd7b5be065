/*
 * Inflates the menu layout for an archived book and binds its themed root plus four text views:
 * back to shelf, book detail, delete, and title. inflate optionally attaches the root, then checks
 * tv_back_shelf, tv_book_detail, tv_delete and tv_title in that order. It builds the binding only
 * when each one is found. A failed check jumps to a NullPointerException that names that id, so
 * every field of a returned binding refers to a view found under the root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlDialogArchiveBookMenuBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  /**
   * Found under tv_back_shelf.
   */
  @NonNull
  public final BlThemeTextView backShelf;

  /**
   * Found under tv_book_detail.
   */
  @NonNull
  public final BlThemeTextView bookDetail;

  /**
   * Found under tv_delete.
   */
  @NonNull
  public final BlThemeTextView deleteButton;

  /**
   * Found under tv_title.
   */
  @NonNull
  public final BlThemeTextView titleView;

  public BlDialogArchiveBookMenuBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeTextView backShelf, @NonNull BlThemeTextView bookDetail,
      @NonNull BlThemeTextView deleteButton, @NonNull BlThemeTextView titleView) {
    this.rootView = rootView;
    this.backShelf = backShelf;
    this.bookDetail = bookDetail;
    this.deleteButton = deleteButton;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogArchiveBookMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogArchiveBookMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so parent only shapes layout params; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.bl_dialog_archive_book_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up the required child views; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.tv_back_shelf;
      BlThemeTextView backShelf = (BlThemeTextView) c_2.q(id, root);
      if (backShelf == null) {
        break missingId;
      }

      id = R.id.tv_book_detail;
      BlThemeTextView bookDetail = (BlThemeTextView) c_2.q(id, root);
      if (bookDetail == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      BlThemeTextView deleteButton = (BlThemeTextView) c_2.q(id, root);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BlThemeTextView titleView = (BlThemeTextView) c_2.q(id, root);
      if (titleView == null) {
        break missingId;
      }

      // The root must be a BlThemeLinearLayout; the cast runs only after all four ids are found,
      // so a wrong root type fails here with ClassCastException.
      return new BlDialogArchiveBookMenuBinding((BlThemeLinearLayout) root, backShelf,
          bookDetail, deleteButton, titleView);
    }
    // id is left at the failing lookup. For example, if tv_back_shelf and tv_book_detail are found
    // but tv_delete is not, the exception names tv_delete, and tv_title is never checked.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
