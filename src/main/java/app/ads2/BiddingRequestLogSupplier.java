/*
 * Builds a log line for a bidding slot: kind 0 reports that requests were paused after too many
 * failures and appends the slot's cool info, while any other kind reports the request being sent.
 * Both show union, sid and type, but no index or ecpm, unlike the waterfall messages.
 */
package app.ads2;

import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot;

import kotlin.jvm.functions.Function0;

public final class BiddingRequestLogSupplier implements Function0 {
    public final int kind;
    public final BlAdSlot slot;

    public BiddingRequestLogSupplier(BlAdSlot blAdSlot, int kind) {
        this.kind = kind;
        this.slot = blAdSlot;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return "❄❄❄❄ 该Bidding广告请求失败次数过多暂停请求" + this.slot.getCoolInfo() + "【union:" + this.slot.getUnion() + " | slotId:" + this.slot.getSid() + "】 | type:" + this.slot.getType() + "】";
            default:
                return "---> Bidding广告请求【union:" + this.slot.getUnion() + " | slotId:" + this.slot.getSid() + " | type:" + this.slot.getType() + "】";
        }
    }
}
