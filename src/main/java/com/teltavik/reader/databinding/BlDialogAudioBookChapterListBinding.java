/*
 * Turns an inflated dialog layout into a holder with typed references to its child views. Both
 * inflate overloads inflate the layout and pass the root to bind. bind works through a fixed list
 * of ids, passing each one with the root to c_2.q, and stops at the first null result. If every id
 * yields a view, bind builds the holder with the root cast to BlThemeLinearLayout. Otherwise it
 * throws an exception that carries the resource name of the failing id.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.common.widget.BlDownLoadButton;
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.common.widget.scroller.BlFastScrollRecyclerView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

/**
 * Each field is assigned once in the constructor. When the holder is built through bind, no field
 * is null, because bind returns only after every lookup has succeeded.
 */
public final class BlDialogAudioBookChapterListBinding implements ViewBinding {
  public final BlThemeLinearLayout rootLayout;
  public final ConstraintLayout clChapterList;
  public final BlThemeTextView dirCategory;
  public final BlThemeImageView dirCategoryIconLeft;
  public final BlThemeLinearLayout dirCategoryView;
  public final BlThemeTextView dirNumbers;
  public final BlDownLoadButton downloadBtn;
  public final FloatingActionButton floatingAction;
  public final BlBookCoverImageView ivBookCover;
  public final BlLoadingTip loadedTip;
  public final BlFastScrollRecyclerView rvChapterList;
  public final BlThemeTextView tvBookDes;
  public final BlThemeTextView tvBookName;

  /**
   * Parameters are taken in positional order, and bind passes its views in the same order. If you
   * reorder parameters here, reorder the call in bind too. The compiler will not catch a swap
   * between the several BlThemeTextView or BlThemeLinearLayout arguments.
   */
  public BlDialogAudioBookChapterListBinding(BlThemeLinearLayout rootLayout, ConstraintLayout clChapterList,
      BlThemeTextView dirCategory, BlThemeImageView dirCategoryIconLeft, BlThemeLinearLayout dirCategoryView,
      BlThemeTextView dirNumbers, BlDownLoadButton downloadBtn, FloatingActionButton floatingAction,
      BlBookCoverImageView ivBookCover, BlLoadingTip loadedTip, AppCompatImageView rlDownloadVipTag,
      BlFastScrollRecyclerView rvChapterList, BlThemeTextView tvBookDes, BlThemeTextView tvBookName) {
    this.rootLayout = rootLayout;
    this.clChapterList = clChapterList;
    this.dirCategory = dirCategory;
    this.dirCategoryIconLeft = dirCategoryIconLeft;
    this.dirCategoryView = dirCategoryView;
    this.dirNumbers = dirNumbers;
    this.downloadBtn = downloadBtn;
    this.floatingAction = floatingAction;
    this.ivBookCover = ivBookCover;
    this.loadedTip = loadedTip;
    this.rvChapterList = rvChapterList;
    this.tvBookDes = tvBookDes;
    this.tvBookName = tvBookName;
  }

/**
 * Returns the root that bind cast to BlThemeLinearLayout, the top of the inflated tree.
 */
@NonNull
@Override
public View getRoot() {
  return rootLayout;
}

/**
 * Passes a null parent and false, so no container supplies layout params and the root is not
 * attached anywhere.
 */
@NonNull
public static BlDialogAudioBookChapterListBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * When attachToParent is true, parent must not be null; otherwise the addView call below throws a
 * NullPointerException.
 */
@NonNull
public static BlDialogAudioBookChapterListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing parent with false lets the inflater build layout params from parent without attaching.
  // Attaching happens separately below, so bind always receives the inflated root itself and never
  // the parent.
  View root = inflater.inflate(R.layout.bl_dialog_audio_book_chapter_list, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static BlDialogAudioBookChapterListBinding bind(@NonNull View rootView) {
  // Updated just before each lookup, so after a break it holds the id whose lookup returned null.
  int id;
  // A break out of this labeled block skips the return and falls through to the exception below.
  // If the block runs to its end, it always returns.
  missingId: {
    id = R.id.cl_chapter_list;
    ConstraintLayout chapterListLayout = (ConstraintLayout) c_2.q(R.id.cl_chapter_list, rootView);
    if (chapterListLayout == null) {
      break missingId;
    }

    id = R.id.dir_category;
    BlThemeTextView dirCategory = (BlThemeTextView) c_2.q(R.id.dir_category, rootView);
    if (dirCategory == null) {
      break missingId;
    }

    id = R.id.dir_category_icon_left;
    BlThemeImageView dirCategoryIconLeft = (BlThemeImageView) c_2.q(R.id.dir_category_icon_left, rootView);
    if (dirCategoryIconLeft == null) {
      break missingId;
    }

    id = R.id.dir_category_view;
    BlThemeLinearLayout dirCategoryView = (BlThemeLinearLayout) c_2.q(R.id.dir_category_view, rootView);
    if (dirCategoryView == null) {
      break missingId;
    }

    id = R.id.dir_numbers;
    BlThemeTextView dirNumbers = (BlThemeTextView) c_2.q(R.id.dir_numbers, rootView);
    if (dirNumbers == null) {
      break missingId;
    }

    id = R.id.download_btn;
    BlDownLoadButton downloadButton = (BlDownLoadButton) c_2.q(R.id.download_btn, rootView);
    if (downloadButton == null) {
      break missingId;
    }

    id = R.id.floating_action;
    FloatingActionButton floatingAction = (FloatingActionButton) c_2.q(R.id.floating_action, rootView);
    if (floatingAction == null) {
      break missingId;
    }

    id = R.id.iv_book_cover;
    BlBookCoverImageView ivBookCover = (BlBookCoverImageView) c_2.q(R.id.iv_book_cover, rootView);
    if (ivBookCover == null) {
      break missingId;
    }

    id = R.id.iv_right;
    BlThemeImageView ivRight = (BlThemeImageView) c_2.q(R.id.iv_right, rootView);
    if (ivRight == null) {
      break missingId;
    }

    id = R.id.loadedTip;
    BlLoadingTip loadedTip = (BlLoadingTip) c_2.q(R.id.loadedTip, rootView);
    if (loadedTip == null) {
      break missingId;
    }

    id = R.id.rl_download;
    RelativeLayout rlDownload = (RelativeLayout) c_2.q(R.id.rl_download, rootView);
    if (rlDownload == null) {
      break missingId;
    }

    id = R.id.rl_download_vip_tag;
    AppCompatImageView rlDownloadVipTag = (AppCompatImageView) c_2.q(R.id.rl_download_vip_tag, rootView);
    if (rlDownloadVipTag == null) {
      break missingId;
    }

    id = R.id.rv_chapter_list;
    BlFastScrollRecyclerView rvChapterList = (BlFastScrollRecyclerView) c_2.q(R.id.rv_chapter_list, rootView);
    if (rvChapterList == null) {
      break missingId;
    }

    id = R.id.tv_book_des;
    BlThemeTextView tvBookDes = (BlThemeTextView) c_2.q(R.id.tv_book_des, rootView);
    if (tvBookDes == null) {
      break missingId;
    }

    id = R.id.tv_book_name;
    BlThemeTextView tvBookName = (BlThemeTextView) c_2.q(R.id.tv_book_name, rootView);
    if (tvBookName == null) {
      break missingId;
    }

    // Reached only when all fifteen lookups returned non-null. The cast throws ClassCastException
    // if the layout's root is not a BlThemeLinearLayout.
    return new BlDialogAudioBookChapterListBinding((BlThemeLinearLayout) rootView, chapterListLayout,
        dirCategory, dirCategoryIconLeft, dirCategoryView, dirNumbers, downloadButton,
        floatingAction, ivBookCover, loadedTip, rlDownloadVipTag, rvChapterList, tvBookDes,
        tvBookName);
  }
  // For example, if the dir_numbers lookup returns null, id still holds R.id.dir_numbers. The
  // message is then the fixed prefix followed by that id's full resource name as given by
  // getResourceName.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
