/*
 * Binds the book mall category item layout. inflate builds the view tree from
 * bl_item_book_mall_type_category, finds each required child by ID, and returns a holder of typed
 * references once every ID is found. The lookups run in a fixed order inside a labeled block. The
 * first null result leaves the block with the failing ID still in id, and that ID becomes the
 * resource name in a NullPointerException. The root is cast to a theme linear layout and stored
 * twice, and the title child is wrapped in its own nested binding.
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
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.main.mvvm.widget.BlViewPagerLoadMoreView;
import com.teltavik.reader.main.ui.BlScrollRecyclerView;

public final class BlItemTalveTixTypeCategoryBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as llCategoryTagsContainer, because inflate passes
   * the root for both arguments.
   */
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlLoadingTip categoryLoadingTip;

  @NonNull
  public final BlScrollRecyclerView categoryTagsContainer;

  @NonNull
  public final BlViewPagerLoadMoreView gridScrollContainer;

  @NonNull
  public final BlThemeLinearLayout llCategoryTagsContainer;

  /**
   * Nested binding built from the title_view child, so the title's own views are reached through
   * it.
   */
  @NonNull
  public final BlBsBookStoreItemTitleBinding titleView;

  public BlItemTalveTixTypeCategoryBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlLoadingTip categoryLoadingTip,
      @NonNull BlScrollRecyclerView categoryTagsContainer,
      @NonNull BlViewPagerLoadMoreView gridScrollContainer,
      @NonNull BlThemeLinearLayout llCategoryTagsContainer,
      @NonNull BlBsBookStoreItemTitleBinding titleView) {
    this.rootView = rootView;
    this.categoryLoadingTip = categoryLoadingTip;
    this.categoryTagsContainer = categoryTagsContainer;
    this.gridScrollContainer = gridScrollContainer;
    this.llCategoryTagsContainer = llCategoryTagsContainer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemTalveTixTypeCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach. The root therefore gets no layout params from a
    // parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemTalveTixTypeCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can supply layout params, and attaching is done separately
    // below. A true attachToParent therefore needs a non-null parent, or addView fails.
    View root = inflater.inflate(R.layout.bl_item_book_mall_type_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Holds the ID under lookup. When a break leaves the block, it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.category_loading_tip;
      BlLoadingTip categoryLoadingTip = (BlLoadingTip) c_2.q(id, root);
      if (categoryLoadingTip == null) {
        break missingId;
      }

      id = R.id.category_tags_container;
      BlScrollRecyclerView categoryTagsContainer = (BlScrollRecyclerView) c_2.q(id, root);
      if (categoryTagsContainer == null) {
        break missingId;
      }

      id = R.id.gridScrollContainer;
      BlViewPagerLoadMoreView gridScrollContainer = (BlViewPagerLoadMoreView) c_2.q(id, root);
      if (gridScrollContainer == null) {
        break missingId;
      }

      BlThemeLinearLayout llCategoryTagsContainer = (BlThemeLinearLayout) root;

      id = R.id.title_view;
      View titleView = c_2.q(id, root);
      if (titleView == null) {
        break missingId;
      }
      BlBsBookStoreItemTitleBinding binding_titleView = BlBsBookStoreItemTitleBinding.bind(titleView);

      return new BlItemTalveTixTypeCategoryBinding(llCategoryTagsContainer,
          categoryLoadingTip, categoryTagsContainer, gridScrollContainer, llCategoryTagsContainer,
          binding_titleView);
    }
    // Reached only through a break. For example, a missing category_tags_container leaves id at
    // that value, so the message ends with its resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
