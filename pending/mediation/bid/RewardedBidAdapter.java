/*
 * Loads a bid-based InMobi rewarded ad, which is driven by an InMobiInterstitial. The ad config
 * built from the request's context and extras supplies the extras map and the application-wide
 * mute flag. The interstitial then loads from the bid response bytes.
 */
package mediation.bid;

import androidx.appcompat.app.s0_2;

import app.gatekeeper.CallbackDispatcher;
import app.util.AppUtils;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationRewardedAdConfiguration;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import inmobi.InMobiAdFactory;
import inmobi.InMobiInitializer;

import java.util.HashMap;

import mediation.RewardedAdapter;

public final class RewardedBidAdapter extends RewardedAdapter{
    @Override
    public final void loadAd(CallbackDispatcher inMobiInterstitialWrapper, MediationRewardedAdConfiguration mediationRewardedAdConfiguration){
        s0_2 adConfig = AppUtils.createAdConfig(mediationRewardedAdConfiguration.getContext(), mediationRewardedAdConfiguration.getMediationExtras(), "c_google");

        HashMap map = (HashMap) adConfig.b;
        // The parameter's target must hold an InMobiInterstitial; rewarded ads here use the same
        // InMobi class as interstitials.
        InMobiInterstitial inMobiInterstitial = (InMobiInterstitial) inMobiInterstitialWrapper.target;
        inMobiInterstitial.setExtras(map);

        inMobiInterstitial.setKeywords("");

        boolean muted = adConfig.a;
        // Mute is set globally through InMobiSdk before load, so it affects every InMobi ad in the
        // app, not just this one.
        InMobiSdk.setApplicationMuted(muted);

        inMobiInterstitial.load(mediationRewardedAdConfiguration.getBidResponse().getBytes());
    }

    /**
     * Forwards the callback, initializer and ad factory to RewardedAdapter.
     */
    public RewardedBidAdapter(MediationAdLoadCallback callback, InMobiInitializer initializer, InMobiAdFactory adFactory){
        super(callback, initializer, adFactory);
    }
}
