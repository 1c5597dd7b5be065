/*
 * Inflates the bl_dialog_privacy layout and wraps its RelativeLayout root in a ViewBinding. After
 * optional attaching, five child IDs are checked in order through c_2.q: agree, description,
 * known, scroll view and title. The first null result breaks out of a labeled block and is
 * reported by resource name in a NullPointerException. The binding stores only the root, which
 * getRoot returns.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlDialogPrivacyBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    public BlDialogPrivacyBinding(@NonNull final RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BlDialogPrivacyBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlDialogPrivacyBinding inflate(@NonNull final LayoutInflater inflater,
            @Nullable final ViewGroup parent, final boolean attachToParent) {
        // Inflating with false means the parent, if any, gives layout parameters only; adding the
        // root to it depends on attachToParent.
        final View root = inflater.inflate(R.layout.bl_dialog_privacy, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        int id;
        missingId:
        {
            // The checks follow a fixed order; if privacy_agree and privacy_title both fail, only
            // privacy_agree is reported.
            id = R.id.privacy_agree;
            final BlThemeTextView privacyAgree = (BlThemeTextView) c_2.q(id, root);
            if (privacyAgree == null) {
                break missingId;
            }

            id = R.id.privacy_desc;
            final BlThemeTextView privacyDesc = (BlThemeTextView) c_2.q(id, root);
            if (privacyDesc == null) {
                break missingId;
            }

            id = R.id.privacy_known;
            final BlThemeTextView privacyKnown = (BlThemeTextView) c_2.q(id, root);
            if (privacyKnown == null) {
                break missingId;
            }

            // Cast to ScrollView, so a different widget under this ID throws ClassCastException
            // instead of reaching the null check.
            id = R.id.privacy_scroll_view;
            final ScrollView privacyScrollView = (ScrollView) c_2.q(id, root);
            if (privacyScrollView == null) {
                break missingId;
            }

            id = R.id.privacy_title;
            final BlThemeTextView privacyTitle = (BlThemeTextView) c_2.q(id, root);
            if (privacyTitle == null) {
                break missingId;
            }

            // Created only after all five checks passed.
            return new BlDialogPrivacyBinding((RelativeLayout) root);
        }
        // Converts the failing numeric ID into its resource name for the exception message.
        final String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
