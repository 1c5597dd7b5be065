/*
 * Inflates the bl_dialog_input_view layout into a binding whose root is a RelativeLayout and that
 * exposes the edit field, cancel, confirm and title views as final fields. The three-argument
 * inflate creates the tree, optionally attaches it, then runs six ID checks in order through
 * c_2.q. The first null result breaks out of a labeled block and becomes a NullPointerException
 * naming that resource. Only after all checks pass are the four exposed views handed to the
 * constructor, so every field is set from a value that passed its null check.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeEditText;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlDialogInputViewBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    @NonNull
    public final BlThemeEditText editView;

    @NonNull
    public final BlThemeTextView tvCancel;

    @NonNull
    public final BlThemeTextView tvConfirm;

    @NonNull
    public final BlThemeTextView tvTitle;

    public BlDialogInputViewBinding(@NonNull final RelativeLayout rootView,
            @NonNull final BlThemeEditText editView, @NonNull final BlThemeTextView tvCancel,
            @NonNull final BlThemeTextView tvConfirm, @NonNull final BlThemeTextView tvTitle) {
        this.rootView = rootView;
        this.editView = editView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BlDialogInputViewBinding inflate(@NonNull final LayoutInflater inflater) {
        // Delegates with no parent and no attaching, so the caller must place getRoot() into a
        // container itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlDialogInputViewBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The inflater never attaches here; the explicit addView below is the only place the root
        // joins parent, and it happens before the ID checks run.
        final View root = inflater.inflate(R.layout.bl_dialog_input_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        int id;
        missingId:
        {
            // Each check assigns id first so that a break leaves the failing ID behind for the
            // error message.
            id = R.id.edit_view;
            final BlThemeEditText editView = (BlThemeEditText) c_2.q(id, root);
            if (editView == null) {
                break missingId;
            }

            // iv_search_close and ll_search_view must be present for inflation to succeed, even
            // though the binding keeps no field for them.
            id = R.id.iv_search_close;
            final BlThemeImageView ivSearchClose = (BlThemeImageView) c_2.q(id, root);
            if (ivSearchClose == null) {
                break missingId;
            }

            id = R.id.ll_search_view;
            final BlThemeLinearLayout llSearchView = (BlThemeLinearLayout) c_2.q(id, root);
            if (llSearchView == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            final BlThemeTextView tvCancel = (BlThemeTextView) c_2.q(id, root);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            final BlThemeTextView tvConfirm = (BlThemeTextView) c_2.q(id, root);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_title;
            final BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(id, root);
            if (tvTitle == null) {
                break missingId;
            }

            // Passes only the four exposed views; the cast throws ClassCastException if the
            // layout's root is not a RelativeLayout.
            return new BlDialogInputViewBinding((RelativeLayout) root, editView, tvCancel,
                    tvConfirm, tvTitle);
        }
        // Reached only through a break; with edit_view missing, for example, the message ends with
        // that ID's resource name.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
