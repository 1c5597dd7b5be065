/*
 * Wraps the layout R.layout.bl_item_account_activity, whose ConstraintLayout root is the only
 * field kept. inflate attaches the view by hand when attachToParent is true and requires four
 * children in order: activity_desc, activity_icon, activity_title and ll_title. The first absent
 * one stops the checks and its resource name goes into a NullPointerException; otherwise the
 * binding wraps the root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemAccountActivityBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public BlItemAccountActivityBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemAccountActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A caller must pass a non-null parent whenever attachToParent is true, since parent.addView is
   * called directly.
   */
  @NonNull
  public static BlItemAccountActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_item_account_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.activity_desc;
      BlThemeTextView activityDesc = (BlThemeTextView) c_2.q(id, root);
      if (activityDesc == null) {
        break missingId;
      }

      id = R.id.activity_icon;
      AppCompatImageView activityIcon = (AppCompatImageView) c_2.q(id, root);
      if (activityIcon == null) {
        break missingId;
      }

      id = R.id.activity_title;
      BlThemeTextView activityTitle = (BlThemeTextView) c_2.q(id, root);
      if (activityTitle == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = (LinearLayout) c_2.q(id, root);
      if (llTitle == null) {
        break missingId;
      }

      // None of the four checked views reaches the constructor, so their only effect is that
      // inflate fails when one is absent.
      return new BlItemAccountActivityBinding((ConstraintLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
