/*
 * Builds the success log line for a bidding request, only when invoked. Unlike the waterfall
 * version, union, sid and ecpm all come from the returned holder through its resolved values, and
 * only the type is taken from the configured slot. The slot count and elapsed milliseconds close
 * the line.
 */
package app.ads2;

import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot;

import java.util.List;

import ad.cache.AdSlotHolder;

import kotlin.jvm.functions.Function0;

public final class BiddingSuccessLogSupplier implements Function0 {
    public final BlAdSlot slot;
    public final List slots;
    public final long spendTime;
    public final AdSlotHolder success;

    public BiddingSuccessLogSupplier(AdSlotHolder adSlotHolder, BlAdSlot blAdSlot, List list, long spendTime) {
        this.success = adSlotHolder;
        this.slot = blAdSlot;
        this.slots = list;
        this.spendTime = spendTime;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StringBuilder sb = new StringBuilder("✔✔✔✔ Bidding广告请求成功【union:");
        // Each holder-based field checks for null separately, so a missing holder prints null for
        // union, sid and ecpm while the rest of the line still builds.
        sb.append(this.success != null ? this.success.getResolvedUnion() : null);
        sb.append(" ｜ slotId:");
        sb.append(this.success != null ? this.success.getResolvedSid() : null);
        sb.append(" | type:");
        sb.append(this.slot.getType());
        sb.append(" ｜ ecpm:");
        sb.append(this.success != null ? Integer.valueOf(this.success.getEcpm()) : null);
        sb.append(" | size:");
        // slots is dereferenced without a null check and must be non-null.
        sb.append(this.slots.size());
        sb.append("】,耗时:");
        sb.append(this.spendTime);
        sb.append("ms");
        return sb.toString();
    }
}
