/*
 * Loads a bid-based InMobi banner for a Google mediation request. It builds an ad config from the
 * request's context and mediation extras, and copies the map from that config onto the wrapped
 * banner as extras. It then clears the keywords and loads the banner from the bytes of the bid
 * response string.
 */
package mediation.bid;

import androidx.appcompat.app.s0_2;

import app.util.AppUtils;

import com.google.android.gms.ads.mediation.MediationAdLoadCallback;
import com.google.android.gms.ads.mediation.MediationBannerAdConfiguration;
import com.inmobi.ads.InMobiBanner;

import inmobi.InMobiAdFactory;
import inmobi.InMobiBannerWrapper;
import inmobi.InMobiInitializer;

import java.util.HashMap;

import mediation.BannerAdapter;

public final class BannerBidAdapter extends BannerAdapter{
    @Override
    public final void loadAd(InMobiBannerWrapper inMobiBannerWrapper, MediationBannerAdConfiguration mediationBannerAdConfiguration){
        // The tag string passed as the third argument is the same fixed value for every request
        // this adapter makes.
        s0_2 adConfig = AppUtils.createAdConfig(mediationBannerAdConfiguration.getContext(), mediationBannerAdConfiguration.getMediationExtras(), "c_google");
        HashMap map = (HashMap) adConfig.b;
        InMobiBanner inMobiBanner = inMobiBannerWrapper.banner;
        inMobiBanner.setExtras(map);
        inMobiBanner.setKeywords("");
        // The load call comes last, after the extras and keywords are set on the banner.
        // getBytes() with no argument encodes using the platform default charset.
        inMobiBanner.load(mediationBannerAdConfiguration.getBidResponse().getBytes());
    }

    /**
     * Passes the load callback, initializer and ad factory unchanged to BannerAdapter.
     */
    public BannerBidAdapter(MediationAdLoadCallback callback, InMobiInitializer initializer, InMobiAdFactory adFactory){
        super(callback, initializer, adFactory);
    }
}
