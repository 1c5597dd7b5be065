/*
 * Routes clicks in the book-friends recommendation dialog to one of three outcomes, chosen by the
 * action number given at construction. Action 0 only closes the dialog. Action 1 sets the
 * fragment's recommendRefreshed flag, closes the dialog and asks the hosting activity to finish.
 * Any other value asks the fragment's reading view model, obtained through viewModelLazy, to load
 * the bookworm recommendation again with both flags true.
 */
package com.teltavik.reader.main.mvvm.read.dialog;

import android.content.Context;
import android.view.View;

import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel;
import com.teltavik.reader.main.mvvm.read.widget.BlReadActivityCallback;

public final class BookFriendsRecommendClickListener implements View.OnClickListener {

    /**
     * Fixed at construction; 0 and 1 have their own branches, and every other value, negative ones
     * included, takes the reload path.
     */
    public final int action;
    public final BlBookFriendsRecommendDialogFragment fragment;

    public BookFriendsRecommendClickListener(BlBookFriendsRecommendDialogFragment blBookFriendsRecommendDialogFragment, int n) {
        this.action = n;
        this.fragment = blBookFriendsRecommendDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        BlBookFriendsRecommendDialogFragment blBookFriendsRecommendDialogFragment;
        int n = this.action;
        if (n != 0) {
            if (n != 1) {
                blBookFriendsRecommendDialogFragment = this.fragment;
                blBookFriendsRecommendDialogFragment.getActivity();
                ((BlReadingViewModel)blBookFriendsRecommendDialogFragment.getViewModelLazy()).getBookwormRecommend(true, true);
            } else {
                blBookFriendsRecommendDialogFragment = this.fragment;
                blBookFriendsRecommendDialogFragment.recommendRefreshed = true;
                blBookFriendsRecommendDialogFragment.closeDialog();
                Context context = blBookFriendsRecommendDialogFragment.getContext();
                // A null context, or a host that does not implement BlReadActivityCallback, skips
                // the finish call and leaves only the closed dialog.
                BlReadActivityCallback blReadActivityCallback = context instanceof BlReadActivityCallback ? (BlReadActivityCallback) context : null;
                if (blReadActivityCallback != null) {
                    blReadActivityCallback.onSuperFinish();
                }
            }
        } else {
            blBookFriendsRecommendDialogFragment = this.fragment;
            blBookFriendsRecommendDialogFragment.closeDialog();
        }
    }
}
