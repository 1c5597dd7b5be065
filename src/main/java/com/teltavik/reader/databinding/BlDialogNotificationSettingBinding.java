/*
 * Inflates the bl_dialog_notification_setting layout and wraps its RelativeLayout root in a
 * ViewBinding that holds only the root. The three-argument inflate creates the tree and attaches
 * it to the parent when requested. It then checks eight child IDs one after another through c_2.q,
 * each result cast to its expected widget type. A null result breaks out of the labeled block, and
 * the recorded ID is turned into a resource name for the thrown NullPointerException. The
 * single-argument inflate is the same path with no parent.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlDialogNotificationSettingBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    /**
     * Keeps only the root; the looked-up children are not stored, so callers reach them through
     * getRoot().
     */
    public BlDialogNotificationSettingBinding(@NonNull final RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BlDialogNotificationSettingBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Throws NullPointerException if any of the eight IDs fails its check, or ClassCastException
     * if a view or the root has another type than the one cast to.
     */
    @NonNull
    public static BlDialogNotificationSettingBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        final View root = inflater.inflate(R.layout.bl_dialog_notification_setting, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        int id;
        missingId:
        {
            // Order matters only for reporting: if both dialog_view and rd_close fail, the
            // exception names dialog_view because it is checked first.
            id = R.id.dialog_view;
            final BlThemeLinearLayout dialogView = (BlThemeLinearLayout) c_2.q(id, root);
            if (dialogView == null) {
                break missingId;
            }

            id = R.id.rd_close;
            final BlThemeImageView rdClose = (BlThemeImageView) c_2.q(id, root);
            if (rdClose == null) {
                break missingId;
            }

            id = R.id.rules_button;
            final BlThemeTextView rulesButton = (BlThemeTextView) c_2.q(id, root);
            if (rulesButton == null) {
                break missingId;
            }

            id = R.id.rules_desc_one;
            final TextView rulesDescOne = (TextView) c_2.q(id, root);
            if (rulesDescOne == null) {
                break missingId;
            }

            id = R.id.rules_desc_three;
            final TextView rulesDescThree = (TextView) c_2.q(id, root);
            if (rulesDescThree == null) {
                break missingId;
            }

            id = R.id.rules_desc_two;
            final TextView rulesDescTwo = (TextView) c_2.q(id, root);
            if (rulesDescTwo == null) {
                break missingId;
            }

            // This child is cast to AppCompatImageView rather than the theme image class used for
            // the other images.
            id = R.id.rules_image_inform;
            final AppCompatImageView rulesImageInform = (AppCompatImageView) c_2.q(id, root);
            if (rulesImageInform == null) {
                break missingId;
            }

            id = R.id.rules_image_one;
            final BlThemeImageView rulesImageOne = (BlThemeImageView) c_2.q(id, root);
            if (rulesImageOne == null) {
                break missingId;
            }

            // Reached only when all eight checks succeeded.
            return new BlDialogNotificationSettingBinding((RelativeLayout) root);
        }
        // The message joins the fixed prefix with the failing ID's package:type/entry name.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
