/*
 * Holds a MaxAd and an AdSlotHolder so that nativeExposureMessage or Companion.describeAd can run
 * later through Function0.invoke(). No index is passed in. The order of the constructor's two
 * arguments sets caseIndex, and both targets receive the ad first and the holder second, whichever
 * constructor was used.
 */
package com.teltavik.reader.main.ad.adapter;

import com.applovin.mediation.MaxAd;

import ad.cache.AdSlotHolder;

import kotlin.jvm.functions.Function0;

/** Runs one of two captured calls; the constructor's argument order selects which. */
public final class MaxAdCall implements Function0 {
    public final AdSlotHolder continuation;
    public final int caseIndex;
    public final MaxAd ad;

    /**
     * Holder-first order sets caseIndex 0, which selects nativeExposureMessage.
     */
    public MaxAdCall(AdSlotHolder continuation, MaxAd ad) {
        this.caseIndex = 0;
        this.continuation = continuation;
        this.ad = ad;
    }

    /**
     * Ad-first order sets caseIndex 1, which selects Companion.describeAd.
     */
    public MaxAdCall(MaxAd ad, AdSlotHolder continuation) {
        this.caseIndex = 1;
        this.ad = ad;
        this.continuation = continuation;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                return BlMaxMediationAdapter.nativeExposureMessage(this.ad, this.continuation);
            default:
                return BlMaxMediationAdapter.Companion.describeAd(this.ad, this.continuation);
        }
    }
}
