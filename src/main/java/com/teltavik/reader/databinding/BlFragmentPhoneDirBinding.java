/*
 * Inflates the bl_fragment_phone_dir layout and keeps typed references to seven of its views, so
 * callers use fields instead of repeated lookups. Both inflate overloads end in the three-argument
 * one. It inflates the root and attaches it to parent only when asked. It then tests eight ids in
 * a fixed order and builds the binding only if none of them comes back null. Otherwise it throws a
 * NullPointerException naming the first id that failed.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

public final class BlFragmentPhoneDirBinding implements ViewBinding {
    /**
     * Root of the inflated layout, returned by getRoot. inflate casts the root to RelativeLayout
     * only after every id check passes, so a layout with any other root type fails there with
     * ClassCastException.
     */
    public final RelativeLayout rootView;

    public final BlThemeTextView bsFilepath;

    public final LinearLayout bsImportHint;

    public final BlThemeTextView bsLocalUp;

    public final ListView list;

    public final BlThemeTextView tvAddBookRack;

    public final BlThemeTextView tvSelectAll;

    public BlFragmentPhoneDirBinding(RelativeLayout rootView, BlThemeTextView bsFilepath,
            LinearLayout bsImportHint, BlThemeTextView bsLocalUp, ListView list,
            BlThemeTextView tvAddBookRack, BlThemeTextView tvSelectAll) {
        this.rootView = rootView;
        this.bsFilepath = bsFilepath;
        this.bsImportHint = bsImportHint;
        this.bsLocalUp = bsLocalUp;
        this.list = list;
        this.tvAddBookRack = tvAddBookRack;
        this.tvSelectAll = tvSelectAll;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

    public static BlFragmentPhoneDirBinding inflate(LayoutInflater inflater) {
        // With no parent, the root's layout_* attributes get no parent to resolve against. Passing
        // false keeps the null parent from reaching addView.
        return inflate(inflater, null, false);
    }

    public static BlFragmentPhoneDirBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with false lets parent supply layout params without adding the view;
        // adding is done by hand below. When attachToParent is true, parent must be non-null, or
        // addView throws.
        View root = inflater.inflate(R.layout.bl_fragment_phone_dir, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Breaks out with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.bs_filepath;
            BlThemeTextView bsFilepath = (BlThemeTextView) c_2.q(id, root);
            if (bsFilepath == null) {
                break missingId;
            }

            id = R.id.bs_import_hint;
            LinearLayout bsImportHint = (LinearLayout) c_2.q(id, root);
            if (bsImportHint == null) {
                break missingId;
            }

            id = R.id.bs_local_up;
            BlThemeTextView bsLocalUp = (BlThemeTextView) c_2.q(id, root);
            if (bsLocalUp == null) {
                break missingId;
            }

            // empty_loading and empty_text are tested like the others, so the layout must contain
            // them for inflate to succeed.
            id = R.id.empty_loading;
            LinearLayout emptyLoading = (LinearLayout) c_2.q(id, root);
            if (emptyLoading == null) {
                break missingId;
            }

            id = R.id.empty_text;
            TextView emptyText = (TextView) c_2.q(id, root);
            if (emptyText == null) {
                break missingId;
            }

            // This is the platform id android.R.id.list, not the app's R, so the layout must
            // declare this ListView as @android:id/list.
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

            return new BlFragmentPhoneDirBinding((RelativeLayout) root, bsFilepath,
                    bsImportHint, bsLocalUp, list, tvAddBookRack, tvSelectAll);
        }
        // Example: if bs_filepath and bs_import_hint pass but bs_local_up is null, id still holds
        // R.id.bs_local_up, so the message ends with that entry's full package:type/entry name.
        // The later ids are never tested. If attachToParent was true, root is already inside
        // parent when this throws.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
