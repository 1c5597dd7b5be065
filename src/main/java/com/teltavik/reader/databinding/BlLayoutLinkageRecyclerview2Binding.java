/*
 * Inflates the bl_layout_linkage_recyclerview_2 layout and wraps only its LinearLayout root.
 * inflate requires rv_child and rv_group to be present as RecyclerViews but keeps neither, so
 * callers get only the root from this binding.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlLayoutLinkageRecyclerview2Binding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BlLayoutLinkageRecyclerview2Binding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // The only view this binding exposes.
    return rootView;
  }

  @NonNull
  public static BlLayoutLinkageRecyclerview2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutLinkageRecyclerview2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_layout_linkage_recyclerview_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // rv_child is checked before rv_group, so a layout missing both reports rv_child.
      id = R.id.rv_child;
      RecyclerView rvChild = (RecyclerView) c_2.q(id, root);
      if (rvChild == null) {
        break missingId;
      }

      id = R.id.rv_group;
      RecyclerView rvGroup = (RecyclerView) c_2.q(id, root);
      if (rvGroup == null) {
        break missingId;
      }

      // Both RecyclerView references are dropped here; only the root reaches the constructor.
      return new BlLayoutLinkageRecyclerview2Binding((LinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
