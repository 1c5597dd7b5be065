/*
 * Orders ad slots by ecpm from highest to lowest, as used when sorting the per-union slot lists.
 */
package app.ads2;

import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class EcpmComparator implements Comparator {
    public final int kind;

    public EcpmComparator(int kind) {
        this.kind = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        // Every kind compares second against first, which makes the order descending: for ecpms 50
        // and 80, 80 sorts first. A null ecpm, if one occurs, counts as the lowest value and sorts
        // last.
        switch (this.kind) {
            case 0:
                return ComparisonsKt.compareValues(((BlAdSlot) second).getEcpm(), ((BlAdSlot) first).getEcpm());
            case 1:
                return ComparisonsKt.compareValues(((BlAdSlot) second).getEcpm(), ((BlAdSlot) first).getEcpm());
            default:
                return ComparisonsKt.compareValues(((BlAdSlot) second).getEcpm(), ((BlAdSlot) first).getEcpm());
        }
    }
}
