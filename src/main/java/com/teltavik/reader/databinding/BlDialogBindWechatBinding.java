/*
 * Inflates a layout, attaches it to a parent if asked, and then requires seven child ids to
 * resolve through c_2.q before returning. Lookup and checking are folded into inflate, so
 * inflating is the only way shown to get this holder. The holder keeps only the root
 * RelativeLayout, so any child a caller needs has to be reached from getRoot.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlDialogBindWechatBinding implements ViewBinding {
  public final RelativeLayout rootLayout;

  public BlDialogBindWechatBinding(RelativeLayout rootLayout) {
    this.rootLayout = rootLayout;
  }

@NonNull
@Override
public View getRoot() {
  return rootLayout;
}

@NonNull
public static BlDialogBindWechatBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

/**
 * If attachToParent is true, parent must not be null. addView runs before the checks, so when a
 * check fails the exception is thrown with the root already added to parent.
 */
@NonNull
public static BlDialogBindWechatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
  View root = inflater.inflate(R.layout.bl_dialog_bind_wechat, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  // Set before each lookup, so the first null result breaks out with this variable naming that id.
  int id;
  missingId: {
    id = R.id.bind_wechat_title;
    BlThemeTextView bindWechatTitle = (BlThemeTextView) c_2.q(R.id.bind_wechat_title, root);
    if (bindWechatTitle == null) {
      break missingId;
    }

    id = R.id.bind_wx_close;
    BlThemeImageView bindWxClose = (BlThemeImageView) c_2.q(R.id.bind_wx_close, root);
    if (bindWxClose == null) {
      break missingId;
    }

    id = R.id.bind_wx_intimate;
    LinearLayout bindWxIntimate = (LinearLayout) c_2.q(R.id.bind_wx_intimate, root);
    if (bindWxIntimate == null) {
      break missingId;
    }

    id = R.id.check_icon;
    AppCompatImageView checkIcon = (AppCompatImageView) c_2.q(R.id.check_icon, root);
    if (checkIcon == null) {
      break missingId;
    }

    id = R.id.ll_bind_wechat;
    LinearLayout llBindWechat = (LinearLayout) c_2.q(R.id.ll_bind_wechat, root);
    if (llBindWechat == null) {
      break missingId;
    }

    id = R.id.login_progressbar;
    ProgressBar loginProgressbar = (ProgressBar) c_2.q(R.id.login_progressbar, root);
    if (loginProgressbar == null) {
      break missingId;
    }

    id = R.id.tv_privacy_agreement;
    BlThemeTextView tvPrivacyAgreement = (BlThemeTextView) c_2.q(R.id.tv_privacy_agreement, root);
    if (tvPrivacyAgreement == null) {
      break missingId;
    }

    // Reached only when all seven lookups returned non-null. The cast throws ClassCastException if
    // the inflated root is not a RelativeLayout.
    return new BlDialogBindWechatBinding((RelativeLayout) root);
  }
  // If check_icon is the first id to come back null, for example, the message ends with that id's
  // resource name from getResourceName.
  String missingId = root.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
