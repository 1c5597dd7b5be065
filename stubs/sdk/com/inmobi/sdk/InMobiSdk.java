// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.sdk;

import android.content.Context;
import org.json.JSONObject;

public final class InMobiSdk {
    public static final String IM_GDPR_CONSENT_AVAILABLE = "gdpr_consent_available";
    private static volatile boolean initialized;
    private static JSONObject consent;
    private static boolean muted;
    private InMobiSdk() {}
    /** Initialises locally and reports success (no error) to the listener. */
    public static void a(Context context, String accountId, JSONObject consentObject, SdkInitializationListener listener) { consent = consentObject; initialized = true; if (listener != null) listener.onInitializationComplete(null); }
    public static Object a(Context context, String value) { return value; }
    public static Object b(Context context, String value) { return value; }
    public static boolean isSDKInitialized() { return initialized; }
    public static void updateGDPRConsent(JSONObject consentObject) { consent = consentObject; }
    /**
     * Only stores a flag nothing reads, whereas the InMobi SDK mutes the audio of its ads.
     */
    public static void setApplicationMuted(boolean value) { muted = value; }
}
