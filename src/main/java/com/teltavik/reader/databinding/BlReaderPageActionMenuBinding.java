/*
 * Inflates R.layout.bl_reader_page_action_menu and requires six ids, from
 * reader_page_action_menu_comment to reader_page_action_wrong_words_feedback, to give non-null
 * TextView results. The binding keeps only the LinearLayout root.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;

public final class BlReaderPageActionMenuBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public BlReaderPageActionMenuBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BlReaderPageActionMenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlReaderPageActionMenuBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View rootView = inflater.inflate(R.layout.bl_reader_page_action_menu, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // The root is cast before any id check, so a root of another type fails with
        // ClassCastException and never reaches the missing-id message.
        LinearLayout linearLayout = (LinearLayout) rootView;
        // id tracks the check in progress; for example, a layout lacking
        // reader_page_action_menu_tts leaves id at that value for the message.
        int id = R.id.reader_page_action_menu_comment;
        if ((TextView) c_2.q(R.id.reader_page_action_menu_comment, rootView) != null) {
            id = R.id.reader_page_action_menu_copy;
            if ((TextView) c_2.q(R.id.reader_page_action_menu_copy, rootView) != null) {
                id = R.id.reader_page_action_menu_del_underline;
                if ((TextView) c_2.q(R.id.reader_page_action_menu_del_underline, rootView) != null) {
                    id = R.id.reader_page_action_menu_tts;
                    if ((TextView) c_2.q(R.id.reader_page_action_menu_tts, rootView) != null) {
                        id = R.id.reader_page_action_menu_underline;
                        if ((TextView) c_2.q(R.id.reader_page_action_menu_underline, rootView) != null) {
                            id = R.id.reader_page_action_wrong_words_feedback;
                            if ((TextView) c_2.q(R.id.reader_page_action_wrong_words_feedback, rootView) != null) {
                                return new BlReaderPageActionMenuBinding(linearLayout);
                            }
                        }
                    }
                }
            }
        }
        // Names the first missing id in check order. If attachToParent was true, rootView is
        // already in parent when this throws.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
