/*
 * Maps comment-range buttons to ReaderPostBookCommentFragment.selectCommentRange, passing the
 * activity captured when the listener was built. Action 0 selects 20, 1 selects 40, 2 selects 60
 * and 3 selects 80, and any other value selects 100. For actions 0 to 4 the range therefore equals
 * 20 times the action plus one, so action 4 gives 100.
 */
package com.teltavik.reader.main.mvvm.read.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class CommentRangeClickListener implements View.OnClickListener {

    public final int action;
    public final ReaderPostBookCommentFragment fragment;
    /**
     * Captured at construction and passed unchanged to every selectCommentRange call instead of
     * being looked up on click.
     */
    public final FragmentActivity activity;

    public CommentRangeClickListener(ReaderPostBookCommentFragment readerPostBookCommentFragment, FragmentActivity fragmentActivity, int n) {
        this.action = n;
        this.fragment = readerPostBookCommentFragment;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onClick(View view) {
        // Example: action 2 fails the tests for 0 and 1, matches 2 and calls
        // selectCommentRange(activity, 60); action 7 fails every test and gets 100.
        int n = action;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    if (n != 3) {
                        ReaderPostBookCommentFragment readerPostBookCommentFragment = this.fragment;
                        FragmentActivity fragmentActivity = this.activity;
                        readerPostBookCommentFragment.selectCommentRange(fragmentActivity, 100);
                        return;
                    }
                    ReaderPostBookCommentFragment readerPostBookCommentFragment = this.fragment;
                    FragmentActivity fragmentActivity = this.activity;
                    readerPostBookCommentFragment.selectCommentRange(fragmentActivity, 80);
                    return;
                }
                ReaderPostBookCommentFragment readerPostBookCommentFragment = this.fragment;
                FragmentActivity fragmentActivity = this.activity;
                readerPostBookCommentFragment.selectCommentRange(fragmentActivity, 60);
                return;
            }
            ReaderPostBookCommentFragment readerPostBookCommentFragment = this.fragment;
            FragmentActivity fragmentActivity = this.activity;
            readerPostBookCommentFragment.selectCommentRange(fragmentActivity, 40);
            return;
        }
        ReaderPostBookCommentFragment readerPostBookCommentFragment = this.fragment;
        FragmentActivity fragmentActivity = this.activity;
        readerPostBookCommentFragment.selectCommentRange(fragmentActivity, 20);
    }
}
