// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.out;

public final class MBridgeSDKFactory {
    private static final com.mbridge.msdk.MBridgeSDK SDK = new com.mbridge.msdk.MBridgeSDK();
    private MBridgeSDKFactory() {}
    public static com.mbridge.msdk.MBridgeSDK getMBridgeSDK() { return SDK; }
}
