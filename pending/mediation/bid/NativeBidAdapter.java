/*
 * Loads a bid-based InMobi native ad. It builds an ad config from the stored mediation
 * configuration's context and extras, sets the resulting map as extras on the dispatch adapter's
 * target, clears the keywords and loads from the bid response bytes.
 */
package mediation.bid;

import app.util.AppUtils;
import app.util2.DispatchAdapter;

import com.google.android.gms.ads.mediation.MediationAdConfiguration;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationNativeAdConfiguration;
import com.inmobi.ads.InMobiNative;

import inmobi.InMobiAdFactory;
import inmobi.InMobiInitializer;

import java.util.HashMap;

import mediation.NativeAdapter;

public final class NativeBidAdapter extends NativeAdapter{
    @Override
    public final void loadAd(DispatchAdapter dispatchAdapter){
        // Reads the adConfiguration field inherited from NativeAdapter rather than a method
        // argument.
        MediationAdConfiguration mediationAdConfiguration = this.adConfiguration;
        // Only the map in field b of the built config is used here; unlike the interstitial and
        // rewarded paths, no mute state is applied.
        HashMap map = (HashMap) AppUtils.createAdConfig(mediationAdConfiguration.getContext(), mediationAdConfiguration.getMediationExtras(), "c_google").b;

        // The dispatch adapter's target must be an InMobiNative, or this cast throws
        // ClassCastException.
        InMobiNative inMobiNative = (InMobiNative) dispatchAdapter.target;
        inMobiNative.setExtras(map);

        inMobiNative.setKeywords("");
        inMobiNative.load(mediationAdConfiguration.getBidResponse().getBytes());
    }

    public NativeBidAdapter(MediationNativeAdConfiguration configuration, MediationAdLoadCallback callback, InMobiInitializer initializer, InMobiAdFactory adFactory){
        super(configuration, callback, initializer, adFactory);
    }
}
