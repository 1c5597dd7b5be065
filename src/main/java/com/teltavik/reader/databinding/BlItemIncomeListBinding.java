/*
 * Inflates the income list row and exposes its amount, time and title text views around a
 * LinearLayout root. The three-argument inflate is the single path: inflate detached, attach if
 * requested, then check tv_income_num, tv_income_time and tv_income_title in order. The first
 * absent child stops the checks and raises a NullPointerException carrying its resource name.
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

public final class BlItemIncomeListBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlThemeTextView incomeNumText;

  @NonNull
  public final BlThemeTextView incomeTimeText;

  @NonNull
  public final BlThemeTextView incomeTitleText;

  /**
   * The three BlThemeTextView parameters can be swapped without a compile error. Callers must keep
   * the order num, time, title.
   */
  public BlItemIncomeListBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeTextView incomeNumText, @NonNull BlThemeTextView incomeTimeText,
      @NonNull BlThemeTextView incomeTitleText) {
    this.rootView = rootView;
    this.incomeNumText = incomeNumText;
    this.incomeTimeText = incomeTimeText;
    this.incomeTitleText = incomeTitleText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlItemIncomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlItemIncomeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated unattached, so the returned View is the row's own LinearLayout.
    View root = inflater.inflate(R.layout.bl_item_income_list, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true with a null parent fails
      // here.
      parent.addView(root);
    }
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.tv_income_num;
      BlThemeTextView incomeNumText = (BlThemeTextView) c_2.q(R.id.tv_income_num, root);
      if (incomeNumText == null) {
        break missingId;
      }

      id = R.id.tv_income_time;
      BlThemeTextView incomeTimeText = (BlThemeTextView) c_2.q(R.id.tv_income_time, root);
      if (incomeTimeText == null) {
        break missingId;
      }

      id = R.id.tv_income_title;
      BlThemeTextView incomeTitleText = (BlThemeTextView) c_2.q(R.id.tv_income_title, root);
      if (incomeTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's top element is not a LinearLayout.
      return new BlItemIncomeListBinding((LinearLayout) root, incomeNumText, incomeTimeText,
          incomeTitleText);
    }
    // id holds the last assigned lookup, so the exception names exactly the first child that was
    // missing.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
