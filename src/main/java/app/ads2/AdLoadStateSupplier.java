/*
 * Derives one of two things from an AdRequest2 when invoked. Kind 0 builds a WaterfallCounter over
 * the request's slot groups. Any other kind builds the banner log line that opens an ad load,
 * showing the placement and both timeouts. The counter is given a union-to-slot-list map that
 * covers either the single mixKey union or every platform in the request.
 */
package app.ads2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.functions.Function0;

import ads.loader.AdProviderBase;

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

    private static WaterfallCounter buildWaterfallCounter(AdRequest2 adRequest2) {
        List list = null;
        // Mode 1 means a single union, named by mixKey; the same flag is passed to
        // WaterfallCounter as its last argument.
        boolean singleUnion = adRequest2.getMode() == 1;
        LinkedHashMap slotsMap = new LinkedHashMap();
        if (singleUnion) {
            String unionKey = adRequest2.getMixKey();
            Map unionGroups = adRequest2.getSlotsByProvider();
            if (unionGroups != null) {
                list = (List) unionGroups.get(unionKey);
            }
            // The key is stored even when no group exists for it, with a null list, so the map
            // always has exactly one entry in this mode.
            slotsMap.put(unionKey, list);
        } else {
            Set<AdProviderBase> platforms = adRequest2.getProviders();
            if (platforms != null) {
                // Each platform contributes its union provider name as a key, and a platform with
                // no matching group still gets a null entry; a null platforms set leaves the map
                // empty.
                for (AdProviderBase adProviderBase : platforms) {
                    String providerKey = adProviderBase.getAdUnionProvider();
                    Map providerGroups = adRequest2.getSlotsByProvider();
                    slotsMap.put(providerKey, providerGroups != null ? (List) providerGroups.get(providerKey) : null);
                }
            }
        }
        // The counter receives the request key and position; placement itself is used only for
        // the log text.
        return new WaterfallCounter(adRequest2.getRequestKey(), adRequest2.getPosition(), slotsMap, singleUnion);
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return buildWaterfallCounter(this.request);
            default:
                return buildLoadLog(this.request);
        }
    }
}
