/*
 * Inflates the login layout, whose outermost element is a CoordinatorLayout, and exposes a bottom
 * sheet, a LoginButton, image views and linear layouts to the login screen. inflate checks eleven
 * ids in a fixed order inside a labelled block. Any null result stops the checks at once and
 * becomes a NullPointerException naming that id. Only after every check passes is the binding
 * built, so a caller never receives a partly filled instance. getRoot returns the
 * CoordinatorLayout itself.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.facebook.login.widget.LoginButton;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.ui.BlAlphaThemeImageView;

public final class BlActivityLoginBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final BlThemeRelativeLayout bottomSheet;

  public final LoginButton facebookLoginButton;

  public final BlThemeImageView loginCloseIcon;

  public final AppCompatImageView loginLogo;

  public final LinearLayout loginRootView;

  public final AppCompatImageView loginWechatMethod;

  public final BlThemeLinearLayout logoutWechatMethod;

  /**
   * Stores the references as given without checks; non-null values are guaranteed only when the
   * binding comes from inflate.
   */
  public BlActivityLoginBinding(CoordinatorLayout rootView,
      BlThemeRelativeLayout bottomSheet, LoginButton facebookLoginButton,
      BlThemeImageView loginCloseIcon, AppCompatImageView loginLogo,
      LinearLayout loginRootView, AppCompatImageView loginWechatMethod,
      BlThemeLinearLayout logoutWechatMethod) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.facebookLoginButton = facebookLoginButton;
    this.loginCloseIcon = loginCloseIcon;
    this.loginLogo = loginLogo;
    this.loginRootView = loginRootView;
    this.loginWechatMethod = loginWechatMethod;
    this.logoutWechatMethod = logoutWechatMethod;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent and no attaching; the caller is responsible for placing the
   * returned root.
   */
  public static BlActivityLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlActivityLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a non-null parent contributes only layout params.
    // Passing attachToParent true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.bl_activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    // The lookups run in listed order and stop at the first null. If both the logo and the close
    // icon were missing, only loginCloseIcon is reported, because it is checked first.
    missingId: {
      id = R.id.bottom_sheet;
      BlThemeRelativeLayout bottomSheet = (BlThemeRelativeLayout) c_2.q(id, root);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.facebook_login_button;
      LoginButton facebookLoginButton = (LoginButton) c_2.q(id, root);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.loginCloseIcon;
      BlThemeImageView loginCloseIcon = (BlThemeImageView) c_2.q(id, root);
      if (loginCloseIcon == null) {
        break missingId;
      }

      id = R.id.login_logo;
      AppCompatImageView loginLogo = (AppCompatImageView) c_2.q(id, root);
      if (loginLogo == null) {
        break missingId;
      }

      id = R.id.loginOtherMethodView;
      LinearLayout loginOtherMethodView = (LinearLayout) c_2.q(id, root);
      if (loginOtherMethodView == null) {
        break missingId;
      }

      id = R.id.login_root_view;
      LinearLayout loginRootView = (LinearLayout) c_2.q(id, root);
      if (loginRootView == null) {
        break missingId;
      }

      id = R.id.login_slogon;
      BlThemeTextView loginSlogon = (BlThemeTextView) c_2.q(id, root);
      if (loginSlogon == null) {
        break missingId;
      }

      id = R.id.login_top_bg;
      BlAlphaThemeImageView loginTopBg = (BlAlphaThemeImageView) c_2.q(id, root);
      if (loginTopBg == null) {
        break missingId;
      }

      id = R.id.loginWechatMethod;
      AppCompatImageView loginWechatMethod = (AppCompatImageView) c_2.q(id, root);
      if (loginWechatMethod == null) {
        break missingId;
      }

      id = R.id.login_weixin_button_title;
      BlThemeTextView loginWeixinButtonTitle = (BlThemeTextView) c_2.q(id, root);
      if (loginWeixinButtonTitle == null) {
        break missingId;
      }

      id = R.id.logoutWechatMethod;
      BlThemeLinearLayout logoutWechatMethod = (BlThemeLinearLayout) c_2.q(id, root);
      if (logoutWechatMethod == null) {
        break missingId;
      }

      // The root cast requires the layout's outermost element to be a CoordinatorLayout; a
      // different root type throws ClassCastException after all lookups have passed.
      return new BlActivityLoginBinding((CoordinatorLayout) root, bottomSheet,
          facebookLoginButton, loginCloseIcon, loginLogo, loginRootView, loginWechatMethod,
          logoutWechatMethod);
    }
    // id names the failed lookup; for example, a null result for R.id.login_logo produces a
    // message ending in that resource's full name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
