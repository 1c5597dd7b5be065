/*
 * Builds a holder for the book item layout: a LinearLayout root with cover, name, author, info,
 * rank, score, content and add-to-bookrack views. inflate creates and optionally attaches the
 * root, then hands it to bind. bind checks nine child ids in a fixed order, and the first null
 * ends the labelled block with a NullPointerException naming that id. Because bind is public, it
 * can also wrap a view that was inflated elsewhere, as long as that view has the same children.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.ui.BlAutoScrollView;

public final class BlReadingAdsItemBookBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlThemeTextView addBookrackText;

  @NonNull
  public final BlThemeTextView authorText;

  @NonNull
  public final BlThemeTextView contentText;

  @NonNull
  public final BlBookCoverImageView coverImage;

  @NonNull
  public final BlThemeTextView infoText;

  @NonNull
  public final BlThemeTextView nameText;

  @NonNull
  public final BlThemeTextView rankText;

  @NonNull
  public final BlThemeTextView scoreText;

  /**
   * Parameters follow the field order after the root; because eight of them share the
   * BlThemeTextView type, swapping two would still compile but bind the wrong views.
   */
  public BlReadingAdsItemBookBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeTextView addBookrackText, @NonNull BlThemeTextView authorText,
      @NonNull BlThemeTextView contentText, @NonNull BlBookCoverImageView coverImage,
      @NonNull BlThemeTextView infoText, @NonNull BlThemeTextView nameText,
      @NonNull BlThemeTextView rankText, @NonNull BlThemeTextView scoreText) {
    this.rootView = rootView;
    this.addBookrackText = addBookrackText;
    this.authorText = authorText;
    this.contentText = contentText;
    this.coverImage = coverImage;
    this.infoText = infoText;
    this.nameText = nameText;
    this.rankText = rankText;
    this.scoreText = scoreText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReadingAdsItemBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReadingAdsItemBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the root; a non-null parent still supplies layout
    // parameters, and attachment is the separate step below.
    View root = inflater.inflate(R.layout.bl_reading_ads_item_book, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws a NullPointerException here, before bind
      // runs.
      parent.addView(root);
    }
    // bind receives the same root in both cases, so any failure from a missing child happens after
    // the root may already have been added to the parent.
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout containing all nine ids; a null result for any of them stops
   * at the first one in the order listed.
   */
  @NonNull
  public static BlReadingAdsItemBookBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported below.
    int id;
    missingId: {
      id = R.id.book_ad_add_bookrack;
      BlThemeTextView addBookrackText = c_2.q(R.id.book_ad_add_bookrack, rootView);
      if (addBookrackText == null) {
        break missingId;
      }

      id = R.id.book_ad_author;
      BlThemeTextView authorText = c_2.q(R.id.book_ad_author, rootView);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.book_ad_content;
      BlThemeTextView contentText = c_2.q(R.id.book_ad_content, rootView);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.book_ad_content_view;
      // The BlAutoScrollView is required but not stored; if it is missing, bind throws even though
      // all eight stored views are present.
      BlAutoScrollView bookAdContentView = c_2.q(R.id.book_ad_content_view, rootView);
      if (bookAdContentView == null) {
        break missingId;
      }

      id = R.id.book_ad_cover;
      BlBookCoverImageView coverImage = c_2.q(R.id.book_ad_cover, rootView);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.book_ad_info;
      BlThemeTextView infoText = c_2.q(R.id.book_ad_info, rootView);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.book_ad_name;
      BlThemeTextView nameText = c_2.q(R.id.book_ad_name, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.book_ad_rank;
      BlThemeTextView rankText = c_2.q(R.id.book_ad_rank, rootView);
      if (rankText == null) {
        break missingId;
      }

      id = R.id.book_ad_score;
      BlThemeTextView scoreText = c_2.q(R.id.book_ad_score, rootView);
      if (scoreText == null) {
        break missingId;
      }

      // The root cast is reached only after all nine checks pass, so a missing child is always
      // reported before a wrong root type.
      return new BlReadingAdsItemBookBinding((LinearLayout) rootView, addBookrackText, authorText,
          contentText, coverImage, infoText, nameText, rankText, scoreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
