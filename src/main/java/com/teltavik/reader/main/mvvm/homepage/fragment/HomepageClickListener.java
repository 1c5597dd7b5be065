/*
 * Handles clicks on the book mall home screen, with the constructor's type choosing the action.
 * Types 0, 1 and 2 all start a search seeded with the view model's search tip. Any other type
 * shows a rewarded video for the temporary VIP book mall entry. The fragment is read on each
 * click, so its view model and activity are the ones current at click time.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.teltavik.reader.main.ad.BlRewardedAdManager;
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlTalvetixMainViewModel;
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel;

import navigation.BookNavigator;

public final class HomepageClickListener implements View.OnClickListener {
    public final int type;
    public final TalvetixMainFragment fragment;

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                BookNavigator.searchIfLogin(((BlTalvetixMainViewModel) this.fragment.getMViewModel()).getSearchTip());
                return;
            case 1:
                BookNavigator.searchIfLogin(((BlTalvetixMainViewModel) this.fragment.getMViewModel()).getSearchTip());
                return;
            case 2:
                BookNavigator.searchIfLogin(((BlTalvetixMainViewModel) this.fragment.getMViewModel()).getSearchTip());
                return;
            default:
                TalvetixMainFragment talvetixMainFragment = this.fragment;
                // getActivity returns null once the fragment is detached, and then the click does
                // nothing.
                FragmentActivity activity = talvetixMainFragment.getActivity();
                if (activity != null) {
                    BlRewardedAdManager rewardedAdManager = BlRewardedAdManager.Companion.getInstance();
                    BlHomepageViewModel homepageViewModel = talvetixMainFragment.getHomepageViewModel();
                    String adInstanceId;
                    // A missing homepage view model and a null ad instance id both fall back to an
                    // empty string, so showAd always gets a non-null id.
                    if (homepageViewModel == null || (adInstanceId = homepageViewModel.getAdInstanceId()) == null) {
                        adInstanceId = "";
                    }
                    rewardedAdManager.showAd(activity, BlRewardedAdManager.VideoEntryPoint.TEMP_VIP_TALVETIX, adInstanceId);
                    return;
                }
                return;
        }
    }

    public HomepageClickListener(TalvetixMainFragment talvetixMainFragment, int type) {
        this.type = type;
        this.fragment = talvetixMainFragment;
    }
}
