/*
 * Binds the bl_dialog_tts_sound_setting layout, whose root is a themed linear layout, and exposes
 * ten of its children as typed fields: close and go-setting images, a vip image, three
 * voice-setting rows, and content, download and setting labels with a setting-more image. inflate
 * builds and optionally attaches the tree, then hands it to bind. bind can also wrap a view
 * inflated elsewhere. bind checks fourteen ids in a fixed order, passing each through c_2.q and
 * casting the result. The first null aborts with an exception. Four of the checked views
 * (ifly_setting, ifly_setting_more, iv_icon, tv_title) are required but not stored, so they must
 * exist even though the binding does not expose them.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

/**
 * All ten child fields are final and non-null once constructed, because bind only calls the
 * constructor after every check has passed.
 */
public final class BlDialogTtsSoundSettingBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeImageView ivClose;

  @NonNull
  public final BlThemeImageView ivGoSetting;

  @NonNull
  public final AppCompatImageView ivVip;

  @NonNull
  public final BlThemeLinearLayout modifyVoiceIflySetting;

  @NonNull
  public final BlThemeLinearLayout modifyVoiceSetting;

  @NonNull
  public final BlThemeLinearLayout replaceVoicePlugin;

  @NonNull
  public final BlThemeTextView tvContent;

  @NonNull
  public final BlThemeTextView tvDownload;

  @NonNull
  public final BlThemeTextView tvSetting;

  @NonNull
  public final BlThemeImageView tvSettingMore;

  public BlDialogTtsSoundSettingBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeImageView ivClose, @NonNull BlThemeImageView ivGoSetting,
      @NonNull AppCompatImageView ivVip, @NonNull BlThemeLinearLayout modifyVoiceIflySetting,
      @NonNull BlThemeLinearLayout modifyVoiceSetting,
      @NonNull BlThemeLinearLayout replaceVoicePlugin, @NonNull BlThemeTextView tvContent,
      @NonNull BlThemeTextView tvDownload, @NonNull BlThemeTextView tvSetting,
      @NonNull BlThemeImageView tvSettingMore) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivGoSetting = ivGoSetting;
    this.ivVip = ivVip;
    this.modifyVoiceIflySetting = modifyVoiceIflySetting;
    this.modifyVoiceSetting = modifyVoiceSetting;
    this.replaceVoicePlugin = replaceVoicePlugin;
    this.tvContent = tvContent;
    this.tvDownload = tvDownload;
    this.tvSetting = tvSetting;
    this.tvSettingMore = tvSettingMore;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlDialogTtsSoundSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root stays detached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlDialogTtsSoundSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that the layout root, not the parent, is what bind casts to
    // BlThemeLinearLayout.
    View root = inflater.inflate(R.layout.bl_dialog_tts_sound_setting, parent, false);
    // Needs a non-null parent when true. Attachment happens before bind, so a missing child still
    // leaves the view added to the parent when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlDialogTtsSoundSettingBinding bind(@NonNull View rootView) {
    int id;
    // The order below decides which id an error reports. If both iv_icon and tv_title gave null,
    // the break at iv_icon comes first, so only iv_icon is named.
    missingId: {
      id = R.id.ifly_setting;
      // Checked and cast but kept only as a local. It still has to be non-null for bind to
      // succeed.
      BlThemeTextView iflySetting = (BlThemeTextView) c_2.q(id, rootView);
      if (iflySetting == null) {
        break missingId;
      }

      // Like ifly_setting, this is required but not kept. Its result must be a BlThemeImageView or
      // the cast throws before the null test.
      id = R.id.ifly_setting_more;
      BlThemeImageView iflySettingMore = (BlThemeImageView) c_2.q(id, rootView);
      if (iflySettingMore == null) {
        break missingId;
      }

      id = R.id.iv_close;
      BlThemeImageView ivClose = (BlThemeImageView) c_2.q(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_go_setting;
      BlThemeImageView ivGoSetting = (BlThemeImageView) c_2.q(id, rootView);
      if (ivGoSetting == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      // Required as an AppCompatImageView but not passed to the constructor.
      AppCompatImageView ivIcon = (AppCompatImageView) c_2.q(id, rootView);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      AppCompatImageView ivVip = (AppCompatImageView) c_2.q(id, rootView);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.modify_voice_ifly_setting;
      BlThemeLinearLayout modifyVoiceIflySetting = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (modifyVoiceIflySetting == null) {
        break missingId;
      }

      id = R.id.modify_voice_setting;
      BlThemeLinearLayout modifyVoiceSetting = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (modifyVoiceSetting == null) {
        break missingId;
      }

      id = R.id.replace_voice_plugin;
      BlThemeLinearLayout replaceVoicePlugin = (BlThemeLinearLayout) c_2.q(id, rootView);
      if (replaceVoicePlugin == null) {
        break missingId;
      }

      id = R.id.tv_content;
      BlThemeTextView tvContent = (BlThemeTextView) c_2.q(id, rootView);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_download;
      BlThemeTextView tvDownload = (BlThemeTextView) c_2.q(id, rootView);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      BlThemeTextView tvSetting = (BlThemeTextView) c_2.q(id, rootView);
      if (tvSetting == null) {
        break missingId;
      }

      // Named like a text view but cast to BlThemeImageView. The layout element with this id must
      // be an image view, or the cast throws ClassCastException rather than the missing-view
      // error.
      id = R.id.tv_setting_more;
      BlThemeImageView tvSettingMore = (BlThemeImageView) c_2.q(id, rootView);
      if (tvSettingMore == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // The last check, and its result is not stored. A layout lacking only tv_title still fails,
      // after all thirteen earlier results were non-null.
      BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The constructor's arguments follow its parameter order. If the fields change, the order
      // must change with them, because several arguments share the same type and a swap would
      // still compile.
      return new BlDialogTtsSoundSettingBinding((BlThemeLinearLayout) rootView, ivClose, ivGoSetting,
          ivVip, modifyVoiceIflySetting, modifyVoiceSetting, replaceVoicePlugin, tvContent,
          tvDownload, tvSetting, tvSettingMore);
    }
    // id holds the failing id, for example R.id.replace_voice_plugin, and getResourceName
    // expands it to the full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
