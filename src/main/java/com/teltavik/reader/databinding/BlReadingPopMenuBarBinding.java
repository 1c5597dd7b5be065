/*
 * Binds the bl_reading_pop_menu_bar layout but keeps only its RelativeLayout root. inflate itself
 * checks ten child IDs in turn: dividers, bookmark, comment, detail, report, share, the top view
 * and the bookmark text. It builds the binding only if every one of them is non-null. None of the
 * checked children is stored, so callers reach them through the root.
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
import com.teltavik.reader.libraries.theme.widgets.BlThemeImageView;
import com.teltavik.reader.libraries.theme.widgets.BlThemeLinearLayout;
import com.teltavik.reader.libraries.theme.widgets.BlThemeTextView;

/**
 * The only field is the root; the checks in inflate exist solely to fail early when the layout is
 * missing an expected child.
 */
public final class BlReadingPopMenuBarBinding implements ViewBinding {
    public final RelativeLayout rootView;

    public BlReadingPopMenuBarBinding(RelativeLayout relativeLayout) {
        this.rootView = relativeLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }

    public static BlReadingPopMenuBarBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    /**
     * There is no separate bind method, so an already inflated view cannot be wrapped without
     * inflating again. With z true the view is added to viewGroup before the checks run, so a
     * failed check leaves it attached.
     */
    public static BlReadingPopMenuBarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        View inflate = layoutInflater.inflate(R.layout.bl_reading_pop_menu_bar, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        // i is set before each check so the exception below names the first ID that comes back
        // null.
        int i = R.id.book_comment_view_divider;
        // Each result is cast to its expected widget type only for the null test; a wrong type
        // still throws ClassCastException.
        if (((BlThemeImageView) c_2.q(R.id.book_comment_view_divider, inflate)) != null) {
            i = R.id.ll_add_bookmark;
            if (((BlThemeLinearLayout) c_2.q(R.id.ll_add_bookmark, inflate)) != null) {
                i = R.id.ll_book_comment;
                if (((BlThemeLinearLayout) c_2.q(R.id.ll_book_comment, inflate)) != null) {
                    i = R.id.ll_book_detail;
                    if (((BlThemeLinearLayout) c_2.q(R.id.ll_book_detail, inflate)) != null) {
                        i = R.id.ll_book_detail_divider;
                        if (((BlThemeImageView) c_2.q(R.id.ll_book_detail_divider, inflate)) != null) {
                            i = R.id.ll_book_report;
                            if (((BlThemeLinearLayout) c_2.q(R.id.ll_book_report, inflate)) != null) {
                                i = R.id.ll_share_book;
                                if (((BlThemeLinearLayout) c_2.q(R.id.ll_share_book, inflate)) != null) {
                                    i = R.id.ll_share_book_divider;
                                    if (((BlThemeImageView) c_2.q(R.id.ll_share_book_divider, inflate)) != null) {
                                        i = R.id.menu_top_view;
                                        if (((LinearLayout) c_2.q(R.id.menu_top_view, inflate)) != null) {
                                            i = R.id.rtv_book_mark;
                                            if (((BlThemeTextView) c_2.q(R.id.rtv_book_mark, inflate)) != null) {
                                                // This is reached only after all ten checks pass in
                                                // order, ending with rtv_book_mark.
                                                return new BlReadingPopMenuBarBinding((RelativeLayout) inflate);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if ll_book_report is missing, i equals R.id.ll_book_report and its
        // resource name ends the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
