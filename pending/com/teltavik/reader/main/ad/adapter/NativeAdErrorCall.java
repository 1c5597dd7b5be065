/*
 * Holds an Exception so that one of three native-ad helpers can receive it later through
 * Function0.invoke(). caseIndex chooses between the AdmobMediationAdapter, BlAdmobNativeAdapter
 * and BlMaxMediationAdapter helpers.
 */
package com.teltavik.reader.main.ad.adapter;

import kotlin.jvm.functions.Function0;

/** Runs one of several captured calls, selected by {@code caseIndex}. */
public final class NativeAdErrorCall implements Function0 {
    public final int caseIndex;
    public final Exception error;

    public NativeAdErrorCall(int caseIndex, Exception error) {
        this.caseIndex = caseIndex;
        this.error = error;
    }

    @Override
    public final Object invoke() {
        // 0 and 1 pick the two AdmobNativeAdListener helpers, and 2 or any other value picks the
        // Max helper. The exception is passed on exactly as stored, with no null check.
        switch (this.caseIndex) {
            case 0: {
                Exception error = this.error;
                return AdmobMediationAdapter.AdmobNativeAdListener.ratioErrorMessage(error);
            }
            case 1: {
                Exception error = this.error;
                return BlAdmobNativeAdapter.AdmobNativeAdListener.getRatioErrorMessage(error);
            }
            default: {
                Exception error = this.error;
                return BlMaxMediationAdapter$MaxNativeAdListener$nativeAdListener$1.describeAspectRatioError(error);
            }
        }
    }
}
