/*
 * Returns one fixed supplier result per kind, and each instance always takes the same branch
 * because kind is final. Kind 0 reports an unexpected call to a default provider and then throws.
 * The other kinds return a lazily built view model, a lifecycle owner, a network connectivity log
 * line, the app view model, or ad-related values. The ad values include the fill-rate service,
 * fill-rate tracker messages and banners, a rewarded-ad willingness tracker, adapter
 * initialization and listener log texts, and initial values for ad wrappers.
 */
package androidx.compose.animation.core;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;

import app.network.NetworkStateMonitor;

import text.Strings;

import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdEventInstance;
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdFillRateTracker;
import com.teltavik.reader.main.ad.BlRewardedAdManager;
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter;
import com.teltavik.reader.main.ad.adapter.AdmobMediationAdapter$AdmobNativeAdListener$adListener$1;
import com.teltavik.reader.main.ad.adapter.BlAdmobNativeAdapter;
import com.teltavik.reader.main.ad.adapter.BlAdmobNativeAdapter$AdmobNativeAdListener$adListener$1;
import com.teltavik.reader.main.ad.adapter.BlMaxMediationAdapter;
import com.teltavik.reader.main.ad.adapter.BlPangleNativeMediationAdapter;
import com.teltavik.reader.main.di.AppProvider;

import kotlin.KotlinNothingValueException;
import kotlin.jvm.functions.Function0;

public final class i0_2 implements Function0 {
    public final int a;

    public i0_2(int kind) {
        this.a = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.a) {
            case 0:
                // The throw after this call guarantees that kind 0 never returns a value, even if
                // x.d returns normally.
                x.d("Unexpected call to default provider");
                throw new KotlinNothingValueException();
            case 1:
                return ViewModelLazy.a();
            case 2:
                return LocalLifecycleOwnerKt.a();
            case 3:
                // isConnected is read each time the lambda runs, not when it is created, so the
                // text reflects the current state.
                return Strings.concat("currentIsConnected:", NetworkStateMonitor.isConnected);
            case 4:
                return AppProvider.getAppViewModel();
            // Kinds 5 through 12 all come from the ad event and fill-rate tracker classes. Some
            // return initial values or services, and the rest return fixed message and banner
            // text.
            case 5:
                return BlAdEventInstance.getFillRateService();
            case 6:
                return BlAdFillRateTracker.getNoStatsMessage();
            case 7:
                return BlAdFillRateTracker.getStatsFooterBanner();
            case 8:
                return BlAdFillRateTracker.initialValue();
            case 9:
                return BlAdFillRateTracker.getLoadDoneMessage();
            case 10:
                return BlAdFillRateTracker.getAutoResetMessage();
            case 11:
                return BlAdFillRateTracker.getResetDoneMessage();
            case 12:
                return BlAdFillRateTracker.getStatsHeaderBanner();
            case 13:
                return BlRewardedAdManager.createWillingnessTracker();
            // Kinds 14 through 23 return initialization and listener log texts from the various ad
            // adapter classes.
            case 14:
                return AdmobMediationAdapter.initializedMessage();
            case 15:
                return AdmobMediationAdapter.alreadyInitializedMessage();
            case 16:
                return AdmobMediationAdapter$AdmobNativeAdListener$adListener$1.closedLogText();
            case 17:
                return AdmobMediationAdapter$AdmobNativeAdListener$adListener$1.loadedLogText();
            case 18:
                return BlAdmobNativeAdapter.getInitializedMessage();
            case 19:
                return BlAdmobNativeAdapter.getAlreadyInitializedMessage();
            case 20:
                return BlAdmobNativeAdapter$AdmobNativeAdListener$adListener$1.getAdLoadedMessage();
            case 21:
                return BlAdmobNativeAdapter$AdmobNativeAdListener$adListener$1.getClosedMessage();
            case 22:
                return BlMaxMediationAdapter.alreadyInitializedMessage();
            case 23:
                return BlMaxMediationAdapter.initializedMessage();
            // Kinds 24 through 28 return the initial value of each ad wrapper type.
            case 24:
                return BlMaxMediationAdapter.MaxAppopenAdWrapper.initialValue();
            case 25:
                return BlMaxMediationAdapter.MaxBannerAdWrapper.initialValue();
            case 26:
                return BlMaxMediationAdapter.MaxExpressAdWrapper.initialValue();
            case 27:
                return BlMaxMediationAdapter.MaxInterstitialAdWrapper.initialValue();
            case 28:
                return BlMaxMediationAdapter.MaxRewardedAdWrapper.initialValue();
            // Every kind not matched above, including negative values and anything above 28, falls
            // through to this branch.
            default:
                return BlPangleNativeMediationAdapter.getInitSuccessMessage();
        }
    }
}
