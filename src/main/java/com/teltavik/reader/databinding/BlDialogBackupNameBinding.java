/*
 * Inflates a layout and requires two child ids to resolve through c_2.q before returning a holder.
 * The checks run inside inflate itself, and only the root, cast to LinearLayout, is kept.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlDialogBackupNameBinding implements ViewBinding {
  public final LinearLayout rootLayout;

  public BlDialogBackupNameBinding(LinearLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

@NonNull
@Override
public View getRoot() {
  return rootLayout;
}

@NonNull
public static BlDialogBackupNameBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * Lookups run against the inflated root even when it is attached, because inflation passes false
 * and so returns the root. A null parent with attachToParent true throws at addView before any
 * check runs.
 */
@NonNull
public static BlDialogBackupNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.bl_dialog_backup_name, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  // Holds the id last tried. After a break it names the missing view for the exception message.
  int id;
  missingId: {
    id = R.id.et_backup_name;
    EditText etBackupName = (EditText) c_2.q(R.id.et_backup_name, root);
    if (etBackupName == null) {
      break missingId;
    }

    id = R.id.tv_backup_suffix;
    TextView tvBackupSuffix = (TextView) c_2.q(R.id.tv_backup_suffix, root);
    if (tvBackupSuffix == null) {
      break missingId;
    }

    return new BlDialogBackupNameBinding((LinearLayout) root);
  }
  String missingId = root.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
