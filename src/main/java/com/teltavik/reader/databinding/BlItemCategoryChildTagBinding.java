/*
 * Wraps the views of the bl_item_category_child_tag layout so a category tag item exposes its
 * cover, cover shape, cover container and name as typed fields. The root serves twice, as rootView
 * and as container. The three-argument inflate inflates without attaching and optionally adds the
 * root to the parent. It then checks four children in order, and either builds the binding or
 * throws naming the first ID whose check failed.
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
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemCategoryChildTagBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeLinearLayout container;

  @NonNull
  public final BlBookCoverImageView pageCover;

  @NonNull
  public final BlBookCoverImageView pageCoverShape;

  @NonNull
  public final RelativeLayout pageCoverView;

  @NonNull
  public final BlThemeTextView pageName;

  /**
   * pageCover and pageCoverShape share a type, so swapping those two arguments would compile but
   * bind the wrong views.
   */
  public BlItemCategoryChildTagBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeLinearLayout container, @NonNull BlBookCoverImageView pageCover,
      @NonNull BlBookCoverImageView pageCoverShape, @NonNull RelativeLayout pageCoverView,
      @NonNull BlThemeTextView pageName) {
    this.rootView = rootView;
    this.container = container;
    this.pageCover = pageCover;
    this.pageCoverShape = pageCoverShape;
    this.pageCoverView = pageCoverView;
    this.pageName = pageName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemCategoryChildTagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemCategoryChildTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so parent only supplies layout params. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.bl_item_category_child_tag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by its ID.
    int id;
    missingId: {
      // container is the root itself, not a separate child, so container and rootView always refer
      // to the same object. Changing one's state changes the other.
      BlThemeLinearLayout container = (BlThemeLinearLayout) root;

      // The checks run tv_page_cover, tv_page_cover_shape, tv_page_cover_view, tv_page_name. For
      // example, a null for tv_page_cover_view leaves id at that ID, and tv_page_name is never
      // checked.
      id = R.id.tv_page_cover;
      BlBookCoverImageView pageCover = (BlBookCoverImageView) c_2.q(R.id.tv_page_cover, root);
      if (pageCover == null) {
        break missingId;
      }

      id = R.id.tv_page_cover_shape;
      BlBookCoverImageView pageCoverShape = (BlBookCoverImageView) c_2.q(R.id.tv_page_cover_shape, root);
      if (pageCoverShape == null) {
        break missingId;
      }

      id = R.id.tv_page_cover_view;
      RelativeLayout pageCoverView = (RelativeLayout) c_2.q(R.id.tv_page_cover_view, root);
      if (pageCoverView == null) {
        break missingId;
      }

      id = R.id.tv_page_name;
      BlThemeTextView pageName = (BlThemeTextView) c_2.q(R.id.tv_page_name, root);
      if (pageName == null) {
        break missingId;
      }

      // root is cast twice to BlThemeLinearLayout, once here and once for container above. The
      // layout's top element must have that type, or a ClassCastException is thrown before any
      // binding is built.
      return new BlItemCategoryChildTagBinding((BlThemeLinearLayout) root, container, pageCover,
          pageCoverShape, pageCoverView, pageName);
    }
    // id names the check that failed, and getResourceName turns it into a readable name for the
    // message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
