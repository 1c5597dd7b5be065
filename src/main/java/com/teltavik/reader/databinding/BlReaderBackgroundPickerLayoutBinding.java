/*
 * Wraps the bl_reader_background_picker_layout views: a LinearLayout root, a close image, two seek
 * bars with their label texts, a confirm text, a title, a preview view, rounded containers and a
 * divider view. The two-argument inflate does the whole job itself. It inflates, optionally
 * attaches, checks thirteen child ids in order, then builds the binding from the twelve it keeps.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.common.widget.BlRoundedLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeSeekBar;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeView;
import com.teltavik.reader.main.mvvm.read.widget.BlCustomBackgroundPreviewView;

public final class BlReaderBackgroundPickerLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final BlThemeImageView ivClose;

  @NonNull
  public final LinearLayout llBottomBg;

  @NonNull
  public final BlRoundedLayout llBottomLayout;

  @NonNull
  public final BlCustomBackgroundPreviewView previewView;

  @NonNull
  public final BlRoundedLayout rlTransparent;

  @NonNull
  public final BlThemeSeekBar sbBlur;

  @NonNull
  public final BlThemeSeekBar sbTransparent;

  @NonNull
  public final BlThemeTextView tvBlur;

  @NonNull
  public final BlThemeTextView tvConfirm;

  @NonNull
  public final BlThemeTextView tvTitle;

  @NonNull
  public final BlThemeTextView tvTransparent;

  @NonNull
  public final BlThemeView viewLine;

  /**
   * Several parameters share a type (two BlThemeSeekBar, four BlThemeTextView, two
   * BlRoundedLayout). The argument order must therefore match the call at the end of inflate,
   * because a swap still compiles but wires the wrong views to fields.
   */
  public BlReaderBackgroundPickerLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull BlThemeImageView ivClose, @NonNull LinearLayout llBottomBg,
      @NonNull BlRoundedLayout llBottomLayout,
      @NonNull BlCustomBackgroundPreviewView previewView,
      @NonNull BlRoundedLayout rlTransparent, @NonNull BlThemeSeekBar sbBlur,
      @NonNull BlThemeSeekBar sbTransparent, @NonNull BlThemeTextView tvBlur,
      @NonNull BlThemeTextView tvConfirm, @NonNull BlThemeTextView tvTitle,
      @NonNull BlThemeTextView tvTransparent, @NonNull BlThemeView viewLine) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.llBottomBg = llBottomBg;
    this.llBottomLayout = llBottomLayout;
    this.previewView = previewView;
    this.rlTransparent = rlTransparent;
    this.sbBlur = sbBlur;
    this.sbTransparent = sbTransparent;
    this.tvBlur = tvBlur;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.tvTransparent = tvTransparent;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderBackgroundPickerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attach, so the root has no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderBackgroundPickerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which the final cast to
    // LinearLayout depends on; the parent, when given, only provides layout params.
    View root = inflater.inflate(R.layout.bl_reader_background_picker_layout, parent, false);
    // Attaching happens before the id checks, so if a child is missing, the root is already in the
    // parent when the NullPointerException is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    // Looks up every required child view; the first missing one is reported by its resource name.
    int id;
    // id is reassigned before every lookup, so the exception path below reads the id of the lookup
    // that broke out.
    missingId: {
      id = R.id.iv_close;
      BlThemeImageView ivClose = c_2.q(R.id.iv_close, root);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_bottom_bg;
      LinearLayout llBottomBg = c_2.q(R.id.ll_bottom_bg, root);
      if (llBottomBg == null) {
        break missingId;
      }

      id = R.id.ll_bottom_layout;
      BlRoundedLayout llBottomLayout = c_2.q(R.id.ll_bottom_layout, root);
      if (llBottomLayout == null) {
        break missingId;
      }

      id = R.id.preview_view;
      BlCustomBackgroundPreviewView previewView = c_2.q(R.id.preview_view, root);
      if (previewView == null) {
        break missingId;
      }

      // rl_preview is required: a null result here aborts the binding, even though the
      // RelativeLayout is not stored in any field.
      id = R.id.rl_preview;
      RelativeLayout rlPreview = c_2.q(R.id.rl_preview, root);
      if (rlPreview == null) {
        break missingId;
      }

      id = R.id.rl_transparent;
      BlRoundedLayout rlTransparent = c_2.q(R.id.rl_transparent, root);
      if (rlTransparent == null) {
        break missingId;
      }

      // sb_blur and sb_transparent both yield BlThemeSeekBar, so only these distinct ids keep the
      // two seek bars apart.
      id = R.id.sb_blur;
      BlThemeSeekBar sbBlur = c_2.q(R.id.sb_blur, root);
      if (sbBlur == null) {
        break missingId;
      }

      id = R.id.sb_transparent;
      BlThemeSeekBar sbTransparent = c_2.q(R.id.sb_transparent, root);
      if (sbTransparent == null) {
        break missingId;
      }

      id = R.id.tv_blur;
      BlThemeTextView tvBlur = c_2.q(R.id.tv_blur, root);
      if (tvBlur == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      BlThemeTextView tvConfirm = c_2.q(R.id.tv_confirm, root);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BlThemeTextView tvTitle = c_2.q(R.id.tv_title, root);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_transparent;
      BlThemeTextView tvTransparent = c_2.q(R.id.tv_transparent, root);
      if (tvTransparent == null) {
        break missingId;
      }

      id = R.id.view_line;
      BlThemeView viewLine = c_2.q(R.id.view_line, root);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups were non-null. The cast fails with
      // ClassCastException if the layout root is not a LinearLayout.
      return new BlReaderBackgroundPickerLayoutBinding((LinearLayout) root, ivClose, llBottomBg,
          llBottomLayout, previewView, rlTransparent, sbBlur, sbTransparent, tvBlur, tvConfirm,
          tvTitle, tvTransparent, viewLine);
    }
    // Example: with preview_view present and rl_preview missing, id was last set to rl_preview, so
    // the message names rl_preview rather than any later view.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
