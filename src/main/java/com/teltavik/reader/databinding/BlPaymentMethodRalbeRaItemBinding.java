/*
 * Inflates a payment method list item, checks that its icon and title views exist, and wraps the
 * themed root layout in a binding. A missing child stops inflation with a NullPointerException
 * naming the first absent id.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlPaymentMethodRalbeRaItemBinding implements ViewBinding {
  public final BlThemeLinearLayout rootView;

  public BlPaymentMethodRalbeRaItemBinding(BlThemeLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BlPaymentMethodRalbeRaItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlPaymentMethodRalbeRaItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachment off, so the parent only supplies layout params; addView below
    // attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_payment_method_book_coin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // The icon is checked before the title, so if both are absent the icon id is the one reported.
    missingId: {
      AppCompatImageView paymentMethodIcon = (AppCompatImageView) c_2.q(R.id.paymentMethodIcon, root);
      if (paymentMethodIcon == null) {
        id = R.id.paymentMethodIcon;
        break missingId;
      }
      BlThemeTextView paymentMethodTitle = (BlThemeTextView) c_2.q(R.id.paymentMethodTitle, root);
      if (paymentMethodTitle == null) {
        id = R.id.paymentMethodTitle;
        break missingId;
      }

      // The root must be a BlThemeLinearLayout; the cast runs only after both checks pass.
      return new BlPaymentMethodRalbeRaItemBinding((BlThemeLinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
