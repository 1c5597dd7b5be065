// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.component.common.network;

public class d_2 {
    public void b() {}
}
