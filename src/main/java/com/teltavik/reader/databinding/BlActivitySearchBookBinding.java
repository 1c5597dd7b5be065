/*
 * Inflates the search-book layout and collects its child views into one object whose public final
 * fields callers use in place of repeated lookups. Both inflate overloads end in the
 * three-argument form. That form inflates without attaching, adds the root to the parent only when
 * asked, then resolves twenty-four ids one at a time in a fixed order, each by passing the id and
 * the root view to c_2.q. Only when every lookup gives a non-null view does the constructor run.
 * The first null result ends the build with a NullPointerException that names that id. All fields
 * are final, so getRoot and every field keep the same references for the object's lifetime.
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

/**
 * Instances come from inflate, which hands the constructor views already checked for null. The
 * class adds no behaviour of its own beyond getRoot, so it holds nothing but references.
 */
public final class BlActivitySearchBookBinding implements ViewBinding {
  /**
   * Top view of the inflated layout, cast in inflate, so the layout's root element has to be a
   * BlThemeLinearLayout. getRoot hands back this same reference.
   */
  public final BlThemeLinearLayout rootView;

  public final BlThemeLinearLayout buttonFilter;

  public final BlMagicIndicator filterOrder;

  public final LinearLayout hotTagsView;

  public final BlThemeImageView ivFilter;

  public final BlThemeLinearLayout llHotSearchRank;

  public final BlLoadingTip loadingTipSearchBooks;

  public final NestedScrollView nsvContent;

  public final SmartRefreshLayout refreshLayout;

  public final RelativeLayout rlSearchBooksView;

  public final RecyclerView rvHotBooks;

  public final RecyclerView rvHotTags;

  public final RecyclerView rvSearchBooks;

  public final RecyclerView rvSearchHistory;

  public final RecyclerView rvSearchRecommendKeywords;

  public final ConstraintLayout searchFindView;

  public final ConstraintLayout searchHistoryView;

  public final BlThemeImageView spClear;

  public final TextView tvFilterCount;

  /**
   * Keeps the ViewStub reference as found at inflate time. Once the stub is inflated, Android
   * replaces it in the hierarchy, but this field still points at the stub and not at the view that
   * took its place.
   */
  public final ViewStub viewStubFilterView;

  /**
   * Assigns each argument to the field of the same name and checks nothing. Code that calls it
   * directly must supply non-null views itself, because only inflate performs the presence checks.
   */
  public BlActivitySearchBookBinding(BlThemeLinearLayout rootView,
      BlThemeLinearLayout buttonFilter, BlMagicIndicator filterOrder,
      LinearLayout hotTagsView, BlThemeImageView ivFilter,
      BlThemeLinearLayout llHotSearchRank,
      BlLoadingTip loadingTipSearchBooks, NestedScrollView nsvContent,
      SmartRefreshLayout refreshLayout, RelativeLayout rlSearchBooksView,
      RecyclerView rvHotBooks, RecyclerView rvHotTags,
      RecyclerView rvSearchBooks, RecyclerView rvSearchHistory,
      RecyclerView rvSearchRecommendKeywords,
      ConstraintLayout searchFindView, ConstraintLayout searchHistoryView,
      BlThemeImageView spClear, TextView tvFilterCount,
      ViewStub viewStubFilterView) {
    this.rootView = rootView;
    this.buttonFilter = buttonFilter;
    this.filterOrder = filterOrder;
    this.hotTagsView = hotTagsView;
    this.ivFilter = ivFilter;
    this.llHotSearchRank = llHotSearchRank;
    this.loadingTipSearchBooks = loadingTipSearchBooks;
    this.nsvContent = nsvContent;
    this.refreshLayout = refreshLayout;
    this.rlSearchBooksView = rlSearchBooksView;
    this.rvHotBooks = rvHotBooks;
    this.rvHotTags = rvHotTags;
    this.rvSearchBooks = rvSearchBooks;
    this.rvSearchHistory = rvSearchHistory;
    this.rvSearchRecommendKeywords = rvSearchRecommendKeywords;
    this.searchFindView = searchFindView;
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
   * Passes a null parent and false. No parent is used, so LayoutInflater builds the root without
   * layout params taken from a container. The caller attaches or sets the root as content itself.
   */
  public static BlActivitySearchBookBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlActivitySearchBookBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when a parent is given. The parent still
    // supplies layout params for the root, and the addView below does the attaching, so the
    // returned root is the layout's own root in both cases.
    View rootView = inflater.inflate(R.layout.bl_activity_search_book, parent, false);
    // When attachToParent is true the parent must not be null; otherwise parent.addView throws
    // before any view is looked up. The root is added to the parent before the checks run, so it
    // stays attached even if a later lookup fails.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Each lookup stores its id first and breaks out of this block on a null result, which skips
    // the return and falls through to the throw. Because the order is fixed, the first missing
    // view in this sequence is the one reported. For example, if both iv_filter and
    // tv_filter_count are absent, the message names iv_filter.
    missingId: {
      id = R.id.button_filter;
      BlThemeLinearLayout buttonFilter = c_2.q(R.id.button_filter, rootView);
      if (buttonFilter == null) {
        break missingId;
      }

      id = R.id.filter_order;
      BlMagicIndicator filterOrder = c_2.q(R.id.filter_order, rootView);
      if (filterOrder == null) {
        break missingId;
      }

      id = R.id.hot_tags_view;
      LinearLayout hotTagsView = c_2.q(R.id.hot_tags_view, rootView);
      if (hotTagsView == null) {
        break missingId;
      }

      id = R.id.iv_filter;
      BlThemeImageView ivFilter = c_2.q(R.id.iv_filter, rootView);
      if (ivFilter == null) {
        break missingId;
      }

      id = R.id.ll_hot_search_rank;
      BlThemeLinearLayout llHotSearchRank = c_2.q(R.id.ll_hot_search_rank, rootView);
      if (llHotSearchRank == null) {
        break missingId;
      }

      // ll_search_filter is required here even though the binding keeps no field for it. Removing
      // this id from the layout therefore makes inflate throw, although no caller reads it through
      // the binding.
      id = R.id.ll_search_filter;
      LinearLayout llSearchFilter = c_2.q(R.id.ll_search_filter, rootView);
      if (llSearchFilter == null) {
        break missingId;
      }

      id = R.id.loading_tip_search_books;
      BlLoadingTip loadingTipSearchBooks = c_2.q(R.id.loading_tip_search_books, rootView);
      if (loadingTipSearchBooks == null) {
        break missingId;
      }

      id = R.id.nsv_content;
      NestedScrollView nsvContent = c_2.q(R.id.nsv_content, rootView);
      if (nsvContent == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = c_2.q(R.id.refresh_layout, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rl_search_books_view;
      RelativeLayout rlSearchBooksView = c_2.q(R.id.rl_search_books_view, rootView);
      if (rlSearchBooksView == null) {
        break missingId;
      }

      id = R.id.rv_hot_books;
      RecyclerView rvHotBooks = c_2.q(R.id.rv_hot_books, rootView);
      if (rvHotBooks == null) {
        break missingId;
      }

      id = R.id.rv_hot_tags;
      RecyclerView rvHotTags = c_2.q(R.id.rv_hot_tags, rootView);
      if (rvHotTags == null) {
        break missingId;
      }

      id = R.id.rv_search_books;
      RecyclerView rvSearchBooks = c_2.q(R.id.rv_search_books, rootView);
      if (rvSearchBooks == null) {
        break missingId;
      }

      id = R.id.rv_search_history;
      RecyclerView rvSearchHistory = c_2.q(R.id.rv_search_history, rootView);
      if (rvSearchHistory == null) {
        break missingId;
      }

      id = R.id.rv_search_recommend_keywords;
      RecyclerView rvSearchRecommendKeywords = c_2.q(R.id.rv_search_recommend_keywords, rootView);
      if (rvSearchRecommendKeywords == null) {
        break missingId;
      }

      id = R.id.search_find_view;
      ConstraintLayout searchFindView = c_2.q(R.id.search_find_view, rootView);
      if (searchFindView == null) {
        break missingId;
      }

      id = R.id.search_history_view;
      ConstraintLayout searchHistoryView = c_2.q(R.id.search_history_view, rootView);
      if (searchHistoryView == null) {
        break missingId;
      }

      // The same presence-only rule applies to search_result_container and the three text views
      // that follow it (tv_hot_tags, tv_search_find, tv_search_history): each must exist, but none
      // is passed to the constructor.
      id = R.id.search_result_container;
      LinearLayout searchResultContainer = c_2.q(R.id.search_result_container, rootView);
      if (searchResultContainer == null) {
        break missingId;
      }

      id = R.id.sp_clear;
      BlThemeImageView spClear = c_2.q(R.id.sp_clear, rootView);
      if (spClear == null) {
        break missingId;
      }

      id = R.id.tv_filter_count;
      TextView tvFilterCount = c_2.q(R.id.tv_filter_count, rootView);
      if (tvFilterCount == null) {
        break missingId;
      }

      id = R.id.tv_hot_tags;
      BlThemeTextView tvHotTags = c_2.q(R.id.tv_hot_tags, rootView);
      if (tvHotTags == null) {
        break missingId;
      }

      id = R.id.tv_search_find;
      BlThemeTextView tvSearchFind = c_2.q(R.id.tv_search_find, rootView);
      if (tvSearchFind == null) {
        break missingId;
      }

      id = R.id.tv_search_history;
      BlThemeTextView tvSearchHistory = c_2.q(R.id.tv_search_history, rootView);
      if (tvSearchHistory == null) {
        break missingId;
      }

      id = R.id.view_stub_filter_view;
      ViewStub viewStubFilterView = c_2.q(R.id.view_stub_filter_view, rootView);
      if (viewStubFilterView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a BlThemeLinearLayout. The
      // arguments must follow the constructor's parameter order exactly, and several share the
      // type RecyclerView, so swapping two of them would still compile but leave the fields
      // pointing at the wrong lists.
      return new BlActivitySearchBookBinding((BlThemeLinearLayout) rootView, buttonFilter,
          filterOrder, hotTagsView, ivFilter, llHotSearchRank, loadingTipSearchBooks, nsvContent,
          refreshLayout, rlSearchBooksView, rvHotBooks, rvHotTags, rvSearchBooks, rvSearchHistory,
          rvSearchRecommendKeywords, searchFindView, searchHistoryView, spClear, tvFilterCount,
          viewStubFilterView);
    }
    // Reached only through a break, with id holding the lookup that failed.
    // Resources.getResourceName turns it into the package:type/entry form so the message shows a
    // readable name.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException, not a checked exception, so callers of inflate get no compile-time
    // notice that a missing view can abort construction.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
