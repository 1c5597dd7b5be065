/*
 * Holds the views of R.layout.bl_drama_dir_right_sheet that callers use, a BlThemeImageView, a
 * BlThemeLinearLayout with a BlThemeTextView, and a RecyclerView, under a BlThemeLinearLayout
 * root. inflate builds the tree and passes its root to bind, which checks the four ids in order.
 * It either returns a complete binding or throws naming the first absent id.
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

public final class BlDramaDirRightSheetBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeImageView closeButton;

  @NonNull
  public final BlThemeLinearLayout originBookButton;

  @NonNull
  public final RecyclerView episodes;

  @NonNull
  public final BlThemeTextView originBookName;

  /**
   * Stores the four views and the root without checks; bind only calls it once every lookup
   * returned a view.
   */
  public BlDramaDirRightSheetBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeImageView closeButton, @NonNull BlThemeLinearLayout originBookButton,
      @NonNull RecyclerView episodes, @NonNull BlThemeTextView originBookName) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.originBookButton = originBookButton;
    this.episodes = episodes;
    this.originBookName = originBookName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDramaDirRightSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the root detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDramaDirRightSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is kept false so the returned view is the sheet's root; attaching, when asked,
    // happens on the next lines and needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_drama_dir_right_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlDramaDirRightSheetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Four checks, each of which must pass; a null jumps straight to the throw and skips the
    // constructor.
    missingId: {
      id = R.id.actionbar_close;
      BlThemeImageView closeButton = (BlThemeImageView) c_2.q(R.id.actionbar_close, rootView);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ll_origin_book;
      BlThemeLinearLayout originBookButton = (BlThemeLinearLayout) c_2.q(R.id.ll_origin_book, rootView);
      if (originBookButton == null) {
        break missingId;
      }

      id = R.id.rv_episodes;
      RecyclerView episodes = (RecyclerView) c_2.q(R.id.rv_episodes, rootView);
      if (episodes == null) {
        break missingId;
      }

      id = R.id.tv_origin_book_name;
      BlThemeTextView originBookName = (BlThemeTextView) c_2.q(R.id.tv_origin_book_name, rootView);
      if (originBookName == null) {
        break missingId;
      }

      // The given root must be a BlThemeLinearLayout, or this cast throws ClassCastException after
      // all four ids were found.
      return new BlDramaDirRightSheetBinding((BlThemeLinearLayout) rootView, closeButton,
          originBookButton, episodes, originBookName);
    }
    // Example: if rv_episodes is absent, actionbar_close and ll_origin_book are found first, id
    // holds R.id.rv_episodes at the break, the message names it, and tv_origin_book_name is never
    // looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
