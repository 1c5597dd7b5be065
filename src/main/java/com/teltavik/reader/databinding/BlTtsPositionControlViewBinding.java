/*
 * Inflates the text-to-speech position control layout, then passes fourteen child ids to c_2.q one
 * after another, each nested inside the previous null check. If every result is non-null, the root
 * is cast to RelativeLayout and wrapped; otherwise an exception names the first id that returned
 * null. Only the root is stored, so callers reach children through getRoot. The order of the
 * checks decides which id is reported when several are absent.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeConstraintLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeView;

public final class BlTtsPositionControlViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public BlTtsPositionControlViewBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BlTtsPositionControlViewBinding inflate(@NonNull LayoutInflater inflater) {
        // Shortcut with no parent and no attachment; the caller places getRoot into a container
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlTtsPositionControlViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment to the parent is never done by the inflater; the manual addView below adds
        // the root when attachToParent is true, before any lookup.
        View root = inflater.inflate(R.layout.bl_tts_position_control_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // The first id checked; if it returns null, the later ids are never looked up and this one
        // is reported.
        int id = R.id.backImageView;
        BlThemeImageView backImageView = (BlThemeImageView) c_2.q(id, root);
        if (backImageView != null) {
            id = R.id.backPageLayout;
            BlThemeLinearLayout backPageLayout = (BlThemeLinearLayout) c_2.q(id, root);
            if (backPageLayout != null) {
                id = R.id.backText;
                BlThemeTextView backText = (BlThemeTextView) c_2.q(id, root);
                if (backText != null) {
                    // From here the chain moves to the bottom playback status views; each step
                    // overwrites id so the error message always reflects the latest lookup.
                    id = R.id.bottomPlayPauseIcon;
                    BlThemeImageView bottomPlayPauseIcon = (BlThemeImageView) c_2.q(id, root);
                    if (bottomPlayPauseIcon != null) {
                        id = R.id.bottomStatusText;
                        BlThemeTextView bottomStatusText = (BlThemeTextView) c_2.q(id, root);
                        if (bottomStatusText != null) {
                            id = R.id.coverImageView;
                            AppCompatImageView coverImageView = (AppCompatImageView) c_2.q(id, root);
                            if (coverImageView != null) {
                                // The status layout is checked as a plain LinearLayout, unlike
                                // most other children, which are theme widget types.
                                id = R.id.playBottomStatusLayout;
                                LinearLayout playBottomStatusLayout = (LinearLayout) c_2.q(id, root);
                                if (playBottomStatusLayout != null) {
                                    id = R.id.playControlLayout;
                                    BlThemeConstraintLayout playControlLayout = (BlThemeConstraintLayout) c_2.q(id, root);
                                    if (playControlLayout != null) {
                                        // If playControlLayout was found but this lookup returns
                                        // null, id now holds playCurrentPageLayout and that name
                                        // appears in the exception.
                                        id = R.id.playCurrentPageLayout;
                                        BlThemeConstraintLayout playCurrentPageLayout = (BlThemeConstraintLayout) c_2.q(id, root);
                                        if (playCurrentPageLayout != null) {
                                            id = R.id.playPauseImageView;
                                            BlThemeImageView playPauseImageView = (BlThemeImageView) c_2.q(id, root);
                                            if (playPauseImageView != null) {
                                                id = R.id.playProgressBar;
                                                BlThemeProgressBar playProgressBar = (BlThemeProgressBar) c_2.q(id, root);
                                                if (playProgressBar != null) {
                                                    // The reading page layout is checked after the
                                                    // progress bar, so a layout missing both reports
                                                    // playProgressBar.
                                                    id = R.id.readCurrentPageLayout;
                                                    BlThemeLinearLayout readCurrentPageLayout = (BlThemeLinearLayout) c_2.q(id, root);
                                                    if (readCurrentPageLayout != null) {
                                                        id = R.id.settingImageView;
                                                        BlThemeImageView settingImageView = (BlThemeImageView) c_2.q(id, root);
                                                        if (settingImageView != null) {
                                                            // The divider is the last requirement; passing this
                                                            // check is the only way to reach the return below.
                                                            id = R.id.tts_position_divider;
                                                            BlThemeView ttsPositionDivider = (BlThemeView) c_2.q(id, root);
                                                            if (ttsPositionDivider != null) {
                                                                // The children found above are not kept; the binding
                                                                // is built from the root alone.
                                                                return new BlTtsPositionControlViewBinding((RelativeLayout) root);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Every failed check falls through to this single throw, with id set to the first missing
        // child.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
