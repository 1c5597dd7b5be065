/*
 * Binds the reading screen: it inflates the layout, requires eleven child IDs, and exposes the
 * main container, four ViewStubs, a nested binding for the scroll container and the loading
 * widgets. Lookups run in a fixed order inside a labeled block, and the first absent ID is turned
 * into a NullPointerException naming that resource. Callers use inflate, keep the returned object,
 * and place getRoot() if they did not ask for it to be attached.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlActivityReadingNewBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout mainContainer;

  /**
   * After a ViewStub is inflated, Android replaces it in its parent with the new content. These
   * stub fields keep pointing at the stub, not at the inflated views, so callers should keep the
   * View returned by the stub's inflate().
   */
  @NonNull
  public final ViewStub firstGuideScrollModeViewStub;

  @NonNull
  public final ViewStub networkOfflineViewStub;

  @NonNull
  public final ViewStub readMenuViewStub;

  @NonNull
  public final ViewStub readingErrorViewStub;

  /**
   * This field holds a nested binding for an included layout, not a View, so that layout's
   * children are reached through it.
   */
  @NonNull
  public final BlReadingScrollContainerBinding readingScrollContainer;

  @NonNull
  public final ProgressBar loadingProgressBar;

  @NonNull
  public final BlThemeTextView loadingText;

  @NonNull
  public final LinearLayout loadingView;

  /**
   * Four ViewStub parameters sit in a row, so passing them in a different order compiles but
   * stores the wrong stub in each field.
   */
  public BlActivityReadingNewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout mainContainer, @NonNull ViewStub firstGuideScrollModeViewStub,
      @NonNull ViewStub networkOfflineViewStub, @NonNull ViewStub readMenuViewStub,
      @NonNull ViewStub readingErrorViewStub,
      @NonNull BlReadingScrollContainerBinding readingScrollContainer,
      @NonNull ProgressBar loadingProgressBar, @NonNull BlThemeTextView loadingText,
      @NonNull LinearLayout loadingView) {
    this.rootView = rootView;
    this.mainContainer = mainContainer;
    this.firstGuideScrollModeViewStub = firstGuideScrollModeViewStub;
    this.networkOfflineViewStub = networkOfflineViewStub;
    this.readMenuViewStub = readMenuViewStub;
    this.readingErrorViewStub = readingErrorViewStub;
    this.readingScrollContainer = readingScrollContainer;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingText = loadingText;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityReadingNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the three-argument inflate with no parent and no attaching, so the root has no
    // container layout params until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityReadingNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than the parent,
    // which the RelativeLayout cast below relies on.
    View root = inflater.inflate(R.layout.bl_activity_reading_new, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true. The root is added before
      // the checks run, so it stays in parent even if a later ID is missing.
      parent.addView(root);
    }
    // Look up each required child; the first missing one is reported by its ID.
    int id;
    // The order of the checks decides which missing ID is reported. If reading_error_view and
    // tv_loading_view were both absent, the message would name reading_error_view, because it is
    // checked first.
    missingId: {
      id = R.id.auto_slide_view_stub;
      ViewStub autoSlideViewStub = (ViewStub) c_2.q(id, root);
      if (autoSlideViewStub == null) {
        break missingId;
      }

      id = R.id.cl_main_container;
      ConstraintLayout mainContainer = (ConstraintLayout) c_2.q(id, root);
      if (mainContainer == null) {
        break missingId;
      }

      id = R.id.first_guide_scroll_mode_view;
      ViewStub firstGuideScrollModeViewStub = (ViewStub) c_2.q(id, root);
      if (firstGuideScrollModeViewStub == null) {
        break missingId;
      }

      id = R.id.network_offline_view;
      ViewStub networkOfflineViewStub = (ViewStub) c_2.q(id, root);
      if (networkOfflineViewStub == null) {
        break missingId;
      }

      id = R.id.read_menu_view_stub;
      ViewStub readMenuViewStub = (ViewStub) c_2.q(id, root);
      if (readMenuViewStub == null) {
        break missingId;
      }

      id = R.id.reading_error_view;
      ViewStub readingErrorViewStub = (ViewStub) c_2.q(id, root);
      if (readingErrorViewStub == null) {
        break missingId;
      }

      id = R.id.reading_scroll_container;
      // This lookup is not cast, because only the presence of this ID is checked here before the
      // view is handed to the nested binding.
      View readingScrollContainer = c_2.q(id, root);
      if (readingScrollContainer == null) {
        break missingId;
      }
      // The nested binding is built from the found view right away, so it exists before the
      // remaining checks run.
      BlReadingScrollContainerBinding binding_readingScrollContainer = BlReadingScrollContainerBinding.bind(readingScrollContainer);

      id = R.id.rl_content;
      BlThemeRelativeLayout rlContent = (BlThemeRelativeLayout) c_2.q(id, root);
      if (rlContent == null) {
        break missingId;
      }

      id = R.id.tv_loading_progress_bar;
      ProgressBar loadingProgressBar = (ProgressBar) c_2.q(id, root);
      if (loadingProgressBar == null) {
        break missingId;
      }

      id = R.id.tv_loading_text;
      BlThemeTextView loadingText = (BlThemeTextView) c_2.q(id, root);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.tv_loading_view;
      LinearLayout loadingView = (LinearLayout) c_2.q(id, root);
      if (loadingView == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after every
      // child check has passed.
      return new BlActivityReadingNewBinding((RelativeLayout) root, mainContainer,
          firstGuideScrollModeViewStub, networkOfflineViewStub, readMenuViewStub,
          readingErrorViewStub, binding_readingScrollContainer, loadingProgressBar, loadingText,
          loadingView);
    }
    // This is reached only by a break. id still holds the last ID tried, which is the missing one,
    // and its full resource name is appended to the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
