/*
 * Inflates the bl_item_sign_coins layout and holds its LinearLayout root plus a background
 * container, an icon, a number text and a day status text. inflate checks the four ids in order,
 * casting each result, and builds the binding only when all are non-null. Otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlItemSignCoinsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the tv_checkin_bg id yet typed as a LinearLayout, not a text view; the cast in
   * inflate must match the layout's element type.
   */
  @NonNull
  public final LinearLayout checkinBackground;

  @NonNull
  public final AppCompatImageView coinsIcon;

  @NonNull
  public final BlThemeTextView coinsNum;

  @NonNull
  public final BlThemeTextView dayStatus;

  /**
   * Parameter order follows the order of the id checks in inflate.
   */
  public BlItemSignCoinsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout checkinBackground, @NonNull AppCompatImageView coinsIcon,
      @NonNull BlThemeTextView coinsNum, @NonNull BlThemeTextView dayStatus) {
    this.rootView = rootView;
    this.checkinBackground = checkinBackground;
    this.coinsIcon = coinsIcon;
    this.coinsNum = coinsNum;
    this.dayStatus = dayStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemSignCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false); the root is not attached and gets no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemSignCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bl_item_sign_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    missingId: {
      // Each step reassigns id before the lookup, so a break leaves it pointing at the view that
      // failed.
      id = R.id.tv_checkin_bg;
      LinearLayout checkinBackground = (LinearLayout) c_2.q(id, root);
      if (checkinBackground == null) {
        break missingId;
      }

      id = R.id.tv_coins_icon;
      AppCompatImageView coinsIcon = (AppCompatImageView) c_2.q(id, root);
      if (coinsIcon == null) {
        break missingId;
      }

      id = R.id.tv_coins_num;
      BlThemeTextView coinsNum = (BlThemeTextView) c_2.q(id, root);
      if (coinsNum == null) {
        break missingId;
      }

      id = R.id.tv_day_status;
      BlThemeTextView dayStatus = (BlThemeTextView) c_2.q(id, root);
      if (dayStatus == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a LinearLayout.
      return new BlItemSignCoinsBinding((LinearLayout) root, checkinBackground, coinsIcon,
          coinsNum, dayStatus);
    }
    // For example, if tv_coins_num yields null, the block ends with id equal to
    // R.id.tv_coins_num, and its resource name is appended to the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
