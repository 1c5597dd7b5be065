/*
 * Inflates the category book-list layout and binds sixteen views: an app bar and coordinator, six
 * tag-filter lists, a book list, a refresh layout, a loading tip, a divider, a text view and two
 * linear containers. inflate checks sixteen IDs in a fixed order, tracking the current one in id.
 * The first null result aborts with a NullPointerException naming that ID. When every lookup
 * succeeds, the views go to the constructor in the order its parameters declare, and each field is
 * non-null from then on.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.google.android.material.appbar.AppBarLayout;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.ui.BlScrollRecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class BlFragmentCategoryBookListBinding implements ViewBinding {
  @NonNull
  public final BlThemeRelativeLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final BlThemeImageView categoryDivider;

  /**
   * Six fields share the BlScrollRecyclerView type, so swapping two of them in a constructor call
   * still compiles. The only guard is that inflate passes them in parameter order.
   */
  @NonNull
  public final BlScrollRecyclerView categoryTagsContainer;

  @NonNull
  public final BlScrollRecyclerView completeTagsContainer;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final BlThemeLinearLayout llCeiling;

  @NonNull
  public final LinearLayout llTopFilter;

  @NonNull
  public final BlScrollRecyclerView numberTagsContainer;

  @NonNull
  public final BlScrollRecyclerView orderTagsContainer;

  @NonNull
  public final BlScrollRecyclerView publicTagsContainer;

  @NonNull
  public final RecyclerView recyclerviewTagBooks;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final BlLoadingTip rvLoadedTip;

  @NonNull
  public final BlScrollRecyclerView statusTagsContainer;

  @NonNull
  public final BlThemeTextView tvFlg;

  /**
   * The constructor takes every view positionally and stores it without checks. Code that builds
   * an instance directly, rather than through inflate, must supply non-null views from the same
   * tree.
   */
  public BlFragmentCategoryBookListBinding(@NonNull BlThemeRelativeLayout rootView,
      @NonNull AppBarLayout appbarLayout, @NonNull BlThemeImageView categoryDivider,
      @NonNull BlScrollRecyclerView categoryTagsContainer,
      @NonNull BlScrollRecyclerView completeTagsContainer, @NonNull CoordinatorLayout coordinator,
      @NonNull BlThemeLinearLayout llCeiling, @NonNull LinearLayout llTopFilter,
      @NonNull BlScrollRecyclerView numberTagsContainer,
      @NonNull BlScrollRecyclerView orderTagsContainer,
      @NonNull BlScrollRecyclerView publicTagsContainer,
      @NonNull RecyclerView recyclerviewTagBooks, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull BlLoadingTip rvLoadedTip, @NonNull BlScrollRecyclerView statusTagsContainer,
      @NonNull BlThemeTextView tvFlg) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.categoryDivider = categoryDivider;
    this.categoryTagsContainer = categoryTagsContainer;
    this.completeTagsContainer = completeTagsContainer;
    this.coordinator = coordinator;
    this.llCeiling = llCeiling;
    this.llTopFilter = llTopFilter;
    this.numberTagsContainer = numberTagsContainer;
    this.orderTagsContainer = orderTagsContainer;
    this.publicTagsContainer = publicTagsContainer;
    this.recyclerviewTagBooks = recyclerviewTagBooks;
    this.refreshLayout = refreshLayout;
    this.rvLoadedTip = rvLoadedTip;
    this.statusTagsContainer = statusTagsContainer;
    this.tvFlg = tvFlg;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentCategoryBookListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentCategoryBookListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees the parent only for layout params. Attaching is done manually below, which
    // fails with a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.bl_fragment_category_book_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id always holds the ID being checked, so the code after the block can name the one that
    // failed without knowing which lookup broke out.
    int id;
    missingId: {
      // Lookups run top to bottom, so when several views are absent the error names the first in
      // this sequence. For example, if both appbar_layout and tv_flg are missing, only
      // appbar_layout is reported.
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = (AppBarLayout) c_2.q(R.id.appbar_layout, root);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.category_divider;
      BlThemeImageView categoryDivider = (BlThemeImageView) c_2.q(R.id.category_divider, root);
      if (categoryDivider == null) {
        break missingId;
      }

      id = R.id.category_tags_container;
      BlScrollRecyclerView categoryTagsContainer = (BlScrollRecyclerView) c_2.q(R.id.category_tags_container, root);
      if (categoryTagsContainer == null) {
        break missingId;
      }

      id = R.id.complete_tags_container;
      BlScrollRecyclerView completeTagsContainer = (BlScrollRecyclerView) c_2.q(R.id.complete_tags_container, root);
      if (completeTagsContainer == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) c_2.q(R.id.coordinator, root);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.ll_ceiling;
      BlThemeLinearLayout llCeiling = (BlThemeLinearLayout) c_2.q(R.id.ll_ceiling, root);
      if (llCeiling == null) {
        break missingId;
      }

      id = R.id.ll_top_filter;
      // ll_top_filter is cast to a plain LinearLayout while ll_ceiling uses the themed
      // BlThemeLinearLayout, so the two views must be declared with matching types in the layout.
      LinearLayout llTopFilter = (LinearLayout) c_2.q(R.id.ll_top_filter, root);
      if (llTopFilter == null) {
        break missingId;
      }

      id = R.id.number_tags_container;
      BlScrollRecyclerView numberTagsContainer = (BlScrollRecyclerView) c_2.q(R.id.number_tags_container, root);
      if (numberTagsContainer == null) {
        break missingId;
      }

      id = R.id.order_tags_container;
      BlScrollRecyclerView orderTagsContainer = (BlScrollRecyclerView) c_2.q(R.id.order_tags_container, root);
      if (orderTagsContainer == null) {
        break missingId;
      }

      id = R.id.public_tags_container;
      BlScrollRecyclerView publicTagsContainer = (BlScrollRecyclerView) c_2.q(R.id.public_tags_container, root);
      if (publicTagsContainer == null) {
        break missingId;
      }

      id = R.id.recyclerview_tag_books;
      RecyclerView recyclerviewTagBooks = (RecyclerView) c_2.q(R.id.recyclerview_tag_books, root);
      if (recyclerviewTagBooks == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) c_2.q(R.id.refreshLayout, root);
      if (refreshLayout == null) {
        break missingId;
      }

      // rl_book_container must exist for inflate to succeed, even though the binding stores no
      // reference to it.
      id = R.id.rl_book_container;
      RelativeLayout rlBookContainer = (RelativeLayout) c_2.q(R.id.rl_book_container, root);
      if (rlBookContainer == null) {
        break missingId;
      }

      id = R.id.rv_loadedTip;
      BlLoadingTip rvLoadedTip = (BlLoadingTip) c_2.q(R.id.rv_loadedTip, root);
      if (rvLoadedTip == null) {
        break missingId;
      }

      id = R.id.status_tags_container;
      BlScrollRecyclerView statusTagsContainer = (BlScrollRecyclerView) c_2.q(R.id.status_tags_container, root);
      if (statusTagsContainer == null) {
        break missingId;
      }

      id = R.id.tv_flg;
      BlThemeTextView tvFlg = (BlThemeTextView) c_2.q(R.id.tv_flg, root);
      if (tvFlg == null) {
        break missingId;
      }

      // The argument order must match the constructor exactly. The root cast requires the top
      // element to be a BlThemeRelativeLayout, or a ClassCastException is thrown here.
      return new BlFragmentCategoryBookListBinding((BlThemeRelativeLayout) root, appbarLayout,
          categoryDivider, categoryTagsContainer, completeTagsContainer, coordinator, llCeiling,
          llTopFilter, numberTagsContainer, orderTagsContainer, publicTagsContainer,
          recyclerviewTagBooks, refreshLayout, rvLoadedTip, statusTagsContainer, tvFlg);
    }
    // Reached only through a break. The message carries the readable resource name of the last id
    // assigned, not the raw integer.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
