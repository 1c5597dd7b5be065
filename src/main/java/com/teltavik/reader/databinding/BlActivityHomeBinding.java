/*
 * Binds the bl_activity_home layout. It keeps the bottom navigation, a CoordinatorLayout named as
 * a popup overlay host, and the update progress group: close icon, bar, container and text.
 * inflate creates the tree, attaches it only on request, then checks seven ids in order; the first
 * null c_2.q result stops the sequence and throws with that id's resource name. fragment_container
 * is among the required ids but is not stored. getRoot returns the ConstraintLayout root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeBottomNavigationView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlActivityHomeBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final BlThemeBottomNavigationView bottomNavigation;

  @NonNull
  public final CoordinatorLayout dramaPopupOverlayHost;

  @NonNull
  public final BlThemeImageView updateClose;

  @NonNull
  public final BlThemeProgressBar updateProgressBar;

  @NonNull
  public final BlThemeLinearLayout updateProgressContainer;

  @NonNull
  public final BlThemeTextView updateProgressText;

  /**
   * Parameters are stored unchanged; the non-null guarantee comes only from inflate's checks,
   * since the annotations are not enforced at runtime.
   */
  public BlActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlThemeBottomNavigationView bottomNavigation,
      @NonNull CoordinatorLayout dramaPopupOverlayHost, @NonNull BlThemeImageView updateClose,
      @NonNull BlThemeProgressBar updateProgressBar,
      @NonNull BlThemeLinearLayout updateProgressContainer,
      @NonNull BlThemeTextView updateProgressText) {
    this.rootView = rootView;
    this.bottomNavigation = bottomNavigation;
    this.dramaPopupOverlayHost = dramaPopupOverlayHost;
    this.updateClose = updateClose;
    this.updateProgressBar = updateProgressBar;
    this.updateProgressContainer = updateProgressContainer;
    this.updateProgressText = updateProgressText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params while attachToRoot is false; attachment is done manually below
    // and requires a non-null parent when requested.
    View root = inflater.inflate(R.layout.bl_activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // id always holds the id of the lookup in progress. For example, if update_close is missing,
    // bottom_navigation, drama_popup_overlay_host and fragment_container have passed, and the
    // exception names update_close.
    int id;
    missingId: {
      id = R.id.bottom_navigation;
      BlThemeBottomNavigationView bottomNavigation = (BlThemeBottomNavigationView) c_2.q(id, root);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.drama_popup_overlay_host;
      CoordinatorLayout dramaPopupOverlayHost = (CoordinatorLayout) c_2.q(id, root);
      if (dramaPopupOverlayHost == null) {
        break missingId;
      }

      // The FragmentContainerView must be present for inflation to succeed, but no field or
      // constructor argument receives it.
      id = R.id.fragment_container;
      FragmentContainerView fragmentContainer = (FragmentContainerView) c_2.q(id, root);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.update_close;
      BlThemeImageView updateClose = (BlThemeImageView) c_2.q(id, root);
      if (updateClose == null) {
        break missingId;
      }

      id = R.id.update_progress_bar;
      BlThemeProgressBar updateProgressBar = (BlThemeProgressBar) c_2.q(id, root);
      if (updateProgressBar == null) {
        break missingId;
      }

      // The container, bar and text of the update progress group are each checked on their own, so
      // any one missing fails the whole binding.
      id = R.id.update_progress_container;
      BlThemeLinearLayout updateProgressContainer = (BlThemeLinearLayout) c_2.q(id, root);
      if (updateProgressContainer == null) {
        break missingId;
      }

      id = R.id.update_progress_text;
      BlThemeTextView updateProgressText = (BlThemeTextView) c_2.q(id, root);
      if (updateProgressText == null) {
        break missingId;
      }

      // Casting root to ConstraintLayout throws ClassCastException if the layout's top element has
      // another type.
      return new BlActivityHomeBinding((ConstraintLayout) root, bottomNavigation,
          dramaPopupOverlayHost, updateClose, updateProgressBar, updateProgressContainer,
          updateProgressText);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
