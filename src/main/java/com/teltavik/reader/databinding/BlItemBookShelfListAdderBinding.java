/*
 * Binds the bl_item_book_shelf_list_adder layout and exposes only its root, a BlThemeLinearLayout.
 * inflate still requires a tv_reading_record child to be present and throws, naming that ID, if
 * the check for it fails.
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

public final class BlItemBookShelfListAdderBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  public BlItemBookShelfListAdderBinding(@NonNull BlThemeLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemBookShelfListAdderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemBookShelfListAdderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null for the addView call that follows.
    View root = inflater.inflate(R.layout.bl_item_book_shelf_list_adder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Only one child is checked. When the value c_2.q returns is null, id already holds
    // tv_reading_record, so that is always the view the message names.
    missingId: {
      id = R.id.tv_reading_record;
      BlThemeTextView tvReadingRecord = (BlThemeTextView) c_2.q(R.id.tv_reading_record, root);
      if (tvReadingRecord == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a BlThemeLinearLayout.
      return new BlItemBookShelfListAdderBinding((BlThemeLinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
