/*
 * Gives typed access to the clear button and edit text of R.layout.bl_layout_search_custom_view,
 * whose root must be a BlThemeRelativeLayout. inflate creates the tree and delegates to bind. bind
 * requires three ids to resolve through c_2.q and throws with the name of the first one that
 * yields null.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeEditText;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;

public final class BlLayoutSearchCustomViewBinding implements ViewBinding {
  @NonNull
  public final BlThemeRelativeLayout root;

  @NonNull
  public final BlThemeImageView btnClearSearchText;

  @NonNull
  public final BlThemeEditText scEditText;

  /**
   * Stores the three references as given; bind is the caller that guarantees they are non-null.
   */
  public BlLayoutSearchCustomViewBinding(@NonNull BlThemeRelativeLayout root,
      @NonNull BlThemeImageView btnClearSearchText, @NonNull BlThemeEditText scEditText) {
    this.root = root;
    this.btnClearSearchText = btnClearSearchText;
    this.scEditText = scEditText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static BlLayoutSearchCustomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlLayoutSearchCustomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached even when a parent is passed. The parent only shapes its
    // layout params, unless attachToParent adds the root below.
    View root = inflater.inflate(R.layout.bl_layout_search_custom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlLayoutSearchCustomViewBinding bind(@NonNull View rootView) {
    int id;
    // A failed check breaks out here with id still naming that view, skipping the return. For
    // example, a null for R.id.sc_edit_text leaves id at that value for the message.
    missingId: {
      id = R.id.btn_clear_search_text;
      BlThemeImageView btnClearSearchText = (BlThemeImageView) c_2.q(id, rootView);
      if (btnClearSearchText == null) {
        break missingId;
      }

      id = R.id.sc_edit_text;
      BlThemeEditText scEditText = (BlThemeEditText) c_2.q(id, rootView);
      if (scEditText == null) {
        break missingId;
      }

      id = R.id.search_view;
      BlThemeLinearLayout searchView = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (searchView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a BlThemeRelativeLayout.
      return new BlLayoutSearchCustomViewBinding((BlThemeRelativeLayout) rootView,
          btnClearSearchText, scEditText);
    }
    // Builds the message from the resource name of the id whose check failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
