// Stand-in for Google's Mintegral mediation adapter, which no registry serves.
package com.google.ads.mediation.mintegral;

public class MintegralMediationAdapter {
    public static final String TAG = "MintegralMediationAdapter";
    public static com.mbridge.msdk.MBridgeSDK d = com.mbridge.msdk.out.MBridgeSDKFactory.getMBridgeSDK();
}
