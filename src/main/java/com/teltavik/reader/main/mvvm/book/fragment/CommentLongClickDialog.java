/*
 * A bottom sheet dialog carrying an untyped callback and a view binding as public fields, which
 * CommentMenuClickListener reads when a button is clicked.
 */
package com.teltavik.reader.main.mvvm.book.fragment;

import android.content.Context;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class CommentLongClickDialog extends BottomSheetDialog {
    public static final int DEFAULT_FLAG = 0;
    public static final int DEFAULT_MODE;
    public Object callback;
    public ViewBinding binding;

    static {
        DEFAULT_MODE = 0;
    }

    /**
     * The int is the theme resource handed to BottomSheetDialog.
     */
    public CommentLongClickDialog(Context context, int i) {
        super(context, i);
    }
}
