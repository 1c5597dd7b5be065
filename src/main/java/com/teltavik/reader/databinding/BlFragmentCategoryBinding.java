/*
 * Inflates the category layout, requires a linkage list and a loading tip inside it, and wraps
 * them with the RelativeLayout root. The two lookups run in a fixed order. The first null result
 * exits the labelled block and is reported by resource name in a NullPointerException, so a
 * returned binding always has both children.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.recyclerview.BlLoadingTip;
import com.teltavik.reader.main.mvvm.category.fragment.BlLinkageRecyclerView;

public final class BlFragmentCategoryBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlLinkageRecyclerView linkageRecyclerview;

  @NonNull
  public final BlLoadingTip loadingTip;

  public BlFragmentCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull BlLinkageRecyclerView linkageRecyclerview, @NonNull BlLoadingTip loadingTip) {
    this.rootView = rootView;
    this.linkageRecyclerview = linkageRecyclerview;
    this.loadingTip = loadingTip;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlFragmentCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here; the root is added to it on the next line, and
    // only when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_fragment_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // Lookup order decides which ID the error names. If both views are absent, the message names
      // linkage_recyclerview, and loading_tip is never checked.
      id = R.id.linkage_recyclerview;
      BlLinkageRecyclerView linkageRecyclerview = (BlLinkageRecyclerView) c_2.q(R.id.linkage_recyclerview, root);
      if (linkageRecyclerview == null) {
        break missingId;
      }

      id = R.id.loading_tip;
      BlLoadingTip loadingTip = (BlLoadingTip) c_2.q(R.id.loading_tip, root);
      if (loadingTip == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or a subclass of it, or this cast throws after both
      // lookups have succeeded.
      return new BlFragmentCategoryBinding((RelativeLayout) root, linkageRecyclerview,
          loadingTip);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
