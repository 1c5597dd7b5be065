/*
 * Inflates the bl_dialog_options layout, whose root must be a BlThemeLinearLayout, and wraps it in
 * a ViewBinding. After optional attaching, four child IDs are checked in order through c_2.q. The
 * first null result breaks out of a labeled block, and its ID is reported by resource name in a
 * NullPointerException. The binding keeps only the root.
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

public final class BlDialogOptionsBinding implements ViewBinding {
    @NonNull
    public final BlThemeLinearLayout rootView;

    public BlDialogOptionsBinding(@NonNull final BlThemeLinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BlDialogOptionsBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlDialogOptionsBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // The parent only supplies layout parameters here; attaching happens in the explicit
        // addView just below.
        final View root = inflater.inflate(R.layout.bl_dialog_options, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        int id;
        missingId:
        {
            // Cancel icon, two option texts and title must all be present, checked in this order;
            // id tracks the current one for the error path.
            id = R.id.iv_cancel;
            final BlThemeImageView ivCancel = (BlThemeImageView) c_2.q(id, root);
            if (ivCancel == null) {
                break missingId;
            }

            id = R.id.tv_first_option;
            final BlThemeTextView tvFirstOption = (BlThemeTextView) c_2.q(id, root);
            if (tvFirstOption == null) {
                break missingId;
            }

            id = R.id.tv_second_option;
            final BlThemeTextView tvSecondOption = (BlThemeTextView) c_2.q(id, root);
            if (tvSecondOption == null) {
                break missingId;
            }

            id = R.id.tv_title;
            final BlThemeTextView tvTitle = (BlThemeTextView) c_2.q(id, root);
            if (tvTitle == null) {
                break missingId;
            }

            // Cast throws ClassCastException if the layout's root is not a BlThemeLinearLayout.
            return new BlDialogOptionsBinding((BlThemeLinearLayout) root);
        }
        // Reached only through a break, with id holding the first ID that failed.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
