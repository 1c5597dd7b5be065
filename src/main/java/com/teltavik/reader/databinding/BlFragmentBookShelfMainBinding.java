/*
 * Inflates the bookshelf main layout and holds typed references to its root, header row, tab
 * indicator, manage container and pager wrapper. Both inflate overloads end in the three-argument
 * one. That overload inflates without attaching, adds the root to the parent when asked, then
 * walks a fixed list of required IDs. The first ID whose c_2.q result is null stops the walk and
 * becomes a NullPointerException naming it. Only a fully resolved set reaches the constructor, so
 * every field is non-null once inflate returns.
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
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.main.mvvm.homepage.ui.BlLockableViewPager2Wrapper;
import com.teltavik.reader.main.ui.BlAlphaThemeImageView;

public final class BlFragmentBookShelfMainBinding implements ViewBinding {
  @NonNull
  public final BlThemeRelativeLayout rootView;

  @NonNull
  public final LinearLayout headerView;

  @NonNull
  public final BlMagicIndicator magicIndicator;

  @NonNull
  public final BlThemeRelativeLayout manageLayout;

  @NonNull
  public final BlLockableViewPager2Wrapper viewPagerWrapper;

  /**
   * Stores the views exactly as given, with no checks. The inflate path is what guarantees they
   * are non-null and come from one inflated tree.
   */
  public BlFragmentBookShelfMainBinding(@NonNull BlThemeRelativeLayout rootView,
      @NonNull LinearLayout headerView, @NonNull BlMagicIndicator magicIndicator,
      @NonNull BlThemeRelativeLayout manageLayout,
      @NonNull BlLockableViewPager2Wrapper viewPagerWrapper) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.magicIndicator = magicIndicator;
    this.manageLayout = manageLayout;
    this.viewPagerWrapper = viewPagerWrapper;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentBookShelfMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's own
    // layout_ attributes are not applied until some later parent supplies them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentBookShelfMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater size the root for that parent
    // while leaving attaching to the next step. If attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.bl_fragment_book_shelf_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id is reassigned before every lookup. When a break leaves the block, id therefore holds
    // exactly the ID that failed. The return inside the block is the only way to skip the throw
    // below.
    int id;
    missingId: {
      id = R.id.bookrack_header_view;
      // Casting a null result yields null, so the null check after the cast still sees a missing
      // view. A view of the wrong type throws ClassCastException here instead of taking the
      // missing-ID path.
      LinearLayout headerView = (LinearLayout) c_2.q(R.id.bookrack_header_view, root);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.bookrack_magic_indicator;
      BlMagicIndicator magicIndicator = (BlMagicIndicator) c_2.q(R.id.bookrack_magic_indicator, root);
      if (magicIndicator == null) {
        break missingId;
      }

      // The background image, both icons and the search container are checked as well. The layout
      // must contain them for inflate to succeed, even though no field keeps them.
      id = R.id.iv_account_top_bg;
      BlAlphaThemeImageView ivAccountTopBg = (BlAlphaThemeImageView) c_2.q(R.id.iv_account_top_bg, root);
      if (ivAccountTopBg == null) {
        break missingId;
      }

      id = R.id.iv_book_shelf_manage;
      BlThemeImageView ivBookShelfManage = (BlThemeImageView) c_2.q(R.id.iv_book_shelf_manage, root);
      if (ivBookShelfManage == null) {
        break missingId;
      }

      id = R.id.iv_book_shelf_search;
      BlThemeImageView ivBookShelfSearch = (BlThemeImageView) c_2.q(R.id.iv_book_shelf_search, root);
      if (ivBookShelfSearch == null) {
        break missingId;
      }

      id = R.id.rl_manage;
      BlThemeRelativeLayout manageLayout = (BlThemeRelativeLayout) c_2.q(R.id.rl_manage, root);
      if (manageLayout == null) {
        break missingId;
      }

      id = R.id.rl_search;
      BlThemeRelativeLayout rlSearch = (BlThemeRelativeLayout) c_2.q(R.id.rl_search, root);
      if (rlSearch == null) {
        break missingId;
      }

      id = R.id.viewpagerWrapper;
      BlLockableViewPager2Wrapper viewpagerWrapper = (BlLockableViewPager2Wrapper) c_2.q(R.id.viewpagerWrapper, root);
      if (viewpagerWrapper == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a BlThemeRelativeLayout. Otherwise
      // this line throws ClassCastException after all lookups have passed.
      return new BlFragmentBookShelfMainBinding((BlThemeRelativeLayout) root, headerView,
          magicIndicator, manageLayout, viewpagerWrapper);
    }
    // getResourceName turns the numeric ID into its package:type/entry form. For example, a
    // missing rl_manage gives a message ending in id/rl_manage.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
