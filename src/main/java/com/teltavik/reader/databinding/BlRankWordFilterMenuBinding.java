/*
 * Binds the bl_rank_word_filter_menu layout, a ScrollView root with four BlThemeTextView children,
 * to final fields. inflate always routes through bind. bind fills the fields only if all four
 * lookups return non-null; otherwise it throws for the first missing id.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlRankWordFilterMenuBinding implements ViewBinding {
  @NonNull
  public final ScrollView rootView;

  @NonNull
  public final BlThemeTextView tvWords1;

  @NonNull
  public final BlThemeTextView tvWords2;

  @NonNull
  public final BlThemeTextView tvWords3;

  @NonNull
  public final BlThemeTextView tvWordsAll;

  public BlRankWordFilterMenuBinding(@NonNull ScrollView rootView,
      @NonNull BlThemeTextView tvWords1, @NonNull BlThemeTextView tvWords2,
      @NonNull BlThemeTextView tvWords3, @NonNull BlThemeTextView tvWordsAll) {
    this.rootView = rootView;
    this.tvWords1 = tvWords1;
    this.tvWords2 = tvWords2;
    this.tvWords3 = tvWords3;
    this.tvWordsAll = tvWordsAll;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlRankWordFilterMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attach, leaving the root detached and without parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlRankWordFilterMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params, while the returned view stays
    // the ScrollView that bind casts.
    View root = inflater.inflate(R.layout.bl_rank_word_filter_menu, parent, false);
    // A null parent with attachToParent true throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlRankWordFilterMenuBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // Checks run tv_words_1, 2, 3, then all. If both tv_words_2 and tv_words_3 are absent, id
    // still holds tv_words_2 when the break fires, so only that one is reported.
    missingId: {
      id = R.id.tv_words_1;
      BlThemeTextView tvWords1 = c_2.q(R.id.tv_words_1, rootView);
      if (tvWords1 == null) {
        break missingId;
      }

      id = R.id.tv_words_2;
      BlThemeTextView tvWords2 = c_2.q(R.id.tv_words_2, rootView);
      if (tvWords2 == null) {
        break missingId;
      }

      id = R.id.tv_words_3;
      BlThemeTextView tvWords3 = c_2.q(R.id.tv_words_3, rootView);
      if (tvWords3 == null) {
        break missingId;
      }

      id = R.id.tv_words_all;
      BlThemeTextView tvWordsAll = c_2.q(R.id.tv_words_all, rootView);
      if (tvWordsAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, for example when a
      // caller passes a child view instead of the layout root.
      return new BlRankWordFilterMenuBinding((ScrollView) rootView, tvWords1, tvWords2, tvWords3,
          tvWordsAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
