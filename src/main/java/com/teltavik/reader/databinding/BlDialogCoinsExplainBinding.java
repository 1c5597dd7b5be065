/*
 * Inflates a dialog layout and requires four child ids to resolve through c_2.q. It returns a
 * holder with the root, cast to RelativeLayout, and one of those children. Both inflate overloads
 * end in bind, which throws with the failing id's resource name if any lookup returns null.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

/**
 * Both fields are final and set once. Through bind, neither is null.
 */
public final class BlDialogCoinsExplainBinding implements ViewBinding {
  public final RelativeLayout rootLayout;
  public final BlThemeTextView dialogNotarize;

  public BlDialogCoinsExplainBinding(RelativeLayout rootLayout, BlThemeTextView dialogNotarize) {
    this.rootLayout = rootLayout;
    this.dialogNotarize = dialogNotarize;
  }

@NonNull
@Override
public View getRoot() {
  return rootLayout;
}

@NonNull
public static BlDialogCoinsExplainBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * attachToParent true requires a non-null parent; otherwise addView throws a NullPointerException
 * before bind runs.
 */
@NonNull
public static BlDialogCoinsExplainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.bl_dialog_coins_explain, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

/**
 * The four ids are checked in a fixed order, and the first null result decides which id is
 * reported.
 */
@NonNull
public static BlDialogCoinsExplainBinding bind(@NonNull View rootView) {
  int id;
  missingId: {
    id = R.id.dialog_desc;
    BlThemeTextView dialogDesc = (BlThemeTextView) c_2.q(R.id.dialog_desc, rootView);
    if (dialogDesc == null) {
      break missingId;
    }

    id = R.id.dialog_notarize;
    BlThemeTextView dialogNotarize = (BlThemeTextView) c_2.q(R.id.dialog_notarize, rootView);
    if (dialogNotarize == null) {
      break missingId;
    }

    id = R.id.dialog_title;
    BlThemeTextView dialogTitle = (BlThemeTextView) c_2.q(R.id.dialog_title, rootView);
    if (dialogTitle == null) {
      break missingId;
    }

    id = R.id.dialog_view;
    BlThemeLinearLayout dialogView = (BlThemeLinearLayout) c_2.q(R.id.dialog_view, rootView);
    if (dialogView == null) {
      break missingId;
    }

    // Reached only when all four lookups returned non-null. The cast throws ClassCastException if
    // the root is not a RelativeLayout.
    return new BlDialogCoinsExplainBinding((RelativeLayout) rootView, dialogNotarize);
  }
  // If dialog_title is missing, for example, id still holds R.id.dialog_title and its resource
  // name ends the message.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
