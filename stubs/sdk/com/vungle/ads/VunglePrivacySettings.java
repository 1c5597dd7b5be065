// Stand-in for the Vungle (Liftoff) SDK, which no registry serves.
package com.vungle.ads;

public final class VunglePrivacySettings {
    private static Boolean gdprConsent;
    private static String gdprMessageVersion;
    private static Boolean ccpaOptIn;
    private VunglePrivacySettings() {}
    public static void setGDPRStatus(boolean optIn, String messageVersion) { gdprConsent = optIn; gdprMessageVersion = messageVersion; }
    public static void setCCPAStatus(boolean optIn) { ccpaOptIn = optIn; }
}
