/*
 * Loads a bid-based InMobi interstitial for a Google mediation request. It builds an ad config
 * from the request's context and extras, applies the config's map as the interstitial's extras and
 * the config's boolean as the SDK-wide mute state. It then loads the interstitial from the bid
 * response bytes.
 */
package mediation.bid;

import androidx.appcompat.app.s0_2;

import app.gatekeeper.CallbackDispatcher;
import app.util.AppUtils;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationInterstitialAdConfiguration;
import com.inmobi.ads.InMobiInterstitial;
import com.inmobi.sdk.InMobiSdk;

import inmobi.InMobiAdFactory;
import inmobi.InMobiInitializer;

import java.util.HashMap;

import mediation.InterstitialAdapter;

public final class InterstitialBidAdapter extends InterstitialAdapter{
    @Override
    public final void loadAd(CallbackDispatcher dispatcher, MediationInterstitialAdConfiguration mediationInterstitialAdConfiguration){
        s0_2 adConfig = AppUtils.createAdConfig(mediationInterstitialAdConfiguration.getContext(), mediationInterstitialAdConfiguration.getMediationExtras(), "c_google");

        HashMap map = (HashMap) adConfig.b;
        // The dispatcher's target must hold an InMobiInterstitial; any other type makes this cast
        // throw ClassCastException.
        InMobiInterstitial inMobiInterstitial = (InMobiInterstitial) dispatcher.target;
        inMobiInterstitial.setExtras(map);

        inMobiInterstitial.setKeywords("");

        boolean muted = adConfig.a;
        // setApplicationMuted is a static call on InMobiSdk, so the flag applies to the whole
        // application, not only this interstitial. It is set before load starts.
        InMobiSdk.setApplicationMuted(muted);

        inMobiInterstitial.load(mediationInterstitialAdConfiguration.getBidResponse().getBytes());
    }

    /**
     * Forwards the callback, initializer and ad factory to InterstitialAdapter.
     */
    public InterstitialBidAdapter(MediationAdLoadCallback callback, InMobiInitializer initializer, InMobiAdFactory adFactory){
        super(callback, initializer, adFactory);
    }
}
