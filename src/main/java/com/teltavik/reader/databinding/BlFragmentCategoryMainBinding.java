/*
 * Inflates the category main layout and exposes its back button, header row, tab indicator, search
 * icon and ViewPager2. The inflate overloads share one path: inflate detached, optionally add the
 * root to the parent, then resolve six IDs in order. The first null lookup leaves the labelled
 * block and is thrown as a NullPointerException naming the ID. Otherwise the found views, with the
 * root cast to BlThemeRelativeLayout, are passed to the constructor.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.main.ui.BlAlphaThemeImageView;

public final class BlFragmentCategoryMainBinding implements ViewBinding {
  @NonNull
  public final BlThemeRelativeLayout rootView;

  @NonNull
  public final BlThemeImageView actionbarBack;

  @NonNull
  public final LinearLayout categoryHeaderView;

  @NonNull
  public final BlMagicIndicator categoryMagicIndicator;

  @NonNull
  public final BlThemeImageView categoryMainSearchIcon;

  @NonNull
  public final ViewPager2 viewpager;

  /**
   * Takes the views as given and keeps them in final fields. Nothing here confirms they are
   * non-null or related, which is why the inflate path is the expected way to build one.
   */
  public BlFragmentCategoryMainBinding(@NonNull BlThemeRelativeLayout rootView,
      @NonNull BlThemeImageView actionbarBack, @NonNull LinearLayout categoryHeaderView,
      @NonNull BlMagicIndicator categoryMagicIndicator,
      @NonNull BlThemeImageView categoryMainSearchIcon, @NonNull ViewPager2 viewpager) {
    this.rootView = rootView;
    this.actionbarBack = actionbarBack;
    this.categoryHeaderView = categoryHeaderView;
    this.categoryMagicIndicator = categoryMagicIndicator;
    this.categoryMainSearchIcon = categoryMainSearchIcon;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentCategoryMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching. The caller then owns placing getRoot() into a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentCategoryMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView below so the binding can be built either way. A true
    // attachToParent with a null parent fails at that call.
    View root = inflater.inflate(R.layout.bl_fragment_category_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // Each lookup first records its ID in id. A break then leaves the matching ID for the error,
      // so actionbar_back is reported first if several views are absent.
      id = R.id.actionbar_back;
      BlThemeImageView actionbarBack = (BlThemeImageView) c_2.q(R.id.actionbar_back, root);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.category_header_view;
      LinearLayout categoryHeaderView = (LinearLayout) c_2.q(R.id.category_header_view, root);
      if (categoryHeaderView == null) {
        break missingId;
      }

      id = R.id.category_magic_indicator;
      BlMagicIndicator categoryMagicIndicator = (BlMagicIndicator) c_2.q(R.id.category_magic_indicator, root);
      if (categoryMagicIndicator == null) {
        break missingId;
      }

      id = R.id.category_main_search_icon;
      BlThemeImageView categoryMainSearchIcon = (BlThemeImageView) c_2.q(R.id.category_main_search_icon, root);
      if (categoryMainSearchIcon == null) {
        break missingId;
      }

      // iv_bg is required for inflate to succeed but is not passed to the constructor.
      id = R.id.iv_bg;
      BlAlphaThemeImageView ivBg = (BlAlphaThemeImageView) c_2.q(R.id.iv_bg, root);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // The cast requires the view at this ID to be a ViewPager2. A view of another type throws
      // ClassCastException rather than the missing-view error.
      ViewPager2 viewpager = (ViewPager2) c_2.q(R.id.viewpager, root);
      if (viewpager == null) {
        break missingId;
      }

      // The root cast needs a BlThemeRelativeLayout at the top of the layout. The arguments follow
      // the constructor's parameter order.
      return new BlFragmentCategoryMainBinding((BlThemeRelativeLayout) root, actionbarBack,
          categoryHeaderView, categoryMagicIndicator, categoryMainSearchIcon, viewpager);
    }
    // getResourceName maps the failing integer ID back to its package:type/entry name for the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
