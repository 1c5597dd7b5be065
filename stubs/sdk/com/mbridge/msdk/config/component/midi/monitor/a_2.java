// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.component.midi.monitor;

public class a_2 {
    public static void a(a_2 self) {}
    public static void b(a_2 self) {}
}
