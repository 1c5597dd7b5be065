/*
 * Handles clicks on the reader's comment panel, with one action number per button. Action 0 closes
 * the dialog. Actions 1 to 5 pick a comment range of 20, 40, 60, 80 or 100 through
 * selectCommentRange. Any other value picks 100 for book comments, or for other comment types
 * opens the comment dialog through AdLogMessage.showCommentDialog, using the fragment's comment
 * arguments and chapter id. Every path returns early except case 0, which leaves the switch and
 * reaches the closing call at the end.
 */
package com.teltavik.reader.main.mvvm.read.fragment;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.internal.ads.ew;

import comments.CommentType;
import app.barcode.BarcodeWriter;

public final class ReaderCommentClickListener implements View.OnClickListener {

    /**
     * Read once per click by the switch; values outside 0 to 5 take the default branch.
     */
    public final int action;
    public final BlReaderCommentFragment fragment;

    public ReaderCommentClickListener(BlReaderCommentFragment blReaderCommentFragment, int n) {
        this.action = n;
        this.fragment = blReaderCommentFragment;
    }

    @Override
    public final void onClick(View view) {
        Activity activity;
        BlReaderCommentFragment blReaderCommentFragment;
        switch (this.action) {
            // Default is listed first but is still reached only by values with no case label, for
            // example 6 or -1.
            default: {
                blReaderCommentFragment = this.fragment;
                // Book comments never open the dialog; they get the same 100 range as action 5.
                if (blReaderCommentFragment.getCommentType() == CommentType.TYPE_BOOK_COMMENT) {
                    blReaderCommentFragment.selectCommentRange(100);
                    return;
                }
                // No dialog is shown while the fragment has no activity or its activity is
                // finishing.
                if (blReaderCommentFragment.getActivity() == null) return;
                activity = blReaderCommentFragment.getActivity();
                if (activity != null && activity.isFinishing()) {
                    return;
                }
                // The last two arguments are true and an ew built from the fragment and 22;
                // getCommentArgs is called again for each field it supplies.
                BarcodeWriter.showCommentSheet(blReaderCommentFragment.getActivity(), blReaderCommentFragment.getCommentArgs().getCommentCount(), blReaderCommentFragment.getCommentArgs().getSourceName(), blReaderCommentFragment.getCommentArgs().getSourceId(), blReaderCommentFragment.getChapterId(), blReaderCommentFragment.getCommentArgs().getParagraphContent(), blReaderCommentFragment.getCommentArgs().getSelectParagraphText(), true, new ew(blReaderCommentFragment, 22));
                return;
            }
            case 5: {
                blReaderCommentFragment = this.fragment;
                blReaderCommentFragment.selectCommentRange(100);
                return;
            }
            case 4: {
                blReaderCommentFragment = this.fragment;
                blReaderCommentFragment.selectCommentRange(80);
                return;
            }
            case 3: {
                blReaderCommentFragment = this.fragment;
                blReaderCommentFragment.selectCommentRange(60);
                return;
            }
            case 2: {
                blReaderCommentFragment = this.fragment;
                blReaderCommentFragment.selectCommentRange(40);
                return;
            }
            case 1: {
                blReaderCommentFragment = this.fragment;
                blReaderCommentFragment.selectCommentRange(20);
                return;
            }
            // Case 0 has no body and no return, so control drops out of the switch to the
            // closeDialog call below.
            case 0:
        }
        blReaderCommentFragment = this.fragment;
        blReaderCommentFragment.closeDialog();
    }
}
