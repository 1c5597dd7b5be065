// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.component.load;

public class LoadCpt {
    public static void g(LoadCpt self, String reason, com.mbridge.msdk.config.component.load.model.a_2 model, com.mbridge.msdk.config.component.base.b_2 base) {}
}
