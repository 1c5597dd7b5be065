/*
 * Inflates the bl_item_search_rank_page layout and keeps its root, the ll_content container and
 * the rank name text view. inflate requires five ids, three of which are only checked for presence
 * and have no field. The root is cast to BlThemeLinearLayout midway through the checks. Any null
 * stops the sequence, and the last assigned id is reported in a NullPointerException.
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

public final class BlItemSearchRankPageBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  /**
   * The ll_content container; of the layout-type views checked in inflate, only this one is kept.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final BlThemeTextView rankName;

  public BlItemSearchRankPageBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull BlThemeTextView rankName) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.rankName = rankName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemSearchRankPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemSearchRankPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_item_search_rank_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.author_book_more;
      // author_book_more, author_book_more_view and content_more must all be present for inflate
      // to succeed, yet the binding keeps none of them.
      BlThemeTextView authorBookMore = (BlThemeTextView) c_2.q(id, root);
      if (authorBookMore == null) {
        break missingId;
      }

      id = R.id.author_book_more_view;
      BlThemeImageView authorBookMoreView = (BlThemeImageView) c_2.q(id, root);
      if (authorBookMoreView == null) {
        break missingId;
      }

      id = R.id.content_more;
      BlThemeLinearLayout contentMore = (BlThemeLinearLayout) c_2.q(id, root);
      if (contentMore == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout contentLayout = (LinearLayout) c_2.q(id, root);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast happens before tv_rank_name is checked, so a root of the wrong type throws
      // ClassCastException even when tv_rank_name would be missing.
      BlThemeLinearLayout rootLayout = (BlThemeLinearLayout) root;

      id = R.id.tv_rank_name;
      BlThemeTextView rankName = (BlThemeTextView) c_2.q(id, root);
      if (rankName == null) {
        break missingId;
      }

      // The constructor gets only three of the six views handled in this method.
      return new BlItemSearchRankPageBinding(rootLayout, contentLayout, rankName);
    }
    // Reached only through a break, so id is always the failing one; for example, a missing
    // content_more reports content_more, not ll_content.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
