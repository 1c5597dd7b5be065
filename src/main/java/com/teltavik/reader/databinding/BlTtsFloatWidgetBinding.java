/*
 * Inflates the floating text-to-speech widget layout and confirms that five child views exist
 * before wrapping the root in a binding. Each child id goes to c_2.q in a fixed order, and the
 * first null result ends the chain with an exception naming that id. The binding keeps only the
 * root FrameLayout.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeConstraintLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar;

public final class BlTtsFloatWidgetBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    /**
     * Callers here pass the inflated root after all required children have been checked.
     */
    public BlTtsFloatWidgetBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BlTtsFloatWidgetBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given and nothing is attached, so the caller must add getRoot to a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlTtsFloatWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach; attachment, when requested, happens by hand
        // just below, before the child checks run.
        View root = inflater.inflate(R.layout.bl_tts_float_widget, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // id is reassigned before each lookup, so on failure it still holds the id that came back
        // null; a missing audio_control_cover leaves id at that value.
        int id = R.id.audio_control_background;
        BlThemeConstraintLayout audioControlBackground = (BlThemeConstraintLayout) c_2.q(id, root);
        if (audioControlBackground != null) {
            id = R.id.audio_control_close;
            BlThemeImageView audioControlClose = (BlThemeImageView) c_2.q(id, root);
            if (audioControlClose != null) {
                id = R.id.audio_control_cover;
                AppCompatImageView audioControlCover = (AppCompatImageView) c_2.q(id, root);
                if (audioControlCover != null) {
                    id = R.id.audio_control_operation;
                    BlThemeImageView audioControlOperation = (BlThemeImageView) c_2.q(id, root);
                    if (audioControlOperation != null) {
                        id = R.id.audio_progress_bar;
                        BlThemeProgressBar audioProgressBar = (BlThemeProgressBar) c_2.q(id, root);
                        if (audioProgressBar != null) {
                            return new BlTtsFloatWidgetBinding((FrameLayout) root);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the held id into a
        // readable name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
