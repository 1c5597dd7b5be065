/*
 * Inflates the book-poster ad layout and returns a binding only if ten required ids under the root
 * each give a non-null result from c_2.q. Both inflate overloads follow the same path: inflate,
 * optionally attach to the parent, then check the ids in a fixed order. The first id that gives
 * null is reported by resource name in a NullPointerException. On success only the LinearLayout
 * root is kept.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.ui.BlAutoScrollView;

public final class BlReadingAdsItemBookPosterBinding implements ViewBinding {
  /**
   * Holds the inflated root; the cast in inflate throws ClassCastException if the layout's top
   * element is not a LinearLayout.
   */
  @NonNull
  public final LinearLayout rootView;

  public BlReadingAdsItemBookPosterBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReadingAdsItemBookPosterBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root comes back detached and is never added to any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReadingAdsItemBookPosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so attachment is left to the explicit addView
    // below; passing parent still lets the inflater build layout params from it.
    View root = inflater.inflate(R.layout.bl_reading_ads_item_book_poster, parent, false);
    // This runs before the id checks, so when an id is missing the root has already been added to
    // parent by the time the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // id is set before each lookup so that after a break it names the failing view; if
    // book_ad_card_cover gives null, the three earlier checks passed and the message names
    // book_ad_card_cover.
    int id;
    missingId: {
      id = R.id.book_ad_bg;
      AppCompatImageView bookAdBg = (AppCompatImageView) c_2.q(R.id.book_ad_bg, root);
      if (bookAdBg == null) {
        break missingId;
      }

      id = R.id.book_ad_card_add_bookrack;
      BlThemeTextView bookAdCardAddBookrack = (BlThemeTextView) c_2.q(R.id.book_ad_card_add_bookrack, root);
      if (bookAdCardAddBookrack == null) {
        break missingId;
      }

      id = R.id.book_ad_card_author;
      BlThemeTextView bookAdCardAuthor = (BlThemeTextView) c_2.q(R.id.book_ad_card_author, root);
      if (bookAdCardAuthor == null) {
        break missingId;
      }

      id = R.id.book_ad_card_cover;
      BlBookCoverImageView bookAdCardCover = (BlBookCoverImageView) c_2.q(R.id.book_ad_card_cover, root);
      if (bookAdCardCover == null) {
        break missingId;
      }

      id = R.id.book_ad_card_info;
      BlThemeTextView bookAdCardInfo = (BlThemeTextView) c_2.q(R.id.book_ad_card_info, root);
      if (bookAdCardInfo == null) {
        break missingId;
      }

      id = R.id.book_ad_card_read;
      BlThemeTextView bookAdCardRead = (BlThemeTextView) c_2.q(R.id.book_ad_card_read, root);
      if (bookAdCardRead == null) {
        break missingId;
      }

      id = R.id.book_ad_card_view;
      RelativeLayout bookAdCardView = (RelativeLayout) c_2.q(R.id.book_ad_card_view, root);
      if (bookAdCardView == null) {
        break missingId;
      }

      id = R.id.book_ad_text_content;
      BlThemeTextView bookAdTextContent = (BlThemeTextView) c_2.q(R.id.book_ad_text_content, root);
      if (bookAdTextContent == null) {
        break missingId;
      }

      id = R.id.book_ad_text_title;
      BlThemeTextView bookAdTextTitle = (BlThemeTextView) c_2.q(R.id.book_ad_text_title, root);
      if (bookAdTextTitle == null) {
        break missingId;
      }

      id = R.id.book_ad_text_view;
      BlAutoScrollView bookAdTextView = (BlAutoScrollView) c_2.q(R.id.book_ad_text_view, root);
      if (bookAdTextView == null) {
        break missingId;
      }

      return new BlReadingAdsItemBookPosterBinding((LinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
