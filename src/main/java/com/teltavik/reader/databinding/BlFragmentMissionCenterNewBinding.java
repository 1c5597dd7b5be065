/*
 * Builds typed references for the bl_fragment_mission_center_new layout. The three-argument
 * inflate inflates the tree with the parent's layout params and adds it to parent when asked. It
 * then checks eleven ids in a fixed order and constructs the binding from the root and the views
 * found. The first null lookup ends the sequence with a NullPointerException naming that id, so a
 * returned binding always has every field set. The root is a BlThemeRelativeLayout, cast only
 * after all lookups succeed.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.c_2;
import com.google.android.material.appbar.AppBarLayout;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.utils.tablayout.BlMagicIndicator;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.main.ui.BlAlphaThemeImageView;
import com.teltavik.reader.main.ui.BlIntervalCountdownTextView;

public final class BlFragmentMissionCenterNewBinding implements ViewBinding {
  /**
   * This is the inflated root itself, kept with its concrete theme type, while getRoot exposes it
   * as a plain View.
   */
  @NonNull
  public final BlThemeRelativeLayout rootView;

  @NonNull
  public final BlThemeImageView actionbarBack;

  @NonNull
  public final BlIntervalCountdownTextView bookrackIntervalCountdown;

  @NonNull
  public final TextView bookrackIntervalGrab;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final BlMagicIndicator magicIndicator;

  @NonNull
  public final RelativeLayout rlIntervalView;

  @NonNull
  public final ViewPager2 viewpager2;

  /**
   * Assigns each view unchanged, with no checks, so the non-null guarantee rests on inflate.
   * Direct callers must keep this parameter order.
   */
  public BlFragmentMissionCenterNewBinding(@NonNull BlThemeRelativeLayout rootView,
      @NonNull BlThemeImageView actionbarBack,
      @NonNull BlIntervalCountdownTextView bookrackIntervalCountdown,
      @NonNull TextView bookrackIntervalGrab, @NonNull CoordinatorLayout coordinator,
      @NonNull BlMagicIndicator magicIndicator, @NonNull RelativeLayout rlIntervalView,
      @NonNull ViewPager2 viewpager2) {
    this.rootView = rootView;
    this.actionbarBack = actionbarBack;
    this.bookrackIntervalCountdown = bookrackIntervalCountdown;
    this.bookrackIntervalGrab = bookrackIntervalGrab;
    this.coordinator = coordinator;
    this.magicIndicator = magicIndicator;
    this.rlIntervalView = rlIntervalView;
    this.viewpager2 = viewpager2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentMissionCenterNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * No bind method exists here; the lookups run inline on the freshly inflated root, so an already
   * inflated tree cannot be bound through this class.
   */
  @NonNull
  public static BlFragmentMissionCenterNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, because attachToRoot is false. The add is done below,
    // only when attachToParent is true, and then parent must be non-null.
    View root = inflater.inflate(R.layout.bl_fragment_mission_center_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // break missingId exits this block with id still set to the lookup that failed, while a normal
    // finish returns from inside it.
    missingId: {
      // Order decides only which id is reported. If both toolbar and viewpager2 were missing,
      // toolbar is checked first, so the message names toolbar and viewpager2 is never looked up.
      id = R.id.actionbar_back;
      BlThemeImageView actionbarBack = (BlThemeImageView) c_2.q(id, root);
      if (actionbarBack == null) {
        break missingId;
      }

      id = R.id.actionbar_view;
      ConstraintLayout actionbarView = (ConstraintLayout) c_2.q(id, root);
      if (actionbarView == null) {
        break missingId;
      }

      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = (AppBarLayout) c_2.q(id, root);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.bookrack_interval_countdown;
      // The result is cast before the null check, so a view with this id but a different class
      // throws ClassCastException rather than the missing-view error.
      BlIntervalCountdownTextView bookrackIntervalCountdown =
          (BlIntervalCountdownTextView) c_2.q(id, root);
      if (bookrackIntervalCountdown == null) {
        break missingId;
      }

      id = R.id.bookrack_interval_grab;
      TextView bookrackIntervalGrab = (TextView) c_2.q(id, root);
      if (bookrackIntervalGrab == null) {
        break missingId;
      }

      id = R.id.coordinator;
      CoordinatorLayout coordinator = (CoordinatorLayout) c_2.q(id, root);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      BlAlphaThemeImageView ivTopBg = (BlAlphaThemeImageView) c_2.q(id, root);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      BlMagicIndicator magicIndicator = (BlMagicIndicator) c_2.q(id, root);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.rl_interval_view;
      RelativeLayout rlIntervalView = (RelativeLayout) c_2.q(id, root);
      if (rlIntervalView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) c_2.q(id, root);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.viewpager2;
      ViewPager2 viewpager2 = (ViewPager2) c_2.q(id, root);
      if (viewpager2 == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups have succeeded.
      return new BlFragmentMissionCenterNewBinding((BlThemeRelativeLayout) root, actionbarBack,
          bookrackIntervalCountdown, bookrackIntervalGrab, coordinator, magicIndicator,
          rlIntervalView, viewpager2);
    }
    // Turns the failing id into its package-qualified resource name for the message; reached only
    // through a break.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
