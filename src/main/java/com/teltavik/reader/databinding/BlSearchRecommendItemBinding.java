/*
 * Inflates the bl_search_recommend_item layout and exposes the sc_rc_logo image, the sc_rc_title
 * text and the tv_tag_type text as fields next to the BlThemeLinearLayout root. The three ids are
 * checked in order, each needing a non-null result from c_2.q. The first one that fails throws a
 * NullPointerException carrying its resource name, so a returned binding always has all four
 * fields set.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlSearchRecommendItemBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeImageView logoImage;

  @NonNull
  public final BlThemeTextView titleText;

  /**
   * Typed as a plain TextView, so the cast at bind time accepts any TextView subclass for
   * tv_tag_type.
   */
  @NonNull
  public final TextView tagTypeText;

  public BlSearchRecommendItemBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeImageView logoImage, @NonNull BlThemeTextView titleText,
      @NonNull TextView tagTypeText) {
    this.rootView = rootView;
    this.logoImage = logoImage;
    this.titleText = titleText;
    this.tagTypeText = tagTypeText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlSearchRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlSearchRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView call below; the inflater never attaches, and a null parent
    // is not allowed when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_search_recommend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      // With sc_rc_logo present and sc_rc_title returning null, the break leaves id at
      // sc_rc_title, and tv_tag_type is never checked.
      id = R.id.sc_rc_logo;
      BlThemeImageView logoImage = (BlThemeImageView) c_2.q(id, root);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.sc_rc_title;
      BlThemeTextView titleText = (BlThemeTextView) c_2.q(id, root);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tv_tag_type;
      TextView tagTypeText = (TextView) c_2.q(id, root);
      if (tagTypeText == null) {
        break missingId;
      }

      // The root cast happens only after all three ids resolve, so a root that is not a
      // BlThemeLinearLayout throws ClassCastException instead of the missing-view error.
      return new BlSearchRecommendItemBinding((BlThemeLinearLayout) root, logoImage, titleText,
          tagTypeText);
    }
    // The prefix plus the resource name of the failing id forms the whole exception message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
