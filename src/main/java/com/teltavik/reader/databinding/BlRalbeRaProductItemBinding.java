/*
 * Inflates bl_book_coin_product_item, a LinearLayout root, and checks that six product children
 * exist: the discount tag, currency, extra, price, title and the product view itself. The returned
 * binding holds only the root. Any absent child stops inflation with a NullPointerException that
 * names the first missing id in that order.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlRalbeRaProductItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public BlRalbeRaProductItemBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlRalbeRaProductItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlRalbeRaProductItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching gives the root layout parameters from parent. The flag then
    // attaches it, and a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.bl_book_coin_product_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each step sets id before its lookup, so a break leaves the failing id in place. For example,
    // if productPrice is absent, discountTag, productCurrency and productExtra pass and the
    // message names productPrice.
    int id;
    missingId: {
      id = R.id.discountTag;
      TextView discountTag = (TextView) c_2.q(R.id.discountTag, root);
      if (discountTag == null) {
        break missingId;
      }

      id = R.id.productCurrency;
      BlThemeTextView productCurrency = (BlThemeTextView) c_2.q(R.id.productCurrency, root);
      if (productCurrency == null) {
        break missingId;
      }

      id = R.id.productExtra;
      TextView productExtra = (TextView) c_2.q(R.id.productExtra, root);
      if (productExtra == null) {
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
      // productView is checked last and must be a BlThemeLinearLayout. These casts throw
      // ClassCastException when a listed id belongs to a child of another type.
      BlThemeLinearLayout productView = (BlThemeLinearLayout) c_2.q(R.id.productView, root);
      if (productView == null) {
        break missingId;
      }

      return new BlRalbeRaProductItemBinding((LinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
