/*
 * Inflates the coins history row and exposes its amount, time and title text views. inflate
 * inflates detached and optionally adds the row to the parent. It then looks up tv_coins_num,
 * tv_coins_time and tv_coins_title in that order. The binding is built only when all three are
 * found; otherwise the first missing id is reported in a NullPointerException.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemHistoryCoinsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlThemeTextView coinsNumText;

  @NonNull
  public final BlThemeTextView coinsTimeText;

  @NonNull
  public final BlThemeTextView coinsTitleText;

  /**
   * All three text parameters have the same type, so their order (num, time, title) is the only
   * thing tying each one to its field.
   */
  public BlItemHistoryCoinsBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeTextView coinsNumText, @NonNull BlThemeTextView coinsTimeText,
      @NonNull BlThemeTextView coinsTitleText) {
    this.rootView = rootView;
    this.coinsNumText = coinsNumText;
    this.coinsTimeText = coinsTimeText;
    this.coinsTitleText = coinsTitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemHistoryCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemHistoryCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so root is the row itself; attachment
    // happens by hand below.
    View root = inflater.inflate(R.layout.bl_item_history_coins, parent, false);
    if (attachToParent) {
      // This requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.tv_coins_num;
      BlThemeTextView coinsNumText = (BlThemeTextView) c_2.q(R.id.tv_coins_num, root);
      if (coinsNumText == null) {
        break missingId;
      }

      id = R.id.tv_coins_time;
      BlThemeTextView coinsTimeText = (BlThemeTextView) c_2.q(R.id.tv_coins_time, root);
      if (coinsTimeText == null) {
        break missingId;
      }

      id = R.id.tv_coins_title;
      BlThemeTextView coinsTitleText = (BlThemeTextView) c_2.q(R.id.tv_coins_title, root);
      if (coinsTitleText == null) {
        break missingId;
      }

      return new BlItemHistoryCoinsBinding((LinearLayout) root, coinsNumText, coinsTimeText,
          coinsTitleText);
    }
    // id holds the last assigned lookup. For example, if tv_coins_time is absent, the message
    // names tv_coins_time and the title is never checked.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
