/*
 * Wraps the line and paragraph spacing panel and exposes its close icon, two BlThemeDotSeekBar
 * controls, exit text and reset text. The three-argument inflate optionally attaches the root,
 * then checks eight child IDs in order, building the binding only when all are present. A missing
 * ID ends in a NullPointerException carrying that ID's resource name. The two spacing labels and
 * the title are part of the checks but get no fields.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.main.mvvm.widget.BlThemeDotSeekBar;

public final class BlReaderSpaceSettingLayoutBinding implements ViewBinding {
  @NonNull
  public final BlThemeLinearLayout rootView;

  @NonNull
  public final BlThemeImageView ivClose;

  /**
   * Both spacing controls are cast to BlThemeDotSeekBar during inflate, so the layout must declare
   * them with that type or inflation fails with ClassCastException.
   */
  @NonNull
  public final BlThemeDotSeekBar lineSpaceSeekBar;

  @NonNull
  public final BlThemeDotSeekBar paragraphSpaceSeekBar;

  @NonNull
  public final BlThemeTextView tvExit;

  @NonNull
  public final BlThemeTextView tvReset;

  public BlReaderSpaceSettingLayoutBinding(@NonNull BlThemeLinearLayout rootView,
      @NonNull BlThemeImageView ivClose, @NonNull BlThemeDotSeekBar lineSpaceSeekBar,
      @NonNull BlThemeDotSeekBar paragraphSpaceSeekBar, @NonNull BlThemeTextView tvExit,
      @NonNull BlThemeTextView tvReset) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.lineSpaceSeekBar = lineSpaceSeekBar;
    this.paragraphSpaceSeekBar = paragraphSpaceSeekBar;
    this.tvExit = tvExit;
    this.tvReset = tvReset;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static BlReaderSpaceSettingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlReaderSpaceSettingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only shapes layout params; real attachment is the addView call below, which
    // throws NullPointerException for a null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_reader_space_setting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Each required child is checked in layout order; the first missing ID is reported.
    int id;
    // Any break out of this block skips the constructor and leaves id set to the ID that failed,
    // for the error path after the block.
    missingId: {
      id = R.id.iv_close;
      BlThemeImageView ivClose = (BlThemeImageView) c_2.q(id, root);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.line_space_seekBar;
      BlThemeDotSeekBar lineSpaceSeekBar = (BlThemeDotSeekBar) c_2.q(id, root);
      if (lineSpaceSeekBar == null) {
        break missingId;
      }

      id = R.id.paragraph_space_seekBar;
      BlThemeDotSeekBar paragraphSpaceSeekBar = (BlThemeDotSeekBar) c_2.q(id, root);
      if (paragraphSpaceSeekBar == null) {
        break missingId;
      }

      id = R.id.tv_exit;
      BlThemeTextView tvExit = (BlThemeTextView) c_2.q(id, root);
      if (tvExit == null) {
        break missingId;
      }

      // The paragraph spacing label, the row spacing label and the title below are required but
      // not stored, so removing any of them makes inflate throw.
      id = R.id.tv_paragraph_space;
      BlThemeTextView tvParagraphSpace = (BlThemeTextView) c_2.q(id, root);
      if (tvParagraphSpace == null) {
        break missingId;
      }

      id = R.id.tv_reset;
      BlThemeTextView tvReset = (BlThemeTextView) c_2.q(id, root);
      if (tvReset == null) {
        break missingId;
      }

      id = R.id.tv_row_space;
      BlThemeTextView tvRowSpace = (BlThemeTextView) c_2.q(id, root);
      if (tvRowSpace == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(id, root);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached after all eight lookups succeeded; three of them are not handed to the
      // constructor.
      return new BlReaderSpaceSettingLayoutBinding((BlThemeLinearLayout) root, ivClose,
          lineSpaceSeekBar, paragraphSpaceSeekBar, tvExit, tvReset);
    }
    // getResourceName converts the failing id into package:type/entry form, e.g. a missing
    // tv_reset gives a message ending in id/tv_reset.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
