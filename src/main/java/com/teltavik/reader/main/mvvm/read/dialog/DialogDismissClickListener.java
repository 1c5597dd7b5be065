/*
 * Closes the attached BookIntroductionDialogFragment on click. All three branches make the same
 * closeDialog call, so the action number stored at construction has no effect, and any value
 * simply closes the dialog.
 */
package com.teltavik.reader.main.mvvm.read.dialog;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {

    /**
     * Values other than 0 and 1 reach the last branch; since every branch is identical, callers
     * may pass any number.
     */
    public final int action;
    public final BookIntroductionDialogFragment fragment;

    public DialogDismissClickListener(BookIntroductionDialogFragment bookIntroductionDialogFragment, int n) {
        this.action = n;
        this.fragment = bookIntroductionDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int n = this.action;
        if (n != 0) {
            if (n != 1) {
                BookIntroductionDialogFragment bookIntroductionDialogFragment = this.fragment;
                bookIntroductionDialogFragment.closeDialog();
            } else {
                BookIntroductionDialogFragment bookIntroductionDialogFragment = this.fragment;
                bookIntroductionDialogFragment.closeDialog();
            }
        } else {
            BookIntroductionDialogFragment bookIntroductionDialogFragment = this.fragment;
            bookIntroductionDialogFragment.closeDialog();
        }
    }
}
