/*
 * Inflates the local scan layout and holds its root together with a single ViewPager2. inflate
 * resolves that one view, and if the lookup returns null it throws a NullPointerException naming
 * the id. Otherwise it returns a binding whose getRoot hands back the inflated root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;

public final class BlActivityLocalScanBinding implements ViewBinding {
  public final BlThemeLinearLayout rootView;

  public final ViewPager2 viewPagerContent;

  public BlActivityLocalScanBinding(BlThemeLinearLayout rootView,
      ViewPager2 viewPagerContent) {
    this.rootView = rootView;
    this.viewPagerContent = viewPagerContent;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BlActivityLocalScanBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlActivityLocalScanBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params because attachToRoot is false; attaching
    // to it is done by addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.bl_activity_local_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.vp_content;
      ViewPager2 viewPagerContent = (ViewPager2) c_2.q(id, root);
      if (viewPagerContent == null) {
        break missingId;
      }

      // The layout's outermost element must be a BlThemeLinearLayout for this cast to succeed.
      return new BlActivityLocalScanBinding((BlThemeLinearLayout) root, viewPagerContent);
    }
    // Only one lookup precedes this point, so id here is always R.id.vp_content.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
