/*
 * Inflates the bl_activity_fragment_with_action_bar layout and keeps its root and one child
 * container as fields. Everything goes through the three-argument inflate: it builds the tree,
 * attaches it to the parent if asked, requires the child to be present and then calls the
 * constructor. getRoot returns the same root that inflate cast.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;

public final class BlActivityFragmentWithActionBarBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final FrameLayout fragmentContainer;

  public BlActivityFragmentWithActionBarBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlActivityFragmentWithActionBarBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlActivityFragmentWithActionBarBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater take layout params from parent
    // without adding the view. Attaching happens below only when asked, so a true flag requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.bl_activity_fragment_with_action_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // id is set before each lookup, so after a break it still holds the id whose c_2.q result was
    // null, and the message below names it.
    missingId: {
      id = R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) c_2.q(id, root);
      if (fragmentContainer == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's root is not a BlThemeLinearLayout.
      return new BlActivityFragmentWithActionBarBinding((BlThemeLinearLayout) root,
          fragmentContainer);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
