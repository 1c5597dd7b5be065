/*
 * Builds a binding for the book ad poster popup, exposing the background, the book card's cover,
 * author, info and read views, the close button, the title and content text, the auto-scroll view
 * and the ad container. Inflation and binding are split: inflate creates the view tree and
 * optionally attaches it, then hands the root to bind. Bind can also be called on a tree inflated
 * elsewhere. Bind checks eleven child ids in a fixed order and throws a NullPointerException
 * naming the first one absent, so a returned binding always has every field non-null.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlBookCoverImageView;
import com.teltavik.reader.common.widget.BlRoundedLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.ui.BlAutoScrollView;

public final class BlPopupBookAdPosterBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, cast to RelativeLayout, so any tree given to bind must have
   * a RelativeLayout at its root.
   */
  public final RelativeLayout rootView;

  public final AppCompatImageView background;

  public final BlThemeTextView cardAuthor;

  public final BlBookCoverImageView cardCover;

  public final BlThemeTextView cardInfo;

  public final BlThemeTextView cardRead;

  public final RelativeLayout cardView;

  public final AppCompatImageView closeButton;

  public final TextView contentText;

  public final TextView titleText;

  /**
   * Holds the view with id popup_book_ad_text_view, cast to BlAutoScrollView.
   */
  public final BlAutoScrollView autoScrollView;

  /**
   * Holds the view with id popup_book_ad_view, cast to BlRoundedLayout.
   */
  public final BlRoundedLayout adContainer;

  public BlPopupBookAdPosterBinding(RelativeLayout rootView, AppCompatImageView background,
      BlThemeTextView cardAuthor, BlBookCoverImageView cardCover, BlThemeTextView cardInfo,
      BlThemeTextView cardRead, RelativeLayout cardView, AppCompatImageView closeButton,
      TextView contentText, TextView titleText, BlAutoScrollView autoScrollView,
      BlRoundedLayout adContainer) {
    this.rootView = rootView;
    this.background = background;
    this.cardAuthor = cardAuthor;
    this.cardCover = cardCover;
    this.cardInfo = cardInfo;
    this.cardRead = cardRead;
    this.cardView = cardView;
    this.closeButton = closeButton;
    this.contentText = contentText;
    this.titleText = titleText;
    this.autoScrollView = autoScrollView;
    this.adContainer = adContainer;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * No-parent overload; the poster is inflated detached and without parent-derived layout params.
   */
  public static BlPopupBookAdPosterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlPopupBookAdPosterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Attachment is kept off here and done explicitly below, so when attachToParent is true the
    // parent must be non-null.
    View root = inflater.inflate(R.layout.bl_popup_book_ad_poster, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation is delegated to bind, so a poster inflated here and one bound from an existing
    // tree go through the same checks.
    return bind(root);
  }

  /**
   * Every id below must resolve under rootView; the views are then cast to the widget types the
   * fields declare, so a view with the right id but a different type fails with a
   * ClassCastException instead of the missing-view error.
   */
  public static BlPopupBookAdPosterBinding bind(View rootView) {
    int id;
    // Failure at any check sets id and breaks out; only a full pass reaches the constructor call.
    // Because the checks run in order, a tree missing both the close button and the title text
    // reports the close button id.
    missingId: {
      AppCompatImageView background = (AppCompatImageView) c_2.q(R.id.popup_book_ad_bg, rootView);
      if (background == null) {
        id = R.id.popup_book_ad_bg;
        break missingId;
      }
      BlThemeTextView cardAuthor = (BlThemeTextView) c_2.q(R.id.popup_book_ad_card_author, rootView);
      if (cardAuthor == null) {
        id = R.id.popup_book_ad_card_author;
        break missingId;
      }
      BlBookCoverImageView cardCover = (BlBookCoverImageView) c_2.q(R.id.popup_book_ad_card_cover, rootView);
      if (cardCover == null) {
        id = R.id.popup_book_ad_card_cover;
        break missingId;
      }
      BlThemeTextView cardInfo = (BlThemeTextView) c_2.q(R.id.popup_book_ad_card_info, rootView);
      if (cardInfo == null) {
        id = R.id.popup_book_ad_card_info;
        break missingId;
      }
      BlThemeTextView cardRead = (BlThemeTextView) c_2.q(R.id.popup_book_ad_card_read, rootView);
      if (cardRead == null) {
        id = R.id.popup_book_ad_card_read;
        break missingId;
      }
      RelativeLayout cardView = (RelativeLayout) c_2.q(R.id.popup_book_ad_card_view, rootView);
      if (cardView == null) {
        id = R.id.popup_book_ad_card_view;
        break missingId;
      }
      AppCompatImageView closeButton = (AppCompatImageView) c_2.q(R.id.popup_book_ad_close, rootView);
      if (closeButton == null) {
        id = R.id.popup_book_ad_close;
        break missingId;
      }
      TextView contentText = (TextView) c_2.q(R.id.popup_book_ad_text_content, rootView);
      if (contentText == null) {
        id = R.id.popup_book_ad_text_content;
        break missingId;
      }
      TextView titleText = (TextView) c_2.q(R.id.popup_book_ad_text_title, rootView);
      if (titleText == null) {
        id = R.id.popup_book_ad_text_title;
        break missingId;
      }
      BlAutoScrollView autoScrollView = (BlAutoScrollView) c_2.q(R.id.popup_book_ad_text_view, rootView);
      if (autoScrollView == null) {
        id = R.id.popup_book_ad_text_view;
        break missingId;
      }
      BlRoundedLayout adContainer = (BlRoundedLayout) c_2.q(R.id.popup_book_ad_view, rootView);
      if (adContainer == null) {
        id = R.id.popup_book_ad_view;
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which differs from the field-to-id
      // naming in places, so reordering checks or fields needs care to keep each view in the right
      // slot.
      return new BlPopupBookAdPosterBinding((RelativeLayout) rootView, background, cardAuthor,
          cardCover, cardInfo, cardRead, cardView, closeButton, contentText, titleText,
          autoScrollView, adContainer);
    }
    // Resolves the failing id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
