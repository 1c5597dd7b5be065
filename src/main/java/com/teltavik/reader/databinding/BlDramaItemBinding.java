/*
 * Binds the views of R.layout.bl_drama_item to typed final fields, so callers can use them without
 * looking them up by id again. The one-argument inflate delegates to the three-argument inflate.
 * That method inflates the layout, optionally attaches it, then resolves each required child by id
 * in a fixed order and casts it to its declared type. The dramaLandscape and dramaPortrait
 * children are wrapped by their own binding classes' bind methods. Any missing view stops
 * construction with a NullPointerException naming that id, so an instance is only ever built with
 * every field filled.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlDramaItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView cover;

  @NonNull
  public final BlThemeTextView dramaDirTitle;

  @NonNull
  public final BlThemeLinearLayout dramaDirView;

  /**
   * Nested binding whose root is the view found under R.id.dramaLandscape;
   * dramaLandscape.getRoot() gives that view itself.
   */
  @NonNull
  public final BlDramaItemLandscapeBinding dramaLandscape;

  @NonNull
  public final BlDramaItemPortraitBinding dramaPortrait;

  @NonNull
  public final BlThemeTextView episodeUnlock;

  @NonNull
  public final BlThemeImageView ivArrow;

  @NonNull
  public final BlThemeLinearLayout llOrientation;

  @NonNull
  public final BlThemeImageView playButton;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final BlThemeTextView rewardedUnlock;

  @NonNull
  public final BlThemeTextView tipErrorTitle;

  @NonNull
  public final LinearLayout tipErrorView;

  @NonNull
  public final BlThemeLinearLayout unlockView;

  @NonNull
  public final BlThemeTextView vipUnlock;

  /**
   * Performs no checks of its own: every argument must already be non-null. inflate only reaches
   * this constructor after each lookup has succeeded.
   */
  public BlDramaItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView cover,
      @NonNull BlThemeTextView dramaDirTitle, @NonNull BlThemeLinearLayout dramaDirView,
      @NonNull BlDramaItemLandscapeBinding dramaLandscape,
      @NonNull BlDramaItemPortraitBinding dramaPortrait, @NonNull BlThemeTextView episodeUnlock,
      @NonNull BlThemeImageView ivArrow,
      @NonNull BlThemeLinearLayout llOrientation, @NonNull BlThemeImageView playButton,
      @NonNull PlayerView playerView, @NonNull BlThemeTextView rewardedUnlock,
      @NonNull BlThemeTextView tipErrorTitle, @NonNull LinearLayout tipErrorView,
      @NonNull BlThemeLinearLayout unlockView, @NonNull BlThemeTextView vipUnlock) {
    this.rootView = rootView;
    this.cover = cover;
    this.dramaDirTitle = dramaDirTitle;
    this.dramaDirView = dramaDirView;
    this.dramaLandscape = dramaLandscape;
    this.dramaPortrait = dramaPortrait;
    this.episodeUnlock = episodeUnlock;
    this.ivArrow = ivArrow;
    this.llOrientation = llOrientation;
    this.playButton = playButton;
    this.playerView = playerView;
    this.rewardedUnlock = rewardedUnlock;
    this.tipErrorTitle = tipErrorTitle;
    this.tipErrorView = tipErrorView;
    this.unlockView = unlockView;
    this.vipUnlock = vipUnlock;
  }

  /**
   * When inflate was called with a null parent or attachToParent false, the caller must add this
   * view to a hierarchy itself.
   */
  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDramaItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container until the caller adds it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDramaItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets LayoutInflater build layout params for the
    // root from parent, and attaching is then done separately by addView. A true attachToParent
    // therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_drama_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id first so that a missing view can be reported by name.
    int id;
    // Every break jumps to the code after this block with id still holding the last assigned id,
    // which is the first view that came back null. Success returns inside the block, so the lines
    // after it run only on failure.
    missingId: {
      id = R.id.cover;
      AppCompatImageView cover = (AppCompatImageView) c_2.q(R.id.cover, root);
      if (cover == null) {
        break missingId;
      }

      id = R.id.dramaDirTitle;
      BlThemeTextView dramaDirTitle = (BlThemeTextView) c_2.q(R.id.dramaDirTitle, root);
      if (dramaDirTitle == null) {
        break missingId;
      }

      id = R.id.dramaDirView;
      BlThemeLinearLayout dramaDirView = (BlThemeLinearLayout) c_2.q(R.id.dramaDirView, root);
      if (dramaDirView == null) {
        break missingId;
      }

      id = R.id.dramaLandscape;
      // Kept as a plain View so it can be handed to the nested binding; a missing view found
      // inside that binding raises its own exception naming the inner id, not dramaLandscape.
      View dramaLandscape = c_2.q(R.id.dramaLandscape, root);
      if (dramaLandscape == null) {
        break missingId;
      }
      BlDramaItemLandscapeBinding binding_dramaLandscape = BlDramaItemLandscapeBinding.bind(dramaLandscape);

      id = R.id.dramaPortrait;
      View dramaPortrait = c_2.q(R.id.dramaPortrait, root);
      if (dramaPortrait == null) {
        break missingId;
      }
      BlDramaItemPortraitBinding binding_dramaPortrait = BlDramaItemPortraitBinding.bind(dramaPortrait);

      id = R.id.episodeUnlock;
      BlThemeTextView episodeUnlock = (BlThemeTextView) c_2.q(R.id.episodeUnlock, root);
      if (episodeUnlock == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      BlThemeImageView ivArrow = (BlThemeImageView) c_2.q(R.id.iv_arrow, root);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ll_orientation;
      BlThemeLinearLayout llOrientation = (BlThemeLinearLayout) c_2.q(R.id.ll_orientation, root);
      if (llOrientation == null) {
        break missingId;
      }

      id = R.id.play_button;
      BlThemeImageView playButton = (BlThemeImageView) c_2.q(R.id.play_button, root);
      if (playButton == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = (PlayerView) c_2.q(R.id.playerView, root);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rewardedUnlock;
      BlThemeTextView rewardedUnlock = (BlThemeTextView) c_2.q(R.id.rewardedUnlock, root);
      if (rewardedUnlock == null) {
        break missingId;
      }

      id = R.id.rootView;
      RelativeLayout rootView1 = (RelativeLayout) c_2.q(R.id.rootView, root);
      if (rootView1 == null) {
        break missingId;
      }

      id = R.id.tipErrorRetryButton;
      BlThemeTextView tipErrorRetryButton = (BlThemeTextView) c_2.q(R.id.tipErrorRetryButton, root);
      if (tipErrorRetryButton == null) {
        break missingId;
      }

      id = R.id.tipErrorTitle;
      BlThemeTextView tipErrorTitle = (BlThemeTextView) c_2.q(R.id.tipErrorTitle, root);
      if (tipErrorTitle == null) {
        break missingId;
      }

      id = R.id.tipErrorView;
      LinearLayout tipErrorView = (LinearLayout) c_2.q(R.id.tipErrorView, root);
      if (tipErrorView == null) {
        break missingId;
      }

      id = R.id.unlockView;
      BlThemeLinearLayout unlockView = (BlThemeLinearLayout) c_2.q(R.id.unlockView, root);
      if (unlockView == null) {
        break missingId;
      }

      id = R.id.vipUnlock;
      BlThemeTextView vipUnlock = (BlThemeTextView) c_2.q(R.id.vipUnlock, root);
      if (vipUnlock == null) {
        break missingId;
      }

      // The layout's top-level view must be a ConstraintLayout; otherwise this cast throws
      // ClassCastException, even after all lookups have succeeded.
      return new BlDramaItemBinding((ConstraintLayout) root, cover, dramaDirTitle, dramaDirView,
          binding_dramaLandscape, binding_dramaPortrait, episodeUnlock,
          ivArrow, llOrientation, playButton, playerView,
          rewardedUnlock, tipErrorTitle, tipErrorView, unlockView,
          vipUnlock);
    }
    // Converts the failing numeric id into its full resource name, in the package:type/entry form
    // that getResourceName returns, so the message shows which view is missing rather than a bare
    // number.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
