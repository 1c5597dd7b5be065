// Stand-in for the Pangle SDK, which no registry serves.
package com.bytedance.sdk.openadsdk.api.init;

public final class PAGSdk {
    private PAGSdk() {}
    public static String getSDKVersion() { return "0.0.0"; }
}
