// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.component.status;

public class b_2 {
    public static void a(b_2 self) {}
}
