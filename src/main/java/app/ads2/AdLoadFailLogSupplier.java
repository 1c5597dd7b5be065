/*
 * Lazily builds the failure log line for one waterfall ad request. It lists the slot's union,
 * index and count, id, type and eCPM, then how long the request took. No string work happens
 * unless the supplier is invoked.
 */
package app.ads2;

import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot;

import kotlin.jvm.functions.Function0;

public final class AdLoadFailLogSupplier implements Function0 {

    public final BlAdSlot slot;

    public final int index;

    public final int count;

    public final long elapsedMs;

    public AdLoadFailLogSupplier(BlAdSlot blAdSlot, int i10, int i11, long j7) {
        this.slot = blAdSlot;
        this.index = i10;
        this.count = i11;
        this.elapsedMs = j7;
    }

    @Override
    public final Object invoke() {
        StringBuilder sb2 = androidx.compose.foundation.lazy.staggeredgrid.h_2.t("✖✖✖✖ 瀑布流广告请求失败【union:",
                this.index, this.slot.getUnion(), "(", "/");
        sb2.append(this.count);
        sb2.append(") | slotId:");
        sb2.append(this.slot.getSid());
        sb2.append(" | type:");
        sb2.append(this.slot.getType());
        sb2.append(" | ecpm:");
        sb2.append(this.slot.getEcpm());
        sb2.append("】,耗时:");
        // The elapsed time is printed as a plain long followed by "ms"; for example, 350 ends the
        // line with "耗时:350ms".
        sb2.append(this.elapsedMs);
        sb2.append("ms");
        return sb2.toString();
    }
}
