/*
 * Binds the bl_dialog_reading_book_introduction layout, whose root bind casts to RelativeLayout.
 * Either inflate overload creates the tree and passes its root to bind. bind checks eight ids in
 * order and throws, naming the first one missing. On success it keeps closeIcon, contentLayout,
 * exitText and introductionText in final fields beside the root.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlDialogReadingBookIntroductionBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * closeIcon, contentLayout, exitText and introductionText come from iv_close, rl_content,
   * tv_exit and tv_introduction. contentLayout is cast to BlThemeLinearLayout, so the layout must
   * declare that type at rl_content.
   */
  @NonNull
  public final BlThemeImageView closeIcon;

  @NonNull
  public final BlThemeLinearLayout contentLayout;

  @NonNull
  public final BlThemeTextView exitText;

  @NonNull
  public final BlThemeTextView introductionText;

  /**
   * Stores the views as given, with no checks. exitText and introductionText share a type, so the
   * compiler does not guard their order.
   */
  public BlDialogReadingBookIntroductionBinding(@NonNull RelativeLayout rootView,
      @NonNull BlThemeImageView closeIcon, @NonNull BlThemeLinearLayout contentLayout,
      @NonNull BlThemeTextView exitText, @NonNull BlThemeTextView introductionText) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.contentLayout = contentLayout;
    this.exitText = exitText;
    this.introductionText = introductionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Returned as View for the ViewBinding contract; it is the same RelativeLayout that bind cast.
    return rootView;
  }

  @NonNull
  public static BlDialogReadingBookIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogReadingBookIntroductionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the inflated root. The parent only shapes the
    // root's layout parameters, and a requested attach is done by addView below.
    View root = inflater.inflate(R.layout.bl_dialog_reading_book_introduction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlDialogReadingBookIntroductionBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported below.
    int id;
    // If iv_close is absent, iv_bottom_line has already passed and id equals R.id.iv_close at the
    // break. The exception message then carries that resource's name.
    missingId: {
      id = R.id.iv_bottom_line;
      BlThemeImageView ivBottomLine = (BlThemeImageView) c_2.q(id, rootView);
      if (ivBottomLine == null) {
        break missingId;
      }

      id = R.id.iv_close;
      BlThemeImageView closeIcon = (BlThemeImageView) c_2.q(id, rootView);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.iv_top_line;
      BlThemeImageView ivTopLine = (BlThemeImageView) c_2.q(id, rootView);
      if (ivTopLine == null) {
        break missingId;
      }

      id = R.id.rl_content;
      BlThemeLinearLayout contentLayout = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.rl_top_view;
      RelativeLayout rlTopView = (RelativeLayout) c_2.q(id, rootView);
      if (rlTopView == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      BlThemeTextView exitText = (BlThemeTextView) c_2.q(id, rootView);
      if (exitText == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      BlThemeTextView introductionText = (BlThemeTextView) c_2.q(id, rootView);
      if (introductionText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new BlDialogReadingBookIntroductionBinding((RelativeLayout) rootView, closeIcon,
          contentLayout, exitText, introductionText);
    }
    // getResourceName gives the full package:type/entry name of the failing id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
