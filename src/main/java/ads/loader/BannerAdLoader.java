/*
 * Declares the banner ad contract. loadBannerAd fetches from an AdRequest2, and bindBannerAd
 * places the ad into an AdContainer, both reporting to a MixAdAdapterListener.
 */
package ads.loader;

import android.app.Activity;

import ads.mediation.adapter.MixAdAdapterListener;

import kotlin.coroutines.Continuation;

import ads.model.AdContainer;
import ads.model.AdRequest2;

/**
 * Banner广告加载器接口
 */
public interface BannerAdLoader {
    Object loadBannerAd(
            AdRequest2 request,
            Activity activity,
            MixAdAdapterListener listener,
            Continuation continuation
    );

    /**
     * Takes a Kotlin Continuation and returns Object, the form of a suspending call.
     */
    Object bindBannerAd(
            AdContainer container,
            Activity activity,
            MixAdAdapterListener listener,
            Continuation continuation
    );
}
