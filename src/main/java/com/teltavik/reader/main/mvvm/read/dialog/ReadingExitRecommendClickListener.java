/*
 * Dispatches clicks in the recommendation dialog shown when leaving the reader, with the behaviour
 * fixed by the action number passed at construction. Action 1 asks the reading view model for the
 * exit recommendation list and leaves the dialog open, passing 3 or 6 according to the screen
 * orientation preference. Action 2 sets recommendRefreshed, closes the dialog and finishes the
 * hosting activity through BlReadActivityCallback. Action 0 and every other value only close the
 * dialog.
 */
package com.teltavik.reader.main.mvvm.read.dialog;

import android.content.Context;
import android.view.View;

import com.teltavik.reader.main.application.ReadingPreferences;
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel;
import com.teltavik.reader.main.mvvm.read.widget.BlReadActivityCallback;

public final class ReadingExitRecommendClickListener implements View.OnClickListener {

    /**
     * 0, 1 and 2 have dedicated branches; any other value, negative included, falls through to a
     * plain close.
     */
    public final int action;
    public final BlReadingExitRecommendDialogFragment fragment;

    public ReadingExitRecommendClickListener(BlReadingExitRecommendDialogFragment blReadingExitRecommendDialogFragment, int n) {
        this.action = n;
        this.fragment = blReadingExitRecommendDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        BlReadingExitRecommendDialogFragment blReadingExitRecommendDialogFragment;
        int n = this.action;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) {
                    blReadingExitRecommendDialogFragment = this.fragment;
                    blReadingExitRecommendDialogFragment.closeDialog();
                } else {
                    blReadingExitRecommendDialogFragment = this.fragment;
                    blReadingExitRecommendDialogFragment.recommendRefreshed = true;
                    blReadingExitRecommendDialogFragment.closeDialog();
                    Context context = blReadingExitRecommendDialogFragment.getContext();
                    // Finishing is skipped when the context is null or does not implement
                    // BlReadActivityCallback; the dialog is already closed either way.
                    BlReadActivityCallback blReadActivityCallback = context instanceof BlReadActivityCallback ? (BlReadActivityCallback)context : null;
                    if (blReadActivityCallback != null) {
                        blReadActivityCallback.onSuperFinish();
                    }
                }
            } else {
                int n2;
                blReadingExitRecommendDialogFragment = this.fragment;
                Context context = blReadingExitRecommendDialogFragment.getContext();
                BlReadingViewModel blReadingViewModel = (BlReadingViewModel)blReadingExitRecommendDialogFragment.getViewModelLazy();
                // A null view model means no request is made and the click does nothing.
                if (blReadingViewModel != null) {
                    if (context != null) {
                        ReadingPreferences.getInstance();
                        // Passes 3 when isScreenOrientationPref is true and 6 when it is false.
                        // With no context the preference cannot be read and 3 is used, so a
                        // detached fragment requests the same value as the true case.
                        n2 = !ReadingPreferences.isScreenOrientationPref(context) ? 6 : 3;
                    } else {
                        n2 = 3;
                    }
                    blReadingViewModel.getExitReadingRecommendBookList(n2);
                }
            }
        } else {
            blReadingExitRecommendDialogFragment = this.fragment;
            blReadingExitRecommendDialogFragment.closeDialog();
        }
    }
}
