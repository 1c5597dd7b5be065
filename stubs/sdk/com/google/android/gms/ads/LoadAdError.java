// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    /** Code 3 in this domain is the SDK's "no fill". */
    public static final int ERROR_CODE_NO_FILL = 3;
    private final ResponseInfo responseInfo;
    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) { super(code, message, domain, cause); this.responseInfo = responseInfo; }
    public ResponseInfo getResponseInfo() { return responseInfo; }
    public static LoadAdError noFill() { return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads", null, null); }
    /** Hands a no-fill error to the callback on the main thread, after the caller's load() has returned. */
    public static void postNoFill(java.util.function.Consumer<LoadAdError> callback) { new Handler(Looper.getMainLooper()).post(() -> callback.accept(noFill())); }
}
