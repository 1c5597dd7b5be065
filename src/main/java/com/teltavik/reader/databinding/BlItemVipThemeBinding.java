/*
 * Inflates the bl_item_vip_theme layout with a BlRoundedLayout root and binds a background image,
 * a preview container, a custom background container, and name and status texts. inflate checks
 * five ids in order, casting the root after the third, and builds the binding only if every lookup
 * is non-null. The first null stops the checks, and a NullPointerException carries that id's
 * resource name.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlRoundedLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemVipThemeBinding implements ViewBinding {
  @NonNull
  public final BlRoundedLayout rootView;

  /**
   * Taken from iv_background; a plain ImageView rather than a themed widget.
   */
  @NonNull
  public final ImageView backgroundImage;

  @NonNull
  public final LinearLayout themePreview;

  /**
   * Taken from rl_custom_background and typed as RelativeLayout, which must match the layout
   * element for the cast to pass.
   */
  @NonNull
  public final RelativeLayout customBackground;

  @NonNull
  public final BlThemeTextView themeName;

  @NonNull
  public final BlThemeTextView themeStatus;

  /**
   * Parameter order matches the return in inflate, which passes the views in id-check order.
   */
  public BlItemVipThemeBinding(@NonNull BlRoundedLayout rootView,
      @NonNull ImageView backgroundImage, @NonNull LinearLayout themePreview,
      @NonNull RelativeLayout customBackground, @NonNull BlThemeTextView themeName,
      @NonNull BlThemeTextView themeStatus) {
    this.rootView = rootView;
    this.backgroundImage = backgroundImage;
    this.themePreview = themePreview;
    this.customBackground = customBackground;
    this.themeName = themeName;
    this.themeStatus = themeStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemVipThemeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemVipThemeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_item_vip_theme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView backgroundImage = (ImageView) c_2.q(id, root);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.ll_theme_preview;
      LinearLayout themePreview = (LinearLayout) c_2.q(id, root);
      if (themePreview == null) {
        break missingId;
      }

      id = R.id.rl_custom_background;
      RelativeLayout customBackground = (RelativeLayout) c_2.q(id, root);
      if (customBackground == null) {
        break missingId;
      }

      // Cast before tv_name and tv_status are checked, so a root of another type throws
      // ClassCastException before those two ids are looked up.
      BlRoundedLayout rootLayout = (BlRoundedLayout) root;

      id = R.id.tv_name;
      BlThemeTextView themeName = (BlThemeTextView) c_2.q(id, root);
      if (themeName == null) {
        break missingId;
      }

      id = R.id.tv_status;
      BlThemeTextView themeStatus = (BlThemeTextView) c_2.q(id, root);
      if (themeStatus == null) {
        break missingId;
      }

      return new BlItemVipThemeBinding(rootLayout, backgroundImage, themePreview, customBackground,
          themeName, themeStatus);
    }
    // id holds the last value assigned before the break; for example, a null from tv_status yields
    // a message with tv_status's resource name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
