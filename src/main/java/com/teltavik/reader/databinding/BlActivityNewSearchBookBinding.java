/*
 * Inflates the search screen layout and exposes its filter controls, loading tip, scroll and
 * refresh containers, four RecyclerViews, the history area, a count TextView and a ViewStub.
 * inflate walks seventeen ids in a fixed order inside a labelled block. The first null result
 * aborts the walk and becomes a NullPointerException naming that id. Only when all seventeen
 * succeed is the binding built with its sixteen stored references. The root must be a
 * BlThemeLinearLayout, and getRoot returns that same instance.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator;
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BlActivityNewSearchBookBinding implements ViewBinding {
  public final BlThemeLinearLayout rootView;

  public final BlThemeLinearLayout buttonFilter;

  public final BlMagicIndicator filterOrder;

  public final BlThemeImageView ivFilter;

  public final BlLoadingTip loadingTipSearchBooks;

  /**
   * The NestedScrollView and the refresh layout are separate references, so scrolling and refresh
   * state are each driven through their own field.
   */
  public final NestedScrollView nsvContent;

  public final SmartRefreshLayout refreshLayout;

  public final RelativeLayout rlSearchBooksView;

  public final RecyclerView rvRank;

  public final RecyclerView rvSearchBooks;

  public final RecyclerView rvSearchHistory;

  public final RecyclerView rvSearchRecommendKeywords;

  public final ConstraintLayout searchHistoryView;

  public final BlThemeImageView spClear;

  public final TextView tvFilterCount;

  /**
   * Refers to the stub itself. Once the stub is inflated it removes itself from the hierarchy, so
   * the inflated content must be reached through the view that ViewStub.inflate returns, not
   * through this field.
   */
  public final ViewStub viewStubFilterView;

  /**
   * Assigns all sixteen references unchecked; only inflate guarantees that none of them is null.
   */
  public BlActivityNewSearchBookBinding(BlThemeLinearLayout rootView,
      BlThemeLinearLayout buttonFilter, BlMagicIndicator filterOrder,
      BlThemeImageView ivFilter, BlLoadingTip loadingTipSearchBooks,
      NestedScrollView nsvContent, SmartRefreshLayout refreshLayout,
      RelativeLayout rlSearchBooksView, RecyclerView rvRank,
      RecyclerView rvSearchBooks, RecyclerView rvSearchHistory,
      RecyclerView rvSearchRecommendKeywords,
      ConstraintLayout searchHistoryView, BlThemeImageView spClear,
      TextView tvFilterCount, ViewStub viewStubFilterView) {
    this.rootView = rootView;
    this.buttonFilter = buttonFilter;
    this.filterOrder = filterOrder;
    this.ivFilter = ivFilter;
    this.loadingTipSearchBooks = loadingTipSearchBooks;
    this.nsvContent = nsvContent;
    this.refreshLayout = refreshLayout;
    this.rlSearchBooksView = rlSearchBooksView;
    this.rvRank = rvRank;
    this.rvSearchBooks = rvSearchBooks;
    this.rvSearchHistory = rvSearchHistory;
    this.rvSearchRecommendKeywords = rvSearchRecommendKeywords;
    this.searchHistoryView = searchHistoryView;
    this.spClear = spClear;
    this.tvFilterCount = tvFilterCount;
    this.viewStubFilterView = viewStubFilterView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching; the returned root still has to be added to a
   * container by the caller.
   */
  public static BlActivityNewSearchBookBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlActivityNewSearchBookBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only shapes layout params here. Attaching
    // happens through addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_activity_new_search_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // Seventeen lookups run in order, and the first null one wins. For example, if both rv_rank
    // and sp_clear returned null, the exception names rv_rank, because it is checked earlier.
    missingId: {
      id = R.id.button_filter;
      BlThemeLinearLayout buttonFilter = (BlThemeLinearLayout) c_2.q(id, root);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.filter_order;
      BlMagicIndicator filterOrder = (BlMagicIndicator) c_2.q(id, root);
      if (filterOrder == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      BlThemeImageView ivFilter = (BlThemeImageView) c_2.q(id, root);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ll_search_filter;
      LinearLayout llSearchFilter = (LinearLayout) c_2.q(id, root);
      if (llSearchFilter == null) {
        break missingId;
      }

      id = R.id.loading_tip_search_books;
      BlLoadingTip loadingTipSearchBooks = (BlLoadingTip) c_2.q(id, root);
      if (loadingTipSearchBooks == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = (NestedScrollView) c_2.q(id, root);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) c_2.q(id, root);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_search_books_view;
      RelativeLayout rlSearchBooksView = (RelativeLayout) c_2.q(id, root);
      if (rlSearchBooksView == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = (RecyclerView) c_2.q(id, root);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.rv_search_books;
      RecyclerView rvSearchBooks = (RecyclerView) c_2.q(id, root);
      if (rvSearchBooks == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      RecyclerView rvSearchHistory = (RecyclerView) c_2.q(id, root);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.rv_search_recommend_keywords;
      RecyclerView rvSearchRecommendKeywords = (RecyclerView) c_2.q(id, root);
      if (rvSearchRecommendKeywords == null) {
        break missingId;
      }

      id = R.id.search_history_view;
      ConstraintLayout searchHistoryView = (ConstraintLayout) c_2.q(id, root);
      if (searchHistoryView == null) {
        break missingId;
      }

      id = R.id.search_result_container;
      LinearLayout searchResultContainer = (LinearLayout) c_2.q(id, root);
      if (searchResultContainer == null) {
        break missingId;
      }

      id = R.id.sp_clear;
      BlThemeImageView spClear = (BlThemeImageView) c_2.q(id, root);
      if (spClear == null) {
        break missingId;
      }

      id = R.id.tv_filter_count;
      TextView tvFilterCount = (TextView) c_2.q(id, root);
      if (tvFilterCount == null) {
        break missingId;
      }

      id = R.id.tv_search_history;
      BlThemeTextView tvSearchHistory = (BlThemeTextView) c_2.q(id, root);
      if (tvSearchHistory == null) {
        break missingId;
      }

      // This is the last check, so a ViewStub that has already been replaced before this point
      // makes the whole inflate fail with its id.
      id = R.id.view_stub_filter_view;
      ViewStub viewStubFilterView = (ViewStub) c_2.q(id, root);
      if (viewStubFilterView == null) {
        break missingId;
      }

      // The arguments are passed in the constructor's parameter order, so reordering a field here
      // without changing the constructor would silently swap views of the same type, such as the
      // four RecyclerViews.
      return new BlActivityNewSearchBookBinding((BlThemeLinearLayout) root, buttonFilter,
          filterOrder, ivFilter, loadingTipSearchBooks, nsvContent, refreshLayout,
          rlSearchBooksView, rvRank, rvSearchBooks, rvSearchHistory, rvSearchRecommendKeywords,
          searchHistoryView, spClear, tvFilterCount, viewStubFilterView);
    }
    // id holds the failed lookup; for example, a null result for R.id.tv_filter_count yields
    // a message ending in that resource's full name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
