/*
 * Lazily builds the log line for an ad slot that a waterfall filter removed; nothing is formatted
 * until invoke runs. Case 0 labels the dynamic-waterfall filter and every other case labels the
 * non-Wi-Fi filter. Both then add the count, slot id, type and eCPM before the closing bracket.
 */
package app.ads2;

import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot;

import kotlin.jvm.functions.Function0;

public final class AdSlotFilterLogSupplier implements Function0 {
    public final int caseId;

    public final BlAdSlot slot;

    public final int index;

    public final int count;

    /**
     * Argument order differs from field order: the last int is the case id, and the first two are
     * index and count.
     */
    public AdSlotFilterLogSupplier(BlAdSlot blAdSlot, int i10, int i11, int i12) {
        this.caseId = i12;
        this.slot = blAdSlot;
        this.index = i10;
        this.count = i11;
    }

    @Override
    public final Object invoke() {
        switch (this.caseId) {
            case 0:
                StringBuilder sb2 = androidx.compose.foundation.lazy.staggeredgrid.h_2.t("#### 动态瀑布流过滤广告位【union:",
                        this.index, this.slot.getUnion(), "(", "/");
                // The count is closed by ")" so it reads as a position/total pair beside the index
                // passed to h_2.t.
                sb2.append(this.count);
                sb2.append(") | slotId:");
                sb2.append(this.slot.getSid());
                sb2.append(" | type:");
                sb2.append(this.slot.getType());
                sb2.append(" | ecpm:");
                sb2.append(this.slot.getEcpm());
                sb2.append("】");
                return sb2.toString();
            // Any case id other than 0, not just 1, selects the non-Wi-Fi message.
            default:
                StringBuilder sb3 = androidx.compose.foundation.lazy.staggeredgrid.h_2.t("#### 瀑布流广告非wifi环境过滤广告位【union:",
                        this.index, this.slot.getUnion(), "(", "/");
                sb3.append(this.count);
                sb3.append(") | slotId:");
                sb3.append(this.slot.getSid());
                sb3.append(" | type:");
                sb3.append(this.slot.getType());
                sb3.append(" | ecpm:");
                sb3.append(this.slot.getEcpm());
                sb3.append("】");
                return sb3.toString();
        }
    }
}
