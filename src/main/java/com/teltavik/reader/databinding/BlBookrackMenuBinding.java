/*
 * Wraps the bl_bookrack_menu layout in a binding that holds only its LinearLayout root. Unlike the
 * other bindings, it has no bind method: inflate itself runs the child checks right after
 * inflating. It requires nineteen child IDs, so any absent one makes inflate throw. When all are
 * present, only the root is passed to the constructor. As a result, this binding can only be made
 * from a fresh inflation, not from an existing view.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlBookrackMenuBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Takes only the root; the children checked in inflate are not kept on the instance.
   */
  public BlBookrackMenuBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlBookrackMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlBookrackMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with false so the parent only supplies layout params; the explicit addView below
    // then attaches it, which fails if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.bl_bookrack_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // A failed check leaves this block with id holding the ID just tried; for example, if
    // br_menu_book_sync is the first absent ID, the four checks before it pass and id equals
    // R.id.br_menu_book_sync.
    missingId: {
      id = R.id.br_menu_archive;
      BlThemeLinearLayout brMenuArchive = (BlThemeLinearLayout) c_2.q(R.id.br_menu_archive, root);
      if (brMenuArchive == null) {
        break missingId;
      }

      id = R.id.br_menu_batch_process;
      BlThemeLinearLayout brMenuBatchProcess = (BlThemeLinearLayout) c_2.q(R.id.br_menu_batch_process, root);
      if (brMenuBatchProcess == null) {
        break missingId;
      }

      id = R.id.br_menu_book_import;
      BlThemeLinearLayout brMenuBookImport = (BlThemeLinearLayout) c_2.q(R.id.br_menu_book_import, root);
      if (brMenuBookImport == null) {
        break missingId;
      }

      // Each cast must match the layout, for example br_menu_book_import_line must be a
      // BlThemeImageView, or ClassCastException is thrown instead of the missing-ID error.
      id = R.id.br_menu_book_import_line;
      BlThemeImageView brMenuBookImportLine = (BlThemeImageView) c_2.q(R.id.br_menu_book_import_line, root);
      if (brMenuBookImportLine == null) {
        break missingId;
      }

      id = R.id.br_menu_book_sync;
      BlThemeLinearLayout brMenuBookSync = (BlThemeLinearLayout) c_2.q(R.id.br_menu_book_sync, root);
      if (brMenuBookSync == null) {
        break missingId;
      }

      id = R.id.br_menu_book_sync_line;
      BlThemeImageView brMenuBookSyncLine = (BlThemeImageView) c_2.q(R.id.br_menu_book_sync_line, root);
      if (brMenuBookSyncLine == null) {
        break missingId;
      }

      id = R.id.br_menu_cover_mode;
      BlThemeLinearLayout brMenuCoverMode = (BlThemeLinearLayout) c_2.q(R.id.br_menu_cover_mode, root);
      if (brMenuCoverMode == null) {
        break missingId;
      }

      id = R.id.br_menu_cover_mode_line;
      BlThemeImageView brMenuCoverModeLine = (BlThemeImageView) c_2.q(R.id.br_menu_cover_mode_line, root);
      if (brMenuCoverModeLine == null) {
        break missingId;
      }

      id = R.id.br_menu_search;
      BlThemeLinearLayout brMenuSearch = (BlThemeLinearLayout) c_2.q(R.id.br_menu_search, root);
      if (brMenuSearch == null) {
        break missingId;
      }

      id = R.id.br_menu_search_line;
      BlThemeImageView brMenuSearchLine = (BlThemeImageView) c_2.q(R.id.br_menu_search_line, root);
      if (brMenuSearchLine == null) {
        break missingId;
      }

      // The find_similar_book IDs follow the same rule as the br_menu_ IDs: each must be present
      // for inflate to succeed.
      id = R.id.find_similar_book;
      BlThemeImageView findSimilarBook = (BlThemeImageView) c_2.q(R.id.find_similar_book, root);
      if (findSimilarBook == null) {
        break missingId;
      }

      id = R.id.find_similar_book_cover;
      BlThemeLinearLayout findSimilarBookCover = (BlThemeLinearLayout) c_2.q(R.id.find_similar_book_cover, root);
      if (findSimilarBookCover == null) {
        break missingId;
      }

      id = R.id.find_similar_book_title;
      BlThemeTextView findSimilarBookTitle = (BlThemeTextView) c_2.q(R.id.find_similar_book_title, root);
      if (findSimilarBookTitle == null) {
        break missingId;
      }

      id = R.id.menu_backup;
      BlThemeImageView menuBackup = (BlThemeImageView) c_2.q(R.id.menu_backup, root);
      if (menuBackup == null) {
        break missingId;
      }

      id = R.id.menu_batch;
      BlThemeImageView menuBatch = (BlThemeImageView) c_2.q(R.id.menu_batch, root);
      if (menuBatch == null) {
        break missingId;
      }

      id = R.id.menu_cover_mode;
      BlThemeImageView menuCoverMode = (BlThemeImageView) c_2.q(R.id.menu_cover_mode, root);
      if (menuCoverMode == null) {
        break missingId;
      }

      id = R.id.menu_cover_mode_title;
      BlThemeTextView menuCoverModeTitle = (BlThemeTextView) c_2.q(R.id.menu_cover_mode_title, root);
      if (menuCoverModeTitle == null) {
        break missingId;
      }

      id = R.id.menu_icon_book_import;
      BlThemeImageView menuIconBookImport = (BlThemeImageView) c_2.q(R.id.menu_icon_book_import, root);
      if (menuIconBookImport == null) {
        break missingId;
      }

      id = R.id.menu_icon_book_search;
      BlThemeImageView menuIconBookSearch = (BlThemeImageView) c_2.q(R.id.menu_icon_book_search, root);
      if (menuIconBookSearch == null) {
        break missingId;
      }

      // Reached only after all nineteen checks pass; the cast throws ClassCastException unless the
      // root is a LinearLayout.
      return new BlBookrackMenuBinding((LinearLayout) root);
    }
    // The message uses the package:type/entry name from getResourceName, taken from the newly
    // inflated root's resources.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
