/*
 * Turns a click on one of five page-size options into a call to
 * BookCommentHostFragment.applyPageSize, passing the captured activity and the size chosen by
 * kind.
 */
package com.teltavik.reader.main.mvvm.book.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class ReadingOptionClickListener implements View.OnClickListener {
    public final int kind;
    public final BookCommentHostFragment owner;
    public final FragmentActivity activity;

    public ReadingOptionClickListener(BookCommentHostFragment bookCommentHostFragment, FragmentActivity fragmentActivity, int i) {
        this.kind = i;
        this.owner = bookCommentHostFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        BookCommentHostFragment owner = this.owner;
        FragmentActivity activity = this.activity;
        // Kind k in 0..3 gives 20 × (k + 1), so kind 2 gives 60. Every other kind, including 4 and
        // out-of-range values, gives 100.
        switch (this.kind) {
            case 0:
                owner.applyPageSize(activity, 20);
                return;
            case 1:
                owner.applyPageSize(activity, 40);
                return;
            case 2:
                owner.applyPageSize(activity, 60);
                return;
            case 3:
                owner.applyPageSize(activity, 80);
                return;
            default:
                owner.applyPageSize(activity, 100);
                return;
        }
    }
}
