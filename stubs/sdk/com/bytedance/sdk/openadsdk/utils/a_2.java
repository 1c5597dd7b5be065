// Stand-in for the Pangle SDK, which no registry serves.
package com.bytedance.sdk.openadsdk.utils;

public final class a_2 {
    private a_2() {}
    public static void A() {}
}
