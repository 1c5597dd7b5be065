/*
 * Derives one of two things from an AdRequest2 when invoked. Kind 0 builds a WaterfallCounter over
 * the request's slot groups. Any other kind builds the banner log line that opens an ad load,
 * showing the placement and both timeouts. The counter is given a union-to-slot-list map that
 * covers either the single mixKey union or every platform in the request.
 */
package app.ads2;

import kotlin.jvm.functions.Function0;

public final class AdLoadStateSupplier implements Function0 {
    public final int kind;
    public final AdRequest2 request;

    public AdLoadStateSupplier(AdRequest2 adRequest2, int kind) {
        this.kind = kind;
        this.request = adRequest2;
    }

    private static String buildLoadLog(AdRequest2 adRequest2) {
        return "====================开始加载广告【Pid:" + adRequest2.getPlacement() + " | AdTimeout:" + adRequest2.getRequestTimeoutMs() + " | SlotTimeout:" + adRequest2.getSlotTimeoutMs() + "】====================";
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            default:
                return buildLoadLog(this.request);
        }
    }
}
