/*
 * Inflates a payment method item whose root is a BlThemeVipLinearLayout, verifies that the icon
 * and title children are present, and returns a binding holding only the root. An absent child is
 * reported through a NullPointerException naming its id.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.payment.ui.BlThemeVipLinearLayout;

public final class BlPaymentMethodItemBinding implements ViewBinding {
  public final BlThemeVipLinearLayout rootView;

  public BlPaymentMethodItemBinding(BlThemeVipLinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BlPaymentMethodItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlPaymentMethodItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The false flag leaves attaching to the explicit addView call, so a null parent combined with
    // attachToParent true fails there.
    View root = inflater.inflate(R.layout.bl_payment_method_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    int id;
    // Each check that fails records its id and leaves this block; passing both checks returns a
    // binding and never reaches the error code.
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

      // The cast requires the layout's root element to be a BlThemeVipLinearLayout.
      return new BlPaymentMethodItemBinding((BlThemeVipLinearLayout) root);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
