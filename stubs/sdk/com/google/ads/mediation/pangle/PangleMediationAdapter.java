// Stand-in for Google's Pangle mediation adapter, which no registry serves.
package com.google.ads.mediation.pangle;

public class PangleMediationAdapter {
    private static int paConsent = -1;
    public static void setPAConsent(int consent) { paConsent = consent; }
}
