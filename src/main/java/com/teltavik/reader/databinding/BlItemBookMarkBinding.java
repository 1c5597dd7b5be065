/*
 * Binds the bookmark item layout: a mark-type image, a chapter title and an underlined summary
 * text. inflate builds the tree, optionally attaches it to a parent, then checks the three child
 * ids and hands the views to the constructor. A null result for any of them throws a
 * NullPointerException naming that id.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.widget.BlUnderLineTextView;

public final class BlItemBookMarkBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeTextView tvChapterTitle;

  @NonNull
  public final BlUnderLineTextView tvSummary;

  @NonNull
  public final BlThemeImageView ivMarkType;

  /**
   * The parameter order (image, title, summary) differs from the field declaration order. Callers
   * building an instance directly must follow the parameters, not the fields.
   */
  public BlItemBookMarkBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeImageView ivMarkType, @NonNull BlThemeTextView tvChapterTitle, @NonNull BlUnderLineTextView tvSummary) {
    this.rootView = rootView;
    this.tvChapterTitle = tvChapterTitle;
    this.tvSummary = tvSummary;
    this.ivMarkType = ivMarkType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemBookMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemBookMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view; the explicit addView below does so when requested, and
    // that happens before any child check.
    View root = inflater.inflate(R.layout.bl_item_book_mark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The image is checked first, then the title, then the summary. If both the title and the
      // summary are missing, the message names tv_chapter_title.
      id = R.id.iv_mark_type;
      BlThemeImageView ivMarkType = (BlThemeImageView) c_2.q(id, root);
      if (ivMarkType == null) {
        break missingId;
      }

      id = R.id.tv_chapter_title;
      BlThemeTextView tvChapterTitle = (BlThemeTextView) c_2.q(id, root);
      if (tvChapterTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary;
      BlUnderLineTextView tvSummary = (BlUnderLineTextView) c_2.q(id, root);
      if (tvSummary == null) {
        break missingId;
      }

      // The root is cast to BlThemeLinearLayout only after all three checks succeed.
      return new BlItemBookMarkBinding((BlThemeLinearLayout) root, ivMarkType, tvChapterTitle, tvSummary);
    }
    // id is the last id assigned before the break, which is exactly the view that came back null.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
