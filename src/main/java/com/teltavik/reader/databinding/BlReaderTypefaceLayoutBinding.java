/*
 * Builds a typed holder for the typeface panel layout. inflate creates the layout, then tests the
 * result of c_2.q for each required child id in a fixed order. The first null leaves the labelled
 * block and turns the last recorded id into a NullPointerException. Only four views are kept, but
 * the title must also be present.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlReaderTypefaceLayoutBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeImageView closeImage;

  @NonNull
  public final RecyclerView fontList;

  @NonNull
  public final BlThemeTextView fontSettingText;

  public BlReaderTypefaceLayoutBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeImageView closeImage, @NonNull RecyclerView fontList,
      @NonNull BlThemeTextView fontSettingText) {
    this.rootView = rootView;
    this.closeImage = closeImage;
    this.fontList = fontList;
    this.fontSettingText = fontSettingText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderTypefaceLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderTypefaceLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself; a non-null parent still supplies its layout
    // parameters, and attachment happens in the next step, so the same root is returned either
    // way.
    View rootView = inflater.inflate(R.layout.bl_reader_typeface_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, or this call throws a
      // NullPointerException before any child is checked.
      parent.addView(rootView);
    }
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.iv_close;
      BlThemeImageView closeImage = c_2.q(R.id.iv_close, rootView);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.rv_tf;
      RecyclerView fontList = c_2.q(R.id.rv_tf, rootView);
      if (fontList == null) {
        break missingId;
      }

      id = R.id.tv_font_setting;
      BlThemeTextView fontSettingText = c_2.q(R.id.tv_font_setting, rootView);
      if (fontSettingText == null) {
        break missingId;
      }

      // If the title is missing, inflate throws even though the title is not stored, so no partial
      // holder is ever returned.
      id = R.id.tv_title;
      BlThemeTextView tvTitle = c_2.q(R.id.tv_title, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new BlReaderTypefaceLayoutBinding((BlThemeLinearLayout) rootView, closeImage,
          fontList, fontSettingText);
    }
    // For example, a null result for rv_tf leaves id equal to R.id.rv_tf, so the message
    // names it in the form package:id/rv_tf.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
