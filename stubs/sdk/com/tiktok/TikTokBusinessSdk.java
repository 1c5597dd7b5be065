// Stand-in for TikTok Business SDK, which no registry serves.
package com.tiktok;

import android.content.Context;

public final class TikTokBusinessSdk {
    private static volatile boolean initialized;
    private static volatile boolean tracking;
    private TikTokBusinessSdk() {}
    public interface TTInitCallback { void success(); void fail(int code, String msg); }
    public static final class TTConfig {
        final Context context; final String appKey; String appId; String ttAppId; boolean autoStart = true;
        public TTConfig(Context context, String appKey) { this.context = context; this.appKey = appKey; }
        public TTConfig setAppId(String appId) { this.appId = appId; return this; }
        public TTConfig setTTAppId(String ttAppId) { this.ttAppId = ttAppId; return this; }
        public TTConfig disableAutoStart() { autoStart = false; return this; }
        public TTConfig disableAutoEnhancedDataPostbackEvent() { return this; }
    }
    /** Initialises locally and reports success; tracking starts now unless auto start is off. */
    public static void initializeSdk(TTConfig config, TTInitCallback callback) { initialized = true; tracking = config.autoStart; if (callback != null) callback.success(); }
    public interface FetchDeferredDeeplinkCompletion { void completion(android.net.Uri deeplink); }
    /** No TikTok install attribution exists here, so the deferred link is always none. */
    public static void fetchDeferredDeeplinkWithCompletion(FetchDeferredDeeplinkCompletion completion) { completion.completion(null); }
    public static void startTrack() { if (initialized) tracking = true; }
}
