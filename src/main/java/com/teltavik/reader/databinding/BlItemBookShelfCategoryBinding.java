/*
 * Binds a bookshelf category row with a RelativeLayout root, holding an icon, a VIP image, a book
 * count and a category name. inflate builds the tree and optionally attaches it. It then checks
 * the four child ids and passes the views to the constructor, throwing a NullPointerException
 * naming the first id whose result is null.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemBookShelfCategoryBinding implements ViewBinding {
  /**
   * A RelativeLayout, so the final cast in inflate requires the layout's top element to be one.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final BlThemeTextView bookCount;

  @NonNull
  public final BlThemeTextView categoryName;

  @NonNull
  public final BlThemeImageView icon;

  @NonNull
  public final AppCompatImageView vipIcon;

  /**
   * The parameter order is icon, VIP image, count, name, matching the checks in inflate rather
   * than the field order. bookCount and categoryName share a type, so swapping them compiles.
   */
  public BlItemBookShelfCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull BlThemeImageView icon, @NonNull AppCompatImageView vipIcon,
      @NonNull BlThemeTextView bookCount, @NonNull BlThemeTextView categoryName) {
    this.rootView = rootView;
    this.bookCount = bookCount;
    this.categoryName = categoryName;
    this.icon = icon;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemBookShelfCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemBookShelfCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_item_book_shelf_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      // The icon id is checked first, so a row missing both the icon and the name reports iv_icon.
      id = R.id.iv_icon;
      BlThemeImageView icon = (BlThemeImageView) c_2.q(id, root);
      if (icon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      AppCompatImageView vipIcon = (AppCompatImageView) c_2.q(id, root);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.tv_book_count;
      BlThemeTextView bookCount = (BlThemeTextView) c_2.q(id, root);
      if (bookCount == null) {
        break missingId;
      }

      id = R.id.tv_category_name;
      BlThemeTextView categoryName = (BlThemeTextView) c_2.q(id, root);
      if (categoryName == null) {
        break missingId;
      }

      // Only reached after all four views are found. The root cast happens here, after the checks.
      return new BlItemBookShelfCategoryBinding((RelativeLayout) root, icon, vipIcon,
          bookCount, categoryName);
    }
    // Resolves the last assigned id into its resource name; for example R.id.tv_book_count if the
    // count view alone was absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
