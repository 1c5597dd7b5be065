/*
 * Handles the buttons of a comment's long-press menu, with one action number per listener and all
 * listeners sharing the same CommentLongClickDialog. Action 0 only dismisses. Action 3 reads the
 * shown comment text, hands it with the context to d_2.r, shows a fixed toast and then dismisses.
 * Actions 1, 2 and all other values dismiss and then pass a code to the dialog's callback when one
 * is set. The codes are shifted from the action numbers: 1 sends 0, 2 sends 1, and any other value
 * sends 3, so code 2 is never sent from here.
 */
package com.teltavik.reader.main.mvvm.read.dialog;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.internal.ads.x3_2;
import com.teltavik.reader.databinding.BlDialogReaderCommentLongClickBinding;
import com.teltavik.reader.main.mvvm.book.fragment.CommentLongClickDialog;

import app.ui.common.TipDialog;

import java.lang.ref.WeakReference;

public final class CommentLongClickListener implements View.OnClickListener {

    /**
     * Only 0 to 3 are tested, so any other value, negative included, takes the catch-all branch
     * that sends code 3.
     */
    public final int action;
    public final CommentLongClickDialog dialog;

    public CommentLongClickListener(CommentLongClickDialog commentLongClickDialog, int n) {
        this.action = n;
        this.dialog = commentLongClickDialog;
    }

    @Override
    public final void onClick(View view) {
        int n = this.action;
        CommentLongClickDialog commentLongClickDialog = this.dialog;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        // Dismissal runs before the callback, so the callback sees the dialog
                        // already gone. The callback field is cast to x3_2, so a non-null value of
                        // another type throws ClassCastException.
                        commentLongClickDialog.dismiss();
                        x3_2 callback = (x3_2) commentLongClickDialog.callback;
                        if (callback != null) {
                            callback.g(3);
                        }
                    } else {
                        // Copy the comment text to the clipboard
                        Context context = commentLongClickDialog.getContext();
                        // If the binding is not set or the text view returns null, string stays
                        // null, and null is what d_2.r receives.
                        BlDialogReaderCommentLongClickBinding blDialogReaderCommentLongClickBinding = (BlDialogReaderCommentLongClickBinding) commentLongClickDialog.binding;
                        FragmentActivity fragmentActivity = null;
                        CharSequence text;
                        String string;
                        if (blDialogReaderCommentLongClickBinding != null && (text = blDialogReaderCommentLongClickBinding.commentContentText.getText()) != null) {
                            string = text.toString();
                        } else {
                            string = null;
                        }
                        com.facebook.appevents.internal.d_2.r(context, string);
                        WeakReference activityRef = TipDialog.activityRef;
                        Context context2 = commentLongClickDialog.getContext();
                        // When the dialog's context is not a FragmentActivity, the null local
                        // declared above is passed in its place.
                        TipDialog.showSystemToast(context2 instanceof FragmentActivity ? (FragmentActivity) context2 : fragmentActivity,
                                "\u5df2\u590d\u5236\u5230\u526a\u8d34\u677f");
                        commentLongClickDialog.dismiss();
                    }
                } else {
                    commentLongClickDialog.dismiss();
                    x3_2 callback = (x3_2) commentLongClickDialog.callback;
                    if (callback != null) {
                        callback.g(1);
                    }
                }
            } else {
                commentLongClickDialog.dismiss();
                x3_2 callback = (x3_2) commentLongClickDialog.callback;
                if (callback != null) {
                    callback.g(0);
                }
            }
        } else {
            commentLongClickDialog.dismiss();
        }
    }
}
