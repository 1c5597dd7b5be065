/*
 * Handles the buttons of the comment long-press dialog, chosen by kind. Kind 0 only closes the
 * dialog. Kinds 1, 2 and any other kind close it and then send 0, 1 or 3 to the dialog's callback
 * through g. Kind 3 passes the comment text to d_2.r, shows a toast and closes. The dialog's
 * callback and binding fields are untyped, so this class casts them to x3_2 and
 * BlDialogCommentLongClickBinding.
 */
package com.teltavik.reader.main.mvvm.book.fragment;

import android.content.Context;
import android.view.View;

import com.facebook.appevents.internal.d_2;
import com.google.android.gms.internal.ads.x3_2;
import com.teltavik.reader.databinding.BlDialogCommentLongClickBinding;

import java.lang.ref.WeakReference;

import app.ui.common.TipDialog;

public final class CommentMenuClickListener implements View.OnClickListener {
    public final int kind;
    public final CommentLongClickDialog dialog;

    public CommentMenuClickListener(CommentLongClickDialog commentLongClickDialog, int i) {
        this.kind = i;
        this.dialog = commentLongClickDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        CommentLongClickDialog dialog = this.dialog;
        x3_2 callback;
        switch (i) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                // The dialog is dismissed before the callback runs, and a null callback makes the
                // click a plain close.
                dialog.dismiss();
                callback = (x3_2) dialog.callback;
                if (callback != null) {
                    // Codes sent from this class are: kind 1 sends 0, kind 2 sends 1, and the
                    // default branch sends 3. Code 2 is never sent from here.
                    callback.g(0);
                    return;
                }
                return;
            case 2:
                dialog.dismiss();
                callback = (x3_2) dialog.callback;
                if (callback != null) {
                    callback.g(1);
                    return;
                }
                return;
            case 3:
                Context context = dialog.getContext();
                // A missing binding or null text yields null, which is still passed to d_2.r.
                BlDialogCommentLongClickBinding blDialogCommentLongClickBinding = (BlDialogCommentLongClickBinding) dialog.binding;
                CharSequence text;
                String copiedText;
                if (blDialogCommentLongClickBinding == null || (text = blDialogCommentLongClickBinding.tvCommentContent.getText()) == null) {
                    copiedText = null;
                } else {
                    copiedText = text.toString();
                }
                d_2.r(context, copiedText);
                WeakReference dialogRef = TipDialog.dialogRef;
                // The toast uses the dialog's context and is shown before the dismiss.
                TipDialog.showSystemToast(dialog.getContext(), "已复制到剪贴板");
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                callback = (x3_2) dialog.callback;
                if (callback != null) {
                    callback.g(3);
                    return;
                }
                return;
        }
    }
}
