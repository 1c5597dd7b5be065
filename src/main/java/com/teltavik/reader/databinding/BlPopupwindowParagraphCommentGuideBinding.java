/*
 * Inflates or binds the paragraph comment guide popup and exposes its root and a single button
 * view. Inflate delegates to bind, which requires the button id to be present and otherwise throws
 * a NullPointerException naming it.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlPopupwindowParagraphCommentGuideBinding implements ViewBinding {
  public final RelativeLayout rootView;

  public final BlThemeTextView knownButton;

  public BlPopupwindowParagraphCommentGuideBinding(RelativeLayout rootView,
      BlThemeTextView knownButton) {
    this.rootView = rootView;
    this.knownButton = knownButton;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static BlPopupwindowParagraphCommentGuideBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static BlPopupwindowParagraphCommentGuideBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attachment so the parent only provides layout params; the explicit addView
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.bl_popupwindow_paragraph_comment_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Sharing bind means views inflated elsewhere pass the same single check.
    return bind(root);
  }

  /**
   * The given view must be a RelativeLayout and contain a view with id paragraph_guide_known that
   * is a BlThemeTextView.
   */
  public static BlPopupwindowParagraphCommentGuideBinding bind(View rootView) {
    int id;
    // With only one check, the error path always reports paragraph_guide_known.
    missingId: {
      BlThemeTextView knownButton = (BlThemeTextView) c_2.q(R.id.paragraph_guide_known, rootView);
      if (knownButton == null) {
        id = R.id.paragraph_guide_known;
        break missingId;
      }

      return new BlPopupwindowParagraphCommentGuideBinding((RelativeLayout) rootView, knownButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
