/*
 * Inflates the bl_restore_book_store_item layout and wraps its LinearLayout root. It checks six
 * ids in order: iv_selection, track_info, tv_file_date, tv_file_name, tv_file_size and tv_type.
 * Each must give a non-null result from c_2.q and cast to its declared theme or layout type. The
 * first null result stops the sequence and throws a NullPointerException naming that id.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlRestoreBookStoreItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BlRestoreBookStoreItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlRestoreBookStoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlRestoreBookStoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the explicit addView is the only attach path, and it
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_restore_book_store_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each cast sits right after its own c_2.q result, so a view of the wrong class fails with
      // ClassCastException at that step. A null result passes through the cast and is then caught
      // by the break.
      id = R.id.iv_selection;
      BlThemeImageView ivSelection = (BlThemeImageView) c_2.q(id, root);
      if (ivSelection == null) {
        break missingId;
      }

      id = R.id.track_info;
      LinearLayout trackInfo = (LinearLayout) c_2.q(id, root);
      if (trackInfo == null) {
        break missingId;
      }

      id = R.id.tv_file_date;
      BlThemeTextView tvFileDate = (BlThemeTextView) c_2.q(id, root);
      if (tvFileDate == null) {
        break missingId;
      }

      id = R.id.tv_file_name;
      BlThemeTextView tvFileName = (BlThemeTextView) c_2.q(id, root);
      if (tvFileName == null) {
        break missingId;
      }

      id = R.id.tv_file_size;
      BlThemeTextView tvFileSize = (BlThemeTextView) c_2.q(id, root);
      if (tvFileSize == null) {
        break missingId;
      }

      id = R.id.tv_type;
      BlThemeImageView tvType = (BlThemeImageView) c_2.q(id, root);
      if (tvType == null) {
        break missingId;
      }

      // Reached only when all six ids resolved; the cast requires the root itself to be a
      // LinearLayout.
      return new BlRestoreBookStoreItemBinding((LinearLayout) root);
    }
    // The id variable still holds the id whose check broke out; for example, if tv_file_size
    // failed, that name ends the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
