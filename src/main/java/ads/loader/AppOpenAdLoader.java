/*
 * Declares how app open ads are loaded and shown. Loading starts from an AdRequest2 and showing
 * from an AdDisplay, each bound to an Activity and reporting to a MixAdAdapterListener.
 */
package ads.loader;

import android.app.Activity;

import ads.mediation.adapter.MixAdAdapterListener;

import kotlin.coroutines.Continuation;

import ads.model.AdDisplay;
import ads.model.AdRequest2;

/**
 * App Open广告加载器接口
 */
public interface AppOpenAdLoader {
    /**
     * Takes a Kotlin Continuation and returns Object, which is the shape of a suspending call.
     */
    Object loadAppOpenAd(
            AdRequest2 request,
            Activity activity,
            MixAdAdapterListener listener,
            Continuation continuation
    );

    Object showAppOpenAd(
            AdDisplay display,
            Activity activity,
            MixAdAdapterListener listener,
            Continuation continuation
    );
}
