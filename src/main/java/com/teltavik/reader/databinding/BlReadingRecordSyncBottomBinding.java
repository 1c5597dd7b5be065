/*
 * Binds the bl_reading_record_sync_bottom layout, a LinearLayout holding a sync text and a close
 * control. inflate passes the inflated root to bind. bind checks four child IDs and keeps only the
 * text and the close view. The float view and the sync view are checked for presence but never
 * stored.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeRelativeLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlReadingRecordSyncBottomBinding implements ViewBinding {
    public final LinearLayout root;
    public final BlThemeRelativeLayout syncClose;
    public final BlThemeTextView syncText;

    /**
     * The close view comes before the text in the argument list, though bind looks up the text
     * first; callers building this directly must keep that order.
     */
    public BlReadingRecordSyncBottomBinding(LinearLayout linearLayout, BlThemeRelativeLayout blThemeRelativeLayout, BlThemeTextView blThemeTextView) {
        this.root = linearLayout;
        this.syncText = blThemeTextView;
        this.syncClose = blThemeRelativeLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    public static BlReadingRecordSyncBottomBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * This is always inflated unattached; with z true it is added to viewGroup afterwards, which
     * then must not be null.
     */
    public static BlReadingRecordSyncBottomBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_reading_record_sync_bottom, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * Children are checked in the order record_sync, record_sync_close, record_sync_float_view,
     * record_sync_view, and binding stops at the first null.
     */
    public static BlReadingRecordSyncBottomBinding bind(View view) {
        // The root is cast before any child check. A root that is not a LinearLayout therefore
        // throws ClassCastException before any missing ID could be reported.
        LinearLayout linearLayout = (LinearLayout) view;
        int i = R.id.record_sync;
        BlThemeTextView blThemeTextView = (BlThemeTextView) c_2.q(R.id.record_sync, view);
        if (blThemeTextView != null) {
            i = R.id.record_sync_close;
            BlThemeRelativeLayout blThemeRelativeLayout = (BlThemeRelativeLayout) c_2.q(R.id.record_sync_close, view);
            if (blThemeRelativeLayout != null) {
                // The float view and the sync view are required but not stored, so these two
                // checks only guard the layout's structure.
                i = R.id.record_sync_float_view;
                if (((BlThemeLinearLayout) c_2.q(R.id.record_sync_float_view, view)) != null) {
                    i = R.id.record_sync_view;
                    if (((RelativeLayout) c_2.q(R.id.record_sync_view, view)) != null) {
                        return new BlReadingRecordSyncBottomBinding(linearLayout, blThemeRelativeLayout, blThemeTextView);
                    }
                }
            }
        }
        // i holds the ID of the failed check. For example, a missing record_sync_view puts that
        // resource's name in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
