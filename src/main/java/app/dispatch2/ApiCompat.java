/*
 * Groups small static wrappers around newer Android APIs: ad-services data and custom-audience
 * builders, broadcast options, and text segment finding. None of the helpers check the running
 * platform version, so callers must make sure the device's API level provides each class before
 * calling.
 */
package app.dispatch2;

import android.adservices.common.AdData;
import android.adservices.common.AdTechIdentifier;
import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;
import android.adservices.customaudience.TrustedBiddingData;
import android.app.BroadcastOptions;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

// Static helpers wrapping newer platform APIs.
public abstract class ApiCompat {
    public static void noOpFirst() {}
    public static void noOpSecond() {}
    public static void noOpThird() {}

    public static void noOpFourth() {}
    public static void noOpFifth() {}

    public static AdData.Builder newAdDataBuilder() {
        return new AdData.Builder();
    }

    /**
     * Sets the builder's metadata to a fixed string that marks isRealAd as false, and returns the
     * builder so calls can be chained.
     */
    public static AdData.Builder withNonRealAdMetadata(AdData.Builder builder) {
        return builder.setMetadata("{'isRealAd': false}");
    }

    /**
     * Builds an AdTechIdentifier from a fixed domain string, so every call yields an identifier
     * for the same domain.
     */
    public static AdTechIdentifier facebookAdTechIdentifier() {
        return AdTechIdentifier.fromString("facebook.com");
    }

    public static CustomAudience.Builder newCustomAudienceBuilder() {
        return new CustomAudience.Builder();
    }

    public static JoinCustomAudienceRequest.Builder newJoinCustomAudienceRequestBuilder() {
        return new JoinCustomAudienceRequest.Builder();
    }

    public static TrustedBiddingData.Builder newTrustedBiddingDataBuilder() {
        return new TrustedBiddingData.Builder();
    }

    /**
     * Turns on identity sharing, so receivers of a broadcast sent with these options can see the
     * sender's identity. Returns the options so calls can be chained.
     */
    public static BroadcastOptions withShareIdentityEnabled(BroadcastOptions options) {
        return options.setShareIdentityEnabled(true);
    }

    public static GraphemeClusterSegmentFinder newGraphemeClusterSegmentFinder(
            CharSequence text, TextPaint paint) {
        return new GraphemeClusterSegmentFinder(text, paint);
    }

    /**
     * Unchecked cast: any value that is not a SegmentFinder throws ClassCastException here.
     */
    public static SegmentFinder asSegmentFinder(Object finder) {
        return (SegmentFinder) finder;
    }

    public static void sendBroadcastWithOptions(Context context, Intent intent, Bundle options) {
        // The null receiver permission means receivers need no permission. The Bundle carries the
        // broadcast options, such as those produced by BroadcastOptions.toBundle().
        context.sendBroadcast(intent, null, options);
    }
}
