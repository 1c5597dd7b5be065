/*
 * Inflates bl_fragment_phone_scan and exposes six of its views, plus the RelativeLayout root, as
 * final fields. The three-argument inflate sets the order: inflate without attaching, optionally
 * add the root to parent, test six ids in turn, then construct. A null for any id ends in a
 * NullPointerException that names it.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlFragmentPhoneScanBinding implements ViewBinding {
    /**
     * Both getRoot and every field come from one inflation. The root is cast to RelativeLayout
     * only once all six ids have passed.
     */
    public final RelativeLayout rootView;

    public final BlThemeTextView bsFileScan;

    public final LinearLayout bsImport;

    public final BlThemeTextView bsStopScan;

    public final ListView list;

    public final BlThemeTextView tvAddBookRack;

    public final BlThemeTextView tvSelectAll;

    public BlFragmentPhoneScanBinding(RelativeLayout rootView, BlThemeTextView bsFileScan,
            LinearLayout bsImport, BlThemeTextView bsStopScan, ListView list,
            BlThemeTextView tvAddBookRack, BlThemeTextView tvSelectAll) {
        this.rootView = rootView;
        this.bsFileScan = bsFileScan;
        this.bsImport = bsImport;
        this.bsStopScan = bsStopScan;
        this.list = list;
        this.tvAddBookRack = tvAddBookRack;
        this.tvSelectAll = tvSelectAll;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static BlFragmentPhoneScanBinding inflate(LayoutInflater inflater) {
        // Passes a null parent with false, so addView is never reached on the null parent.
        return inflate(inflater, null, false);
    }

    public static BlFragmentPhoneScanBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // parent is used only for layout params here. A true attachToParent with a null parent
        // throws at addView before any id is tested.
        View root = inflater.inflate(R.layout.bl_fragment_phone_scan, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.bs_file_scan;
            BlThemeTextView bsFileScan = (BlThemeTextView) c_2.q(id, root);
            if (bsFileScan == null) {
                break missingId;
            }

            id = R.id.bs_import;
            LinearLayout bsImport = (LinearLayout) c_2.q(id, root);
            if (bsImport == null) {
                break missingId;
            }

            id = R.id.bs_stop_scan;
            BlThemeTextView bsStopScan = (BlThemeTextView) c_2.q(id, root);
            if (bsStopScan == null) {
                break missingId;
            }

            // The framework's android.R.id.list, so the layout must give the ListView
            // @android:id/list rather than an app id.
            id = android.R.id.list;
            ListView list = (ListView) c_2.q(id, root);
            if (list == null) {
                break missingId;
            }

            id = R.id.tv_add_book_rack;
            BlThemeTextView tvAddBookRack = (BlThemeTextView) c_2.q(id, root);
            if (tvAddBookRack == null) {
                break missingId;
            }

            id = R.id.tv_select_all;
            BlThemeTextView tvSelectAll = (BlThemeTextView) c_2.q(id, root);
            if (tvSelectAll == null) {
                break missingId;
            }

            return new BlFragmentPhoneScanBinding((RelativeLayout) root, bsFileScan, bsImport,
                    bsStopScan, list, tvAddBookRack, tvSelectAll);
        }
        // Example: if bs_file_scan, bs_import and bs_stop_scan pass but the list id is null, id
        // equals android.R.id.list, so the message names the android package's list entry. When
        // attachToParent was true, the root stays added to parent even though inflate throws.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
