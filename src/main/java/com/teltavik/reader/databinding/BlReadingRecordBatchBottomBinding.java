/*
 * Binds the bl_reading_record_batch_bottom layout, a LinearLayout bar with add-to-bookstore,
 * delete and select-all controls. Both inflate overloads end in bind. bind checks nine child IDs
 * in a fixed order. Only six of those children are kept in fields; the other three are checked for
 * presence and then dropped. The first missing ID aborts binding with an exception that names it.
 */
package com.teltavik.reader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.c_2;
import com.teltavik.reader.bl.R;
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

/**
 * The fields are the three clickable row views plus the delete text and the select-all icon and
 * text; the add-bookstore text and the two other icons are not exposed.
 */
public final class BlReadingRecordBatchBottomBinding implements ViewBinding {
    public final LinearLayout root;
    public final BlThemeLinearLayout addBookstoreView;
    public final BlThemeTextView deleteText;
    public final BlThemeLinearLayout deleteView;
    public final BlThemeImageView selectAllIcon;
    public final BlThemeTextView selectAllText;
    public final BlThemeLinearLayout selectAllView;

    public BlReadingRecordBatchBottomBinding(LinearLayout linearLayout, BlThemeLinearLayout blThemeLinearLayout, BlThemeTextView blThemeTextView, BlThemeLinearLayout blThemeLinearLayout2, BlThemeImageView blThemeImageView, BlThemeTextView blThemeTextView2, BlThemeLinearLayout blThemeLinearLayout3) {
        this.root = linearLayout;
        this.addBookstoreView = blThemeLinearLayout;
        this.deleteText = blThemeTextView;
        this.deleteView = blThemeLinearLayout2;
        this.selectAllIcon = blThemeImageView;
        this.selectAllText = blThemeTextView2;
        this.selectAllView = blThemeLinearLayout3;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.root;
    }

    public static BlReadingRecordBatchBottomBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * Inflation is always unattached; with z true the result is added to viewGroup, which then
     * must be non-null.
     */
    public static BlReadingRecordBatchBottomBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_reading_record_batch_bottom, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    /**
     * The passed view must be the LinearLayout root, because it is cast when the binding is built.
     */
    public static BlReadingRecordBatchBottomBinding bind(View view) {
        // i names the ID under check at each step, so the failure message reports the first one
        // that came back null.
        int i = R.id.bp_add_bookstore;
        // bp_add_bookstore must be present but is not kept, so this check only enforces the
        // layout's shape.
        if (((BlThemeTextView) c_2.q(R.id.bp_add_bookstore, view)) != null) {
            i = R.id.bp_add_bookstore_view;
            BlThemeLinearLayout blThemeLinearLayout = (BlThemeLinearLayout) c_2.q(R.id.bp_add_bookstore_view, view);
            if (blThemeLinearLayout != null) {
                i = R.id.bp_delete;
                BlThemeTextView blThemeTextView = (BlThemeTextView) c_2.q(R.id.bp_delete, view);
                if (blThemeTextView != null) {
                    i = R.id.bp_delete_view;
                    BlThemeLinearLayout blThemeLinearLayout2 = (BlThemeLinearLayout) c_2.q(R.id.bp_delete_view, view);
                    if (blThemeLinearLayout2 != null) {
                        i = R.id.bp_iv_add_bookstore;
                        // The two icons bp_iv_add_bookstore and bp_iv_delete are likewise only
                        // checked; bp_iv_delete is expected to be an AppCompatImageView rather
                        // than a themed image.
                        if (((BlThemeImageView) c_2.q(R.id.bp_iv_add_bookstore, view)) != null) {
                            i = R.id.bp_iv_delete;
                            if (((AppCompatImageView) c_2.q(R.id.bp_iv_delete, view)) != null) {
                                i = R.id.bp_iv_select_all;
                                BlThemeImageView blThemeImageView = (BlThemeImageView) c_2.q(R.id.bp_iv_select_all, view);
                                if (blThemeImageView != null) {
                                    i = R.id.bp_select_all;
                                    BlThemeTextView blThemeTextView2 = (BlThemeTextView) c_2.q(R.id.bp_select_all, view);
                                    if (blThemeTextView2 != null) {
                                        i = R.id.bp_select_all_view;
                                        BlThemeLinearLayout blThemeLinearLayout3 = (BlThemeLinearLayout) c_2.q(R.id.bp_select_all_view, view);
                                        if (blThemeLinearLayout3 != null) {
                                            // The constructor takes the views in check order: the
                                            // add-bookstore view, the delete text, the delete
                                            // view, the select-all icon, the select-all text and
                                            // the select-all view.
                                            return new BlReadingRecordBatchBottomBinding((LinearLayout) view, blThemeLinearLayout, blThemeTextView, blThemeLinearLayout2, blThemeImageView, blThemeTextView2, blThemeLinearLayout3);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if bp_iv_select_all is missing, i equals R.id.bp_iv_select_all and its
        // full resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
