// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.component.cal;

import java.util.Map;

public class CalCpt {
    public static void g(com.mbridge.msdk.config.manager.callback.c_2 self, Map<?, ?> data) {}
}
