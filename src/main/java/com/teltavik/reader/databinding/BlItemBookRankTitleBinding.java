/*
 * Binds the rank title bar layout, whose root is a ConstraintLayout. The bar holds a words-filter
 * section, an indicator and a select text. inflate builds the tree and optionally attaches it. It
 * then checks four child ids in order and passes three of them, with the root, to the constructor.
 * Any null result throws a NullPointerException carrying that id's resource name.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemBookRankTitleBinding implements ViewBinding {
  /**
   * A ConstraintLayout, unlike the BlThemeLinearLayout roots of the other item bindings.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlMagicIndicator magicIndicator;

  @NonNull
  public final BlThemeTextView selectTab;

  @NonNull
  public final BlThemeLinearLayout wordsFilter;

  /**
   * The filter layout comes first in the parameters although it is the last field declared,
   * matching the order the views are checked in inflate.
   */
  public BlItemBookRankTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlThemeLinearLayout wordsFilter, @NonNull BlMagicIndicator magicIndicator, @NonNull BlThemeTextView selectTab) {
    this.rootView = rootView;
    this.magicIndicator = magicIndicator;
    this.selectTab = selectTab;
    this.wordsFilter = wordsFilter;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemBookRankTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemBookRankTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_item_book_rank_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The wordsFilter field is filled from R.id.ll_words_filter, which is the first id checked.
      // A layout missing several views therefore reports this one if it is among them.
      id = R.id.ll_words_filter;
      BlThemeLinearLayout wordsFilterLayout = (BlThemeLinearLayout) c_2.q(id, root);
      if (wordsFilterLayout == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      BlMagicIndicator magicIndicator = (BlMagicIndicator) c_2.q(id, root);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_magic_indicator_container;
      BlThemeRelativeLayout magicIndicatorContainer = (BlThemeRelativeLayout) c_2.q(id, root);
      if (magicIndicatorContainer == null) {
        break missingId;
      }

      id = R.id.tv_select;
      BlThemeTextView selectTab = (BlThemeTextView) c_2.q(id, root);
      if (selectTab == null) {
        break missingId;
      }

      // Reached only when every check passed. The root is cast to ConstraintLayout here.
      return new BlItemBookRankTitleBinding((ConstraintLayout) root, wordsFilterLayout, magicIndicator, selectTab);
    }
    // id holds whichever of the four ids was checked last before the break. For example, it is
    // R.id.tv_select when only the select text is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
