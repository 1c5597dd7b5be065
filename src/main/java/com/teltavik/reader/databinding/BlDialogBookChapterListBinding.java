/*
 * Binds a dialog layout to a holder with typed references to nine child views plus the root. Both
 * inflate overloads delegate to bind, so the validation lives in one place. bind checks nine ids
 * in order through c_2.q, stops at the first null, and reports it by resource name. Otherwise it
 * returns a holder with the root cast to BlThemeLinearLayout.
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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.common.widget.scroller.BlFastScrollRecyclerView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

/**
 * Every field is final and, when the holder comes from bind, non-null. A caller can therefore use
 * any field without a null check.
 */
public final class BlDialogBookChapterListBinding implements ViewBinding {
  public final BlThemeLinearLayout rootLayout;
  public final ConstraintLayout clChapterList;
  public final FloatingActionButton floatingAction;
  public final BlThemeImageView ivClose;
  public final BlThemeImageView ivOrderIcon;
  public final BlThemeLinearLayout llOrderView;
  public final BlLoadingTip loadedTip;
  public final BlFastScrollRecyclerView rvChapterList;
  public final BlThemeTextView tvOrder;
  public final BlThemeTextView tvTitle;

  /**
   * bind calls this with arguments in exactly this order. Four of them share a BlThemeImageView or
   * BlThemeTextView type in pairs, so a swap would still compile.
   */
  public BlDialogBookChapterListBinding(BlThemeLinearLayout rootLayout, ConstraintLayout clChapterList,
      FloatingActionButton floatingAction, BlThemeImageView ivClose, BlThemeImageView ivOrderIcon,
      BlThemeLinearLayout llOrderView, BlLoadingTip loadedTip, BlFastScrollRecyclerView rvChapterList,
      BlThemeTextView tvOrder, BlThemeTextView tvTitle) {
    this.rootLayout = rootLayout;
    this.clChapterList = clChapterList;
    this.floatingAction = floatingAction;
    this.ivClose = ivClose;
    this.ivOrderIcon = ivOrderIcon;
    this.llOrderView = llOrderView;
    this.loadedTip = loadedTip;
    this.rvChapterList = rvChapterList;
    this.tvOrder = tvOrder;
    this.tvTitle = tvTitle;
  }

/**
 * Returns the root view cast during bind, the view to add to a window or container.
 */
@NonNull
@Override
public View getRoot() {
  return rootLayout;
}

/**
 * Inflates with no parent and no attachment. This is the usual path when the caller places the
 * root itself.
 */
@NonNull
public static BlDialogBookChapterListBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * attachToParent true with a null parent throws a NullPointerException at addView, before bind
 * runs.
 */
@NonNull
public static BlDialogBookChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
  // Always inflates with attachToRoot false so the returned view is the layout's own root, which
  // bind needs to cast. Inflating with true would return parent instead.
  View root = inflater.inflate(R.layout.bl_dialog_book_chapter_list, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * Can also be called directly on a root inflated elsewhere, as long as that root is a
 * BlThemeLinearLayout containing all nine ids.
 */
@NonNull
public static BlDialogBookChapterListBinding bind(@NonNull View rootView) {
  // Assigned before each lookup, so its value after a break identifies the failing id.
  int id;
  // The labeled block gives a single exit to the error path: any break jumps past the return to
  // the exception below.
  missingId: {
    id = R.id.cl_chapter_list;
    ConstraintLayout chapterListLayout = (ConstraintLayout) c_2.q(R.id.cl_chapter_list, rootView);
    if (chapterListLayout == null) {
      break missingId;
    }

    id = R.id.floating_action;
    FloatingActionButton floatingAction = (FloatingActionButton) c_2.q(R.id.floating_action, rootView);
    if (floatingAction == null) {
      break missingId;
    }

    id = R.id.iv_close;
    BlThemeImageView ivClose = (BlThemeImageView) c_2.q(R.id.iv_close, rootView);
    if (ivClose == null) {
      break missingId;
    }

    id = R.id.iv_order_icon;
    BlThemeImageView ivOrderIcon = (BlThemeImageView) c_2.q(R.id.iv_order_icon, rootView);
    if (ivOrderIcon == null) {
      break missingId;
    }

    id = R.id.ll_order_view;
    BlThemeLinearLayout llOrderView = (BlThemeLinearLayout) c_2.q(R.id.ll_order_view, rootView);
    if (llOrderView == null) {
      break missingId;
    }

    id = R.id.loadedTip;
    BlLoadingTip loadedTip = (BlLoadingTip) c_2.q(R.id.loadedTip, rootView);
    if (loadedTip == null) {
      break missingId;
    }

    id = R.id.rv_chapter_list;
    BlFastScrollRecyclerView rvChapterList = (BlFastScrollRecyclerView) c_2.q(R.id.rv_chapter_list, rootView);
    if (rvChapterList == null) {
      break missingId;
    }

    id = R.id.tv_order;
    BlThemeTextView tvOrder = (BlThemeTextView) c_2.q(R.id.tv_order, rootView);
    if (tvOrder == null) {
      break missingId;
    }

    id = R.id.tv_title;
    BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(R.id.tv_title, rootView);
    if (tvTitle == null) {
      break missingId;
    }

    // Reached only after all nine lookups returned non-null. The order of arguments matches the
    // constructor's parameter list.
    return new BlDialogBookChapterListBinding((BlThemeLinearLayout) rootView, chapterListLayout,
        floatingAction, ivClose, ivOrderIcon, llOrderView, loadedTip, rvChapterList, tvOrder,
        tvTitle);
  }
  // If tv_order is missing, for example, id still holds R.id.tv_order and the message reports that
  // id's resource name.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
