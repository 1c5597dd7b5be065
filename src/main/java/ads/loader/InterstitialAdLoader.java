package ads.loader;

import android.app.Activity;

import ads.mediation.adapter.SessionResultCallback;

import kotlin.coroutines.Continuation;

import ads.model.AdDisplay;
import ads.model.AdRequest2;

/**
 * 插屏广告加载器接口，定义插屏广告加载和展示方法
 */
public interface InterstitialAdLoader {
    /**
     * 加载插屏广告
     * @param request 广告请求参数
     * @param activity 上下文Activity
     * @param callback 广告加载结果回调
     * @param continuation 协程延续器
     */
    Object loadInterstitialAd(
            AdRequest2 request,
            Activity activity,
            SessionResultCallback callback,
            Continuation continuation
    );

    /**
     * 展示插屏广告
     * @param display 广告展示参数
     * @param activity 上下文Activity
     * @param callback 广告展示结果回调
     * @param continuation 协程延续器
     */
    Object showInterstitialAd(
            AdDisplay display,
            Activity activity,
            SessionResultCallback callback,
            Continuation continuation
    );
}
