/*
 * Maps each clickable control of the comment sheet to a BookCommentFragment action by the kind
 * fixed at construction. Kind 0 closes the sheet, kinds 1 to 5 set page sizes of 20, 40, 60, 80
 * and 100, and any other kind either sets 100 again or opens a separate comment sheet. The choice
 * in that last branch depends on the fragment's sourceType.
 */
package com.teltavik.reader.main.mvvm.book.fragment;

import android.app.Activity;
import android.view.View;

import com.google.android.gms.internal.ads.gv;

import sheet.CommentSheets;
import source.CommentSourceType;

public final class CommentDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final BookCommentFragment fragment;

    public CommentDialogClickListener(BookCommentFragment bookCommentFragment, int i) {
        this.kind = i;
        this.fragment = bookCommentFragment;
    }

    @Override
    public final void onClick(View view) {
        // The page size grows by 20 per kind, so kind k in 1..5 gives 20 × k; for example, kind 3
        // gives 60.
        switch (this.kind) {
            case 0:
                this.fragment.dismissSheet();
                return;
            case 1:
                this.fragment.setPageSize(20);
                return;
            case 2:
                this.fragment.setPageSize(40);
                return;
            case 3:
                this.fragment.setPageSize(60);
                return;
            case 4:
                this.fragment.setPageSize(80);
                return;
            case 5:
                this.fragment.setPageSize(100);
                return;
            default:
                BookCommentFragment commentFragment = this.fragment;
                // Book comments only get the largest page size again; every other source type
                // opens the comment sheet instead.
                if (commentFragment.sourceType == CommentSourceType.TYPE_BOOK_COMMENT) {
                    commentFragment.setPageSize(100);
                    return;
                }
                // The sheet is shown only while the fragment has an activity that is not
                // finishing; otherwise the click does nothing. All comment fields are read from
                // getCommentData at click time, and the true flag and the gv object are passed
                // through as they stand.
                Activity activity = commentFragment.getActivity();
                if (activity != null) {
                    Activity activity2 = commentFragment.getActivity();
                    if (activity2 == null || !activity2.isFinishing()) {
                        CommentSheets.showCommentSheet(commentFragment.getActivity(), commentFragment.getCommentData().getCommentCount(), commentFragment.getCommentData().getSourceName(), commentFragment.getCommentData().getSourceId(), commentFragment.bookId, commentFragment.getCommentData().getParagraphContent(), commentFragment.getCommentData().getSelectParagraphText(), true, new gv(commentFragment, 11));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
