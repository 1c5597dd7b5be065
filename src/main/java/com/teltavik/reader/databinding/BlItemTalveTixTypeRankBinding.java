/*
 * Binds the ranking item. inflate builds bl_item_book_mall_type_rank and requires, in order, a tag
 * strip, a loading tip, the grid_item_rank_vp_view relative layout, the title child and a view
 * pager container. The found views go into the binding, with the title wrapped as a nested
 * BlBsBookStoreItemTitleBinding and the root cast to a theme linear layout. The first missing ID
 * aborts with a NullPointerException naming it.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.main.mvvm.widget.BlViewPagerLoadMoreView;
import com.teltavik.reader.main.ui.BlScrollRecyclerView;

public final class BlItemTalveTixTypeRankBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlScrollRecyclerView categoryTagsContainer;

  @NonNull
  public final BlLoadingTip gridItemRankLoadingTip;

  @NonNull
  public final BlBsBookStoreItemTitleBinding titleView;

  /**
   * Found under the view_pager_container ID, the last lookup in inflate.
   */
  @NonNull
  public final BlViewPagerLoadMoreView viewPagerContainer;

  public BlItemTalveTixTypeRankBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlScrollRecyclerView categoryTagsContainer,
      @NonNull BlLoadingTip gridItemRankLoadingTip, @NonNull BlBsBookStoreItemTitleBinding titleView,
      @NonNull BlViewPagerLoadMoreView viewPagerContainer) {
    this.rootView = rootView;
    this.categoryTagsContainer = categoryTagsContainer;
    this.gridItemRankLoadingTip = gridItemRankLoadingTip;
    this.titleView = titleView;
    this.viewPagerContainer = viewPagerContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemTalveTixTypeRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so nothing is attached and no parent layout params
    // apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemTalveTixTypeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. With attachToParent true, a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.bl_item_book_mall_type_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Keeps the ID currently being looked up, so that after a break it names the missing view.
    int id;
    missingId: {
      id = R.id.category_tags_container;
      BlScrollRecyclerView categoryTagsContainer = (BlScrollRecyclerView) c_2.q(id, root);
      if (categoryTagsContainer == null) {
        break missingId;
      }

      id = R.id.grid_item_rank_loading_tip;
      BlLoadingTip gridItemRankLoadingTip = (BlLoadingTip) c_2.q(id, root);
      if (gridItemRankLoadingTip == null) {
        break missingId;
      }

      id = R.id.grid_item_rank_vp_view;
      RelativeLayout gridItemRankVpView = (RelativeLayout) c_2.q(id, root);
      if (gridItemRankVpView == null) {
        break missingId;
      }

      // This cast needs no ID lookup. It runs after the first three views are found and before the
      // title is checked.
      BlThemeLinearLayout rootView2 = (BlThemeLinearLayout) root;

      id = R.id.title_view;
      View titleView = c_2.q(id, root);
      if (titleView == null) {
        break missingId;
      }
      BlBsBookStoreItemTitleBinding binding_titleView = BlBsBookStoreItemTitleBinding.bind(titleView);

      // Checked after the title binding is built. A missing view_pager_container therefore throws
      // only after bind has already run on title_view.
      id = R.id.view_pager_container;
      BlViewPagerLoadMoreView viewPagerContainer = (BlViewPagerLoadMoreView) c_2.q(id, root);
      if (viewPagerContainer == null) {
        break missingId;
      }

      return new BlItemTalveTixTypeRankBinding(rootView2,
          categoryTagsContainer, gridItemRankLoadingTip, binding_titleView, viewPagerContainer);
    }
    // id holds the last assigned lookup; for example, grid_item_rank_loading_tip if that view is
    // absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
