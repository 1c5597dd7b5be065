/*
 * Inflates the payment product item layout and wraps its LinearLayout root. inflate inflates
 * detached and optionally attaches. It then requires seven children: discount tag, mask image,
 * currency, original price, price, title and the BlThemeVipLinearLayout product view. These
 * lookups only confirm that the children exist; the binding keeps just the root, so callers reach
 * the children through getRoot().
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
import com.teltavik.reader.main.mvvm.payment.ui.BlThemeVipLinearLayout;

public final class BlItemProductBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BlItemProductBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemProductBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns the item's own root because attachToRoot is false.
    View root = inflater.inflate(R.layout.bl_item_product, parent, false);
    if (attachToParent) {
      // The direct addView means parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The checks run in the fixed order listed in the overview. If both productPrice and
    // productTitle are absent, only productPrice is reported.
    missingId: {
      id = R.id.discountTag;
      BlThemeTextView discountTag = (BlThemeTextView) c_2.q(R.id.discountTag, root);
      if (discountTag == null) {
        break missingId;
      }

      id = R.id.iv_mask;
      AppCompatImageView ivMask = (AppCompatImageView) c_2.q(R.id.iv_mask, root);
      if (ivMask == null) {
        break missingId;
      }

      id = R.id.productCurrency;
      BlThemeTextView productCurrency = (BlThemeTextView) c_2.q(R.id.productCurrency, root);
      if (productCurrency == null) {
        break missingId;
      }

      id = R.id.productOriginalPrice;
      BlThemeTextView productOriginalPrice =
          (BlThemeTextView) c_2.q(R.id.productOriginalPrice, root);
      if (productOriginalPrice == null) {
        break missingId;
      }

      id = R.id.productPrice;
      BlThemeTextView productPrice = (BlThemeTextView) c_2.q(R.id.productPrice, root);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.productTitle;
      BlThemeTextView productTitle = (BlThemeTextView) c_2.q(R.id.productTitle, root);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.productView;
      // The last check also confirms the child's type: a productView of another class throws
      // ClassCastException rather than being reported as missing.
      BlThemeVipLinearLayout productView = (BlThemeVipLinearLayout) c_2.q(R.id.productView, root);
      if (productView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new BlItemProductBinding((LinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
