/*
 * Binds the gender selection item. inflate builds bl_item_book_mall_type_gender, requires a title
 * text and three image views (close, female, male) by ID, and returns them with the root cast to a
 * theme linear layout. A missing ID ends the lookup at once, and inflate throws a
 * NullPointerException naming that ID's resource.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemTalveTixTypeGenderBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeTextView contentTitle;

  @NonNull
  public final BlThemeImageView tvClose;

  @NonNull
  public final BlThemeImageView tvGenderFemale;

  @NonNull
  public final BlThemeImageView tvGenderMale;

  /**
   * Arguments follow the field order: root, title, close, female, then male.
   */
  public BlItemTalveTixTypeGenderBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeTextView contentTitle, @NonNull BlThemeImageView tvClose,
      @NonNull BlThemeImageView tvGenderFemale, @NonNull BlThemeImageView tvGenderMale) {
    this.rootView = rootView;
    this.contentTitle = contentTitle;
    this.tvClose = tvClose;
    this.tvGenderFemale = tvGenderFemale;
    this.tvGenderMale = tvGenderMale;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemTalveTixTypeGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so nothing is attached and no parent layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemTalveTixTypeGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params, so attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.bl_item_book_mall_type_gender, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      id = R.id.content_title;
      BlThemeTextView contentTitle = (BlThemeTextView) c_2.q(id, root);
      if (contentTitle == null) {
        break missingId;
      }

      id = R.id.tv_close;
      BlThemeImageView tvClose = (BlThemeImageView) c_2.q(id, root);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tv_gender_female;
      BlThemeImageView tvGenderFemale = (BlThemeImageView) c_2.q(id, root);
      if (tvGenderFemale == null) {
        break missingId;
      }

      // This cast needs no ID and sits between lookups. If it fails, it throws a
      // ClassCastException only after content_title, tv_close and tv_gender_female were already
      // found.
      BlThemeLinearLayout rootView2 = (BlThemeLinearLayout) root;

      id = R.id.tv_gender_male;
      BlThemeImageView tvGenderMale = (BlThemeImageView) c_2.q(id, root);
      if (tvGenderMale == null) {
        break missingId;
      }

      return new BlItemTalveTixTypeGenderBinding(rootView2, contentTitle,
          tvClose, tvGenderFemale, tvGenderMale);
    }
    // id still holds the lookup that returned null; for example, tv_gender_male if only that view
    // is absent.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
