// Stand-in for the Google Mobile Ads SDK (AdMob), which no registry serves.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    /** Code 3 in this domain is the SDK's "no fill". */
    public static final int ERROR_CODE_NO_FILL = 3;
    /** Set only by tests: every load then answers no fill. */
    public static boolean answerNoFill;
    private final ResponseInfo responseInfo;
    public LoadAdError(int code, String message, String domain, AdError cause, ResponseInfo responseInfo) { super(code, message, domain, cause); this.responseInfo = responseInfo; }
    public ResponseInfo getResponseInfo() { return responseInfo; }
    public static LoadAdError noFill() { return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads", null, null); }
    /** Answers a load on the main thread, after the caller's load() has returned: [filled] hands on the placeholder ad, or the callback hears no fill when a test asked for it. */
    public static void post(Runnable filled, java.util.function.Consumer<LoadAdError> failed) {
        new Handler(Looper.getMainLooper()).post(() -> { if (answerNoFill) failed.accept(noFill()); else filled.run(); });
    }
}
