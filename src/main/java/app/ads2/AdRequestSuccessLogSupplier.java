/*
 * Produces the success log line for a waterfall slot request, building it only when invoke is
 * called. It combines the requested slot's union, index/total position, sid and type with the ecpm
 * of the returned holder, the size of the slots list and the elapsed milliseconds.
 */
package app.ads2;

import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot;

import java.util.List;

import ad.cache.AdSlotHolder;

import kotlin.jvm.functions.Function0;

public final class AdRequestSuccessLogSupplier implements Function0 {
    public final BlAdSlot slot;
    public final int slotIndex;
    public final int slotTotal;
    public final List slots;
    public final long spendTime;
    public final AdSlotHolder success;

    public AdRequestSuccessLogSupplier(BlAdSlot blAdSlot, int slotIndex, int slotTotal, AdSlotHolder adSlotHolder, List list, long spendTime) {
        this.slot = blAdSlot;
        this.slotIndex = slotIndex;
        this.slotTotal = slotTotal;
        this.success = adSlotHolder;
        this.slots = list;
        this.spendTime = spendTime;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StringBuilder sb = new StringBuilder("✔✔✔✔ 瀑布流广告请求成功【union:");
        int index = this.slotIndex;
        BlAdSlot blAdSlot = this.slot;
        String union = blAdSlot.getUnion();
        int total = this.slotTotal;
        sb.append(union);
        sb.append("(");
        sb.append(index);
        sb.append("/");
        sb.append(total);
        sb.append(") | slotId:");
        sb.append(blAdSlot.getSid());
        sb.append(" | type:");
        sb.append(blAdSlot.getType());
        sb.append(" | ecpm:");
        AdSlotHolder adSlotHolder = this.success;
        // The ecpm comes from the success holder, not the configured slot, so it shows what was
        // actually returned; a null holder is appended as the text null.
        sb.append(adSlotHolder != null ? Integer.valueOf(adSlotHolder.getEcpm()) : null);
        sb.append(" | size:");
        // slots must be non-null, since size is called on it without a check.
        sb.append(this.slots.size());
        sb.append("】,耗时:");
        sb.append(this.spendTime);
        sb.append("ms");
        return sb.toString();
    }
}
