/*
 * Launches an ad action against a given activity when invoked, with the type choosing it. Type 0
 * loads and shows an interstitial, 1 shows the mission-coins rewarded video, 2 opens the Google
 * Mobile Ads inspector, and 3 and any other value build a banner view model for AdMob or MAX. The
 * first three return Unit, but 3 and the default return whatever createViewModel produces, so
 * callers must not assume a Unit result.
 */
package com.teltavik.reader.main.mvvm.homepage.fragment;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.MobileAds;
import com.teltavik.reader.main.ad.BlInterstitialAdManager;
import com.teltavik.reader.main.ad.BlRewardedAdManager;
import com.teltavik.reader.main.mvvm.read.ad.BlAdmobBannerAdManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AdLaunchSupplier implements Function0 {
    public final int type;
    public final FragmentActivity activity;

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                BlInterstitialAdManager.Companion.getInstance().loadAndShow(this.activity, "测试");
                return Unit.INSTANCE;
            case 1:
                BlRewardedAdManager.Companion.getInstance().showMissionCoinsVideo(this.activity, BlRewardedAdManager.VideoEntryPoint.VIDEO_COINS);
                return Unit.INSTANCE;
            case 2:
                FragmentActivity fragmentActivity = this.activity;
                com.google.gson.internal.c_2 closedListener = new com.google.gson.internal.c_2(13);
                MobileAds.openAdInspector(fragmentActivity, closedListener);
                return Unit.INSTANCE;
            default:
                return BlAdmobBannerAdManager.Companion.createViewModel(this.activity);
        }
    }

    public AdLaunchSupplier(FragmentActivity fragmentActivity, int type) {
        this.type = type;
        this.activity = fragmentActivity;
    }
}
