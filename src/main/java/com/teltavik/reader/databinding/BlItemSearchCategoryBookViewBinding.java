/*
 * Inflates R.layout.bl_item_search_category_book_view and binds a RecyclerView and two text views
 * after checking four ids. The short inflate forwards with no parent; the full one inflates,
 * optionally attaches, then checks ids in order. The ll_more container must exist but is not kept
 * in any field. Field names drop the id prefixes: rv_books becomes books and search_tag_name
 * becomes tagName.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemSearchCategoryBookViewBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  /**
   * The RecyclerView under R.id.rv_books; the binding sets up no adapter or layout manager for it.
   */
  @NonNull
  public final RecyclerView books;

  @NonNull
  public final BlThemeTextView tagName;

  /**
   * A plain TextView from R.id.search_tag_type, while tagName is a BlThemeTextView.
   */
  @NonNull
  public final TextView tagType;

  public BlItemSearchCategoryBookViewBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull RecyclerView books, @NonNull BlThemeTextView tagName, @NonNull TextView tagType) {
    this.rootView = rootView;
    this.books = books;
    this.tagName = tagName;
    this.tagType = tagType;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemSearchCategoryBookViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards with a null parent and no attach, leaving the root without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemSearchCategoryBookViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; false leaves attaching to the next step.
    View root = inflater.inflate(R.layout.bl_item_search_category_book_view, parent, false);
    // A true flag with a null parent fails at addView; attaching happens before the checks.
    if (attachToParent) {
      parent.addView(root);
    }
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ll_more;
      // Checked first and required, yet not stored, so removing ll_more from the layout breaks
      // inflation.
      LinearLayout llMore = (LinearLayout) c_2.q(R.id.ll_more, root);
      if (llMore == null) {
        break missingId;
      }

      id = R.id.rv_books;
      RecyclerView rvBooks = (RecyclerView) c_2.q(R.id.rv_books, root);
      if (rvBooks == null) {
        break missingId;
      }

      id = R.id.search_tag_name;
      BlThemeTextView searchTagName = (BlThemeTextView) c_2.q(R.id.search_tag_name, root);
      if (searchTagName == null) {
        break missingId;
      }

      id = R.id.search_tag_type;
      TextView searchTagType = (TextView) c_2.q(R.id.search_tag_type, root);
      if (searchTagType == null) {
        break missingId;
      }

      // The root must be a BlThemeLinearLayout or this cast throws ClassCastException.
      return new BlItemSearchCategoryBookViewBinding((BlThemeLinearLayout) root, rvBooks,
          searchTagName, searchTagType);
    }
    // For example, a missing rv_books leaves id at that value and the message names
    // package:id/rv_books.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
