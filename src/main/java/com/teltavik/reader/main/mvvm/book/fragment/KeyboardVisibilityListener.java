/*
 * Detects the soft keyboard opening and closing before each draw by comparing the view's height
 * with the visible window frame, then reacts for one of five bottom sheet fragments chosen by
 * kind. When the keyboard opens, the view's bottom is padded by the covered height. When it
 * closes, the target fragment is told through onKeyboardHidden or dismissSheet. keyboardOpen keeps
 * the last result, so the actions fire only on a change and not on every frame. The target is
 * stored as BaseBottomSheetFragment and cast per kind, so a mismatched kind and fragment fails at
 * the first change.
 */
package com.teltavik.reader.main.mvvm.book.fragment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.teltavik.reader.main.mvvm.read.fragment.BlTypoFeedbackFragment;
import com.teltavik.reader.main.mvvm.read.fragment.ReadReplyFragment;
import com.teltavik.reader.main.mvvm.read.fragment.ReaderPostBookCommentFragment;

import dialog.BaseBottomSheetFragment;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnPreDrawListener {
    public final int kind;
    public final BaseBottomSheetFragment target;
    /**
     * Starts false, so a keyboard already open on the first pass counts as an opening.
     */
    public boolean keyboardOpen;
    public final View view;

    public KeyboardVisibilityListener(View view, BaseBottomSheetFragment baseBottomSheetFragment, int i) {
        this.kind = i;
        this.view = view;
        this.target = baseBottomSheetFragment;
    }

    @Override
    public final boolean onPreDraw() {
        switch (this.kind) {
            case 0:
                Rect rect = new Rect();
                View view = this.view;
                view.getWindowVisibleDisplayFrame(rect);
                int height = view.getHeight();
                // i subtracts the visible frame's bottom edge from the view's height; height2 is
                // how much taller the root view is than this view.
                int i = height - rect.bottom;
                int height2 = view.getRootView().getHeight() - height;
                // The keyboard counts as open when i exceeds 15% of the view height or height2
                // exceeds 25%. Example: a height of 2000 with rect.bottom at 1100 gives i = 900,
                // which is over 300, so open. With rect.bottom at 1980, i is 20, and a 2100 root
                // gives height2 = 100, which is under 500, so closed.
                boolean z = ((double) i) > 0.15d * ((double) height) || ((double) height2) > 0.25d * ((double) height);
                // Acting only on a change keeps the padding and the close callback from repeating
                // on every frame while the state holds.
                if (z != this.keyboardOpen) {
                    if (!z) {
                        BookCommentHostFragment hostFragment = (BookCommentHostFragment) (Object) this.target;
                        // When pendingHide is set, closing the keyboard does not call
                        // onKeyboardHidden.
                        if (!hostFragment.getPendingHide()) {
                            hostFragment.setPendingHide(false);
                            hostFragment.onKeyboardHidden();
                        }
                    } else if (i > 0) {
                        view.setPadding(0, 0, 0, i);
                    }
                }
                // Updated on every pass, changed or not; returning true lets the draw go ahead.
                this.keyboardOpen = z;
                return true;
            // Mirrors kind 0 for ReaderPostBookCommentFragment, gated by its pendingHide flag.
            case 2:
                rect = new Rect();
                view = this.view;
                view.getWindowVisibleDisplayFrame(rect);
                height = view.getHeight();
                i = height - rect.bottom;
                height2 = view.getRootView().getHeight() - height;
                z = ((double) i) > 0.15d * ((double) height) || ((double) height2) > 0.25d * ((double) height);
                if (z != this.keyboardOpen) {
                    if (!z) {
                        ReaderPostBookCommentFragment readerPostBookCommentFragment = (ReaderPostBookCommentFragment) this.target;
                        if (!readerPostBookCommentFragment.getPendingHide()) {
                            readerPostBookCommentFragment.setPendingHide(false);
                            readerPostBookCommentFragment.onKeyboardHidden();
                        }
                    } else if (i > 0) {
                        view.setPadding(0, 0, 0, i);
                    }
                }
                this.keyboardOpen = z;
                return true;
            // Dismisses ReadReplyFragment on close unless its hideRequested is set.
            case 3:
                rect = new Rect();
                view = this.view;
                view.getWindowVisibleDisplayFrame(rect);
                height = view.getHeight();
                i = height - rect.bottom;
                height2 = view.getRootView().getHeight() - height;
                z = ((double) i) > 0.15d * ((double) height) || ((double) height2) > 0.25d * ((double) height);
                if (z != this.keyboardOpen) {
                    if (!z) {
                        ReadReplyFragment readReplyFragment = (ReadReplyFragment) this.target;
                        if (!readReplyFragment.getHideRequested()) {
                            readReplyFragment.setHideRequested(false);
                            readReplyFragment.dismissSheet();
                        }
                    } else if (i > 0) {
                        view.setPadding(0, 0, 0, i);
                    }
                }
                this.keyboardOpen = z;
                return true;
            // Any other kind targets BlTypoFeedbackFragment and dismisses it on every close, with
            // no flag to stop it.
            default:
                rect = new Rect();
                view = this.view;
                view.getWindowVisibleDisplayFrame(rect);
                height = view.getHeight();
                i = height - rect.bottom;
                height2 = view.getRootView().getHeight() - height;
                z = ((double) i) > 0.15d * ((double) height) || ((double) height2) > 0.25d * ((double) height);
                if (z != this.keyboardOpen) {
                    if (z) {
                        if (i > 0) {
                            view.setPadding(0, 0, 0, i);
                        }
                    } else {
                        ((BlTypoFeedbackFragment) this.target).dismissSheet();
                    }
                }
                this.keyboardOpen = z;
                return true;
        }
    }
}
