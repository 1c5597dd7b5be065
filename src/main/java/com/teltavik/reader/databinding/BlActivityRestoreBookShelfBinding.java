/*
 * Binds the bookshelf backup and restore screen: it inflates the layout, requires six children,
 * and exposes a loading tip, a RecyclerView and four text views for the backup path, create,
 * delete and restore. The lookups run in a fixed order inside a labeled block, and the first null
 * result ends construction with a NullPointerException naming that ID. A caller gets a fully
 * populated instance from inflate or an exception.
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
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlActivityRestoreBookShelfBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeTextView backupFilePathText;

  @NonNull
  public final BlThemeTextView createBackupText;

  @NonNull
  public final BlThemeTextView deleteBackupText;

  @NonNull
  public final BlLoadingTip loadingTip;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BlThemeTextView restoreBookStoreText;

  /**
   * Four BlThemeTextView parameters follow each other, so a reordered call compiles yet wires, for
   * example, the delete text into createBackupText.
   */
  public BlActivityRestoreBookShelfBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlLoadingTip loadingTip, @NonNull RecyclerView recyclerView,
      @NonNull BlThemeTextView backupFilePathText, @NonNull BlThemeTextView createBackupText,
      @NonNull BlThemeTextView deleteBackupText, @NonNull BlThemeTextView restoreBookStoreText) {
    this.rootView = rootView;
    this.backupFilePathText = backupFilePathText;
    this.createBackupText = createBackupText;
    this.deleteBackupText = deleteBackupText;
    this.loadingTip = loadingTip;
    this.recyclerView = recyclerView;
    this.restoreBookStoreText = restoreBookStoreText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityRestoreBookShelfBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityRestoreBookShelfBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on to the inflater, so the returned root is always the layout's
    // own top view, which the cast below needs.
    View root = inflater.inflate(R.layout.bl_activity_restore_book_shelf, parent, false);
    // Attaching needs a non-null parent, and it happens before the child checks, so a failed check
    // leaves the root inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The checks follow this order. With tv_create_backup and tv_restore_book_store both missing,
    // the message names tv_create_backup.
    missingId: {
      id = R.id.loading_tip;
      BlLoadingTip loadingTip = (BlLoadingTip) c_2.q(id, root);
      if (loadingTip == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) c_2.q(id, root);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_backup_filepath;
      BlThemeTextView backupFilePathText = (BlThemeTextView) c_2.q(id, root);
      if (backupFilePathText == null) {
        break missingId;
      }

      id = R.id.tv_create_backup;
      BlThemeTextView createBackupText = (BlThemeTextView) c_2.q(id, root);
      if (createBackupText == null) {
        break missingId;
      }

      id = R.id.tv_delete_backup;
      BlThemeTextView deleteBackupText = (BlThemeTextView) c_2.q(id, root);
      if (deleteBackupText == null) {
        break missingId;
      }

      id = R.id.tv_restore_book_store;
      BlThemeTextView restoreBookStoreText = (BlThemeTextView) c_2.q(id, root);
      if (restoreBookStoreText == null) {
        break missingId;
      }

      // All six lookups were non-null. The root must still be a BlThemeLinearLayout, or this cast
      // throws ClassCastException.
      return new BlActivityRestoreBookShelfBinding((BlThemeLinearLayout) root, loadingTip,
          recyclerView, backupFilePathText, createBackupText, deleteBackupText,
          restoreBookStoreText);
    }
    // After a break, id is the missing ID, and getResourceName gives its full name for the
    // exception text.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
