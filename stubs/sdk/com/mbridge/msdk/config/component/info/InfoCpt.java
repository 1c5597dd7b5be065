// Stand-in for the Mintegral SDK, which no registry serves.
package com.mbridge.msdk.config.component.info;

import java.util.concurrent.atomic.AtomicBoolean;

public class InfoCpt {
    public static void g(InfoCpt self, com.mbridge.msdk.config.component.info.model.a_2 campaign, AtomicBoolean canceled, Object action, com.mbridge.msdk.config.component.base.b_2 onFinish) {}
}
