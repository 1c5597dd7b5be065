/*
 * Builds, on demand, one log line describing a waterfall ad slot at one step of its request:
 * cached, invalid adapter, paused after too many failures, stopped because a request took under
 * 200 ms, or request started. The kind code chosen at construction selects the message. Every
 * message carries the slot's union, its position as index/total, sid, type and ecpm. As a
 * Function0, the text is built only when invoke is called.
 */
package app.ads2;

import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot;

import kotlin.jvm.functions.Function0;

public final class AdSlotLogSupplier implements Function0 {
    /**
     * Message selector: 0 cached, 1 invalid adapter, 2 cooling pause, 3 fast stop; any other value
     * gives the request-start line.
     */
    public final int kind;
    public final BlAdSlot slot;
    public final int slotIndex;
    public final int slotTotal;

    public AdSlotLogSupplier(BlAdSlot blAdSlot, int slotIndex, int slotTotal, int kind) {
        this.kind = kind;
        this.slot = blAdSlot;
        this.slotIndex = slotIndex;
        this.slotTotal = slotTotal;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "#### 瀑布流广告已缓存【union:" + this.slot.getUnion() + "(" + this.slotIndex + "/" + this.slotTotal + ") | slotId:" + this.slot.getSid() + " | type:" + this.slot.getType() + " | ecpm:" + this.slot.getEcpm() + "】";
            case 1:
                return "#### 瀑布流广告无效的适配器【union:" + this.slot.getUnion() + "(" + this.slotIndex + "/" + this.slotTotal + ") | slotId:" + this.slot.getSid() + " | type:" + this.slot.getType() + " | ecpm:" + this.slot.getEcpm() + "】";
            case 2:
                // Only the pause message adds the slot's cool info, placed before the bracketed
                // slot details.
                return "❄❄❄❄ 瀑布流广告请求失败次数过多，该代码位暂停请求 " + this.slot.getCoolInfo() + "【union:" + this.slot.getUnion() + "(" + this.slotIndex + "/" + this.slotTotal + ") | slotId:" + this.slot.getSid() + " | type:" + this.slot.getType() + " | ecpm:" + this.slot.getEcpm() + "】";
            case 3:
                return "#### 瀑布流广告请求时间小于200ms,停止继续请求【union:" + this.slot.getUnion() + "(" + this.slotIndex + "/" + this.slotTotal + ") | slotId:" + this.slot.getSid() + " | type:" + this.slot.getType() + " | ecpm:" + this.slot.getEcpm() + "】";
            default:
                return "---> 瀑布流广告开始请求【union:" + this.slot.getUnion() + "(" + this.slotIndex + "/" + this.slotTotal + ") | slotId:" + this.slot.getSid() + " | type:" + this.slot.getType() + " | ecpm:" + this.slot.getEcpm() + "】";
        }
    }
}
