/*
 * Inflates the bl_dialog_progress layout and wraps its FrameLayout root in a ViewBinding. After
 * optional attaching, the body, message and progress IDs are checked through c_2.q in that order.
 * A null result breaks out of a labeled block and is reported by name in a NullPointerException.
 * The binding keeps only the root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeProgressBar;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlDialogProgressBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    public BlDialogProgressBinding(@NonNull final FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BlDialogProgressBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlDialogProgressBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Attaching is left to the explicit addView below, so the root joins parent only when
        // attachToParent is true.
        final View root = inflater.inflate(R.layout.bl_dialog_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        int id;
        missingId:
        {
            // id is assigned before each check so the error path knows which one failed; with body
            // missing, for example, id holds R.id.body.
            id = R.id.body;
            final LinearLayout body = (LinearLayout) c_2.q(id, root);
            if (body == null) {
                break missingId;
            }

            id = R.id.message;
            final BlThemeTextView message = (BlThemeTextView) c_2.q(id, root);
            if (message == null) {
                break missingId;
            }

            id = R.id.progress;
            final BlThemeProgressBar progress = (BlThemeProgressBar) c_2.q(id, root);
            if (progress == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a FrameLayout, or ClassCastException is
            // thrown.
            return new BlDialogProgressBinding((FrameLayout) root);
        }
        // Reached only through a break from one of the three checks.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
