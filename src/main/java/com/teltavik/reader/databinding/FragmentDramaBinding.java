/*
 * Wraps the fragment_drama layout so callers reach its views through typed final fields instead of
 * repeated lookups. The two-argument inflate builds the layout tree and can attach it to a parent.
 * It then resolves every required child id in a fixed order through c_2.q, stopping at the first
 * null result. When every id resolves, the views and the bindings built over included layouts go
 * to the constructor, which only stores them. When one is missing, inflate throws with that id's
 * resource name.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.ui.BlIntervalCountdownTextView;

/**
 * Holds one inflated fragment_drama tree; every field is final and assigned once by the
 * constructor, so a binding always refers to the views it was built with.
 */
public final class FragmentDramaBinding implements ViewBinding {
  /**
   * Typed as CoordinatorLayout because inflate casts the inflated root to that type; a different
   * root type in the layout would fail with ClassCastException at that cast.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Unlike the FrameLayout containers, this and the other three *Content fields hold bindings of
   * included layouts, so their inner views are reached through the nested binding rather than
   * directly here.
   */
  @NonNull
  public final BlDramaDirRightSheetBinding dramaBottomRightContent;

  @NonNull
  public final FrameLayout dramaBottomSheetContainer;

  @NonNull
  public final BlDramaDirBottomSheetBinding dramaBottomSheetContent;

  @NonNull
  public final FrameLayout dramaCommentBottomSheetContainer;

  @NonNull
  public final DramaCommentBottomSheetBinding dramaCommentBottomSheetContent;

  @NonNull
  public final DramaCommentRightSheetBinding dramaCommentRightContent;

  @NonNull
  public final FrameLayout dramaCommentRightSheetContainer;

  @NonNull
  public final FrameLayout dramaRightSheetContainer;

  @NonNull
  public final BlThemeTextView episodeUnlockTipText;

  @NonNull
  public final BlThemeLinearLayout episodeUnlockTipView;

  @NonNull
  public final BlThemeLinearLayout portraitActionbarBack;

  @NonNull
  public final BlThemeTextView portraitTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BlThemeTextView tipErrorRetryButton;

  @NonNull
  public final LinearLayout tipErrorView;

  @NonNull
  public final ProgressBar tipLoading;

  @NonNull
  public final View touchOverlay;

  @NonNull
  public final BlIntervalCountdownTextView vipCountdownText;

  @NonNull
  public final BlThemeLinearLayout vipCountdownView;

  /**
   * Stores each argument in the field of the same name without checks or copies; inflate supplies
   * only values it has already found to be non-null.
   */
  public FragmentDramaBinding(@NonNull CoordinatorLayout rootView,
      @NonNull BlDramaDirRightSheetBinding dramaBottomRightContent,
      @NonNull FrameLayout dramaBottomSheetContainer,
      @NonNull BlDramaDirBottomSheetBinding dramaBottomSheetContent,
      @NonNull FrameLayout dramaCommentBottomSheetContainer,
      @NonNull DramaCommentBottomSheetBinding dramaCommentBottomSheetContent,
      @NonNull DramaCommentRightSheetBinding dramaCommentRightContent,
      @NonNull FrameLayout dramaCommentRightSheetContainer,
      @NonNull FrameLayout dramaRightSheetContainer, @NonNull BlThemeTextView episodeUnlockTipText,
      @NonNull BlThemeLinearLayout episodeUnlockTipView,
      @NonNull BlThemeLinearLayout portraitActionbarBack, @NonNull BlThemeTextView portraitTitle,
      @NonNull RecyclerView recyclerView, @NonNull BlThemeTextView tipErrorRetryButton,
      @NonNull LinearLayout tipErrorView, @NonNull ProgressBar tipLoading,
      @NonNull View touchOverlay, @NonNull BlIntervalCountdownTextView vipCountdownText,
      @NonNull BlThemeLinearLayout vipCountdownView) {
    this.rootView = rootView;
    this.dramaBottomRightContent = dramaBottomRightContent;
    this.dramaBottomSheetContainer = dramaBottomSheetContainer;
    this.dramaBottomSheetContent = dramaBottomSheetContent;
    this.dramaCommentBottomSheetContainer = dramaCommentBottomSheetContainer;
    this.dramaCommentBottomSheetContent = dramaCommentBottomSheetContent;
    this.dramaCommentRightContent = dramaCommentRightContent;
    this.dramaCommentRightSheetContainer = dramaCommentRightSheetContainer;
    this.dramaRightSheetContainer = dramaRightSheetContainer;
    this.episodeUnlockTipText = episodeUnlockTipText;
    this.episodeUnlockTipView = episodeUnlockTipView;
    this.portraitActionbarBack = portraitActionbarBack;
    this.portraitTitle = portraitTitle;
    this.recyclerView = recyclerView;
    this.tipErrorRetryButton = tipErrorRetryButton;
    this.tipErrorView = tipErrorView;
    this.tipLoading = tipLoading;
    this.touchOverlay = touchOverlay;
    this.vipCountdownText = vipCountdownText;
    this.vipCountdownView = vipCountdownView;
  }

  /**
   * Returns the stored CoordinatorLayout, the top of the tree that every other field lives in.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attachment, so the caller must add getRoot() to a
   * container itself.
   */
  @NonNull
  public static FragmentDramaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDramaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed even when not attaching so the inflater can build layout params suited
    // to it, while the false flag leaves attachment to the explicit step below.
    View rootView = inflater.inflate(R.layout.fragment_drama, parent, false);
    // Attaching happens before the id checks, so the parent keeps the new root even if a check
    // later throws; attachToParent true with a null parent fails with NullPointerException on
    // addView.
    if (attachToParent) {
      parent.addView(rootView);
    }
    // Each lookup stores its id first, so a missing view can be reported by resource name.
    int id;
    // Labelled block: every failed check breaks out of it and its only other exit is the return,
    // so control reaches the throw below only with id holding the first id whose lookup came back
    // null; later ids are never checked.
    missingId: {
      id = R.id.drama_bottom_right_content;
      View dramaBottomRightContent = c_2.q(id, rootView);
      if (dramaBottomRightContent == null) {
        break missingId;
      }
      // The included root is wrapped in its own binding type here, and the field keeps that
      // binding rather than the raw view; the same happens for the other three content ids.
      BlDramaDirRightSheetBinding binding_dramaBottomRightContent = BlDramaDirRightSheetBinding.bind(dramaBottomRightContent);

      id = R.id.drama_bottom_sheet_container;
      // A null result passes the cast unchanged, so the null check after it still works; a view of
      // a different class fails the cast with ClassCastException instead of the missing-view
      // exception.
      FrameLayout dramaBottomSheetContainer = (FrameLayout) c_2.q(id, rootView);
      if (dramaBottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.drama_bottom_sheet_content;
      View dramaBottomSheetContent = c_2.q(id, rootView);
      if (dramaBottomSheetContent == null) {
        break missingId;
      }
      BlDramaDirBottomSheetBinding binding_dramaBottomSheetContent = BlDramaDirBottomSheetBinding.bind(dramaBottomSheetContent);

      id = R.id.drama_comment_bottom_sheet_container;
      FrameLayout dramaCommentBottomSheetContainer = (FrameLayout) c_2.q(id, rootView);
      if (dramaCommentBottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.drama_comment_bottom_sheet_content;
      View dramaCommentBottomSheetContent = c_2.q(id, rootView);
      if (dramaCommentBottomSheetContent == null) {
        break missingId;
      }
      DramaCommentBottomSheetBinding binding_dramaCommentBottomSheetContent = DramaCommentBottomSheetBinding.bind(dramaCommentBottomSheetContent);

      id = R.id.drama_comment_right_content;
      View dramaCommentRightContent = c_2.q(id, rootView);
      if (dramaCommentRightContent == null) {
        break missingId;
      }
      DramaCommentRightSheetBinding binding_dramaCommentRightContent = DramaCommentRightSheetBinding.bind(dramaCommentRightContent);

      id = R.id.drama_comment_right_sheet_container;
      FrameLayout dramaCommentRightSheetContainer = (FrameLayout) c_2.q(id, rootView);
      if (dramaCommentRightSheetContainer == null) {
        break missingId;
      }

      id = R.id.drama_right_sheet_container;
      FrameLayout dramaRightSheetContainer = (FrameLayout) c_2.q(id, rootView);
      if (dramaRightSheetContainer == null) {
        break missingId;
      }

      id = R.id.episodeUnlockTipText;
      BlThemeTextView episodeUnlockTipText = (BlThemeTextView) c_2.q(id, rootView);
      if (episodeUnlockTipText == null) {
        break missingId;
      }

      id = R.id.episodeUnlockTipView;
      BlThemeLinearLayout episodeUnlockTipView = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (episodeUnlockTipView == null) {
        break missingId;
      }

      id = R.id.portraitActionbarBack;
      BlThemeLinearLayout portraitActionbarBack = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (portraitActionbarBack == null) {
        break missingId;
      }

      id = R.id.portraitTitle;
      BlThemeTextView portraitTitle = (BlThemeTextView) c_2.q(id, rootView);
      if (portraitTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) c_2.q(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tipErrorRetryButton;
      BlThemeTextView tipErrorRetryButton = (BlThemeTextView) c_2.q(id, rootView);
      if (tipErrorRetryButton == null) {
        break missingId;
      }

      id = R.id.tipErrorTitle;
      BlThemeTextView tipErrorTitle = (BlThemeTextView) c_2.q(id, rootView);
      if (tipErrorTitle == null) {
        break missingId;
      }

      id = R.id.tipErrorView;
      LinearLayout tipErrorView = (LinearLayout) c_2.q(id, rootView);
      if (tipErrorView == null) {
        break missingId;
      }

      id = R.id.tipLoading;
      ProgressBar tipLoading = (ProgressBar) c_2.q(id, rootView);
      if (tipLoading == null) {
        break missingId;
      }

      id = R.id.touch_overlay;
      View touchOverlay = c_2.q(id, rootView);
      if (touchOverlay == null) {
        break missingId;
      }

      id = R.id.vipCountdownText;
      BlIntervalCountdownTextView vipCountdownText = (BlIntervalCountdownTextView) c_2.q(id, rootView);
      if (vipCountdownText == null) {
        break missingId;
      }

      id = R.id.vipCountdownView;
      BlThemeLinearLayout vipCountdownView = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (vipCountdownView == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout only after all lookups succeed; arguments follow the
      // constructor's parameter order, which is also the field order.
      return new FragmentDramaBinding((CoordinatorLayout) rootView, binding_dramaBottomRightContent,
          dramaBottomSheetContainer, binding_dramaBottomSheetContent,
          dramaCommentBottomSheetContainer, binding_dramaCommentBottomSheetContent,
          binding_dramaCommentRightContent, dramaCommentRightSheetContainer,
          dramaRightSheetContainer, episodeUnlockTipText, episodeUnlockTipView,
          portraitActionbarBack, portraitTitle, recyclerView, tipErrorRetryButton, tipErrorView,
          tipLoading, touchOverlay, vipCountdownText, vipCountdownView);
    }
    // Example: if the recyclerView lookup returned null, id still holds R.id.recyclerView,
    // every id after it was skipped, and the message becomes the fixed prefix followed by that
    // id's full resource name in package:type/entry form; getResourceName throws
    // Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means a caller of inflate gets either a fully populated
    // binding or no binding at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
