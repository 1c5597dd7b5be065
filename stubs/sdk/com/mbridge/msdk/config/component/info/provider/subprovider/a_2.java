// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.component.info.provider.subprovider;

public class a_2 {
    public static void a(a_2 self) {}
}
