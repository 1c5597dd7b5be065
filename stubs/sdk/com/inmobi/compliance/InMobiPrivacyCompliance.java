// Stand-in for the InMobi SDK, which no registry serves.
package com.inmobi.compliance;

public final class InMobiPrivacyCompliance {
    private static String usPrivacyString;
    private InMobiPrivacyCompliance() {}
    public static void setUSPrivacyString(String value) { usPrivacyString = value; }
}
