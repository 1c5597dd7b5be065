/*
 * Builds a one-line count summary of an AdPool for logging: kind 0 reports the size of its
 * sortedItems, any other kind the size of its biddingLossItems. Each line starts with the optional
 * prefix and names the given label.
 */
package app.ads2;

import kotlin.jvm.functions.Function0;

public final class AdSetSummarySupplier implements Function0<String> {
    public final int kind;
    public final AdPool adSet;
    public final String label;
    public final String prefix;

    public AdSetSummarySupplier(String prefix, String label, AdPool adPool, int kind) {
        this.kind = kind;
        this.prefix = prefix;
        this.label = label;
        this.adSet = adPool;
    }

    @Override // kotlin.jvm.functions.Function0
    public final String invoke() {
        switch (this.kind) {
            case 0:
                // A null prefix is replaced by an empty string rather than printed as null.
                return (this.prefix == null ? "" : this.prefix) + "adSet:【" + this.label + "】 | 共计:" + this.adSet.sortedItems.size();
            default:
                return (this.prefix == null ? "" : this.prefix) + "BiddingLossAdSet:【" + this.label + "】 | 共计:" + this.adSet.queue.size();
        }
    }
}
