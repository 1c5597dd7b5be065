/*
 * Declares the rewarded ad contract. Loading works from an AdRequest2 and showing from an
 * AdDisplay, both reporting through a SessionSuspendCallback rather than a MixAdAdapterListener.
 */
package ads.loader;

import android.app.Activity;

import ads.mediation.adapter.SessionSuspendCallback;

import kotlin.coroutines.Continuation;

import ads.model.AdDisplay;
import ads.model.AdRequest2;

/**
 * 激励广告加载器接口
 */
public interface RewardedAdLoader {
    Object loadRewardedAd(
            AdRequest2 request,
            Activity activity,
            SessionSuspendCallback callback,
            Continuation continuation
    );

    /**
     * Takes a Kotlin Continuation and returns Object, the form of a suspending call.
     */
    Object showRewardedAd(
            AdDisplay display,
            Activity activity,
            SessionSuspendCallback callback,
            Continuation continuation
    );
}
