/*
 * Inflates the similar-books screen layout and binds its app bar, header, banner and book lists,
 * refresh container and loading tip to final fields. The three-argument inflate inflates
 * unattached and optionally adds the root to the parent. It then resolves eight ids in order
 * through c_2.q with the root view and builds the binding only if none is null. Otherwise it
 * throws a NullPointerException naming the first missing id.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.google.android.material.appbar.AppBarLayout;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.ui.BlAlphaThemeImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BlActivitySimilarityBookNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout; the cast in inflate requires the top element to be a
   * BlThemeRelativeLayout.
   */
  public final BlThemeRelativeLayout rootView;

  public final AppBarLayout appbarLayout;

  public final RecyclerView recyclerViewBanner;

  public final SmartRefreshLayout refreshLayout;

  public final RelativeLayout rlHeader;

  public final BlLoadingTip rvLoadedTip;

  public final RecyclerView rvSimilarityBook;

  public final BlThemeTextView similarityBookName;

  public final BlAlphaThemeImageView viewTopBg;

  /**
   * Stores the arguments without checks; inflate is what guarantees they are non-null.
   */
  public BlActivitySimilarityBookNewBinding(BlThemeRelativeLayout rootView,
      AppBarLayout appbarLayout, RecyclerView recyclerViewBanner,
      SmartRefreshLayout refreshLayout, RelativeLayout rlHeader,
      BlLoadingTip rvLoadedTip, RecyclerView rvSimilarityBook,
      BlThemeTextView similarityBookName,
      BlAlphaThemeImageView viewTopBg) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.recyclerViewBanner = recyclerViewBanner;
    this.refreshLayout = refreshLayout;
    this.rlHeader = rlHeader;
    this.rvLoadedTip = rvLoadedTip;
    this.rvSimilarityBook = rvSimilarityBook;
    this.similarityBookName = similarityBookName;
    this.viewTopBg = viewTopBg;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BlActivitySimilarityBookNewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlActivitySimilarityBookNewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so a given parent only supplies layout params. Attaching
    // happens through addView when requested, which needs a non-null parent.
    View rootView = inflater.inflate(R.layout.bl_activity_similarity_book_new, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // On a null lookup, break jumps past the return to the throw, so the first absent id in this
    // order is the one reported. Every one of the eight views found here is passed to the
    // constructor.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = c_2.q(R.id.appbar_layout, rootView);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.recycler_view_banner;
      RecyclerView recyclerViewBanner = c_2.q(R.id.recycler_view_banner, rootView);
      if (recyclerViewBanner == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = c_2.q(R.id.refreshLayout, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_header;
      RelativeLayout rlHeader = c_2.q(R.id.rl_header, rootView);
      if (rlHeader == null) {
        break missingId;
      }

      id = R.id.rv_loadedTip;
      BlLoadingTip rvLoadedTip = c_2.q(R.id.rv_loadedTip, rootView);
      if (rvLoadedTip == null) {
        break missingId;
      }

      id = R.id.rv_similarity_book;
      RecyclerView rvSimilarityBook = c_2.q(R.id.rv_similarity_book, rootView);
      if (rvSimilarityBook == null) {
        break missingId;
      }

      id = R.id.similarity_book_name;
      BlThemeTextView similarityBookName = c_2.q(R.id.similarity_book_name, rootView);
      if (similarityBookName == null) {
        break missingId;
      }

      id = R.id.view_top_bg;
      BlAlphaThemeImageView viewTopBg = c_2.q(R.id.view_top_bg, rootView);
      if (viewTopBg == null) {
        break missingId;
      }

      // ClassCastException if the root is not a BlThemeRelativeLayout. The two RecyclerView
      // arguments must keep their order, or the banner and book-list fields would swap without a
      // compile error.
      return new BlActivitySimilarityBookNewBinding((BlThemeRelativeLayout) rootView, appbarLayout,
          recyclerViewBanner, refreshLayout, rlHeader, rvLoadedTip, rvSimilarityBook,
          similarityBookName, viewTopBg);
    }
    // Reached only via break; the resource name of the failed id goes into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
