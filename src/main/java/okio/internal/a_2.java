package okio.internal;

import ad.cache.AdSlotHolder;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function1;

/**
 * Small callbacks of the ad pools, chosen by kind: 3 and 4 describe a slot holder for the logged
 * set and queue dumps (union, slot id and ecpm); 5 gives a fresh zero counter for a provider key
 * that has none yet.
 */
public final class a_2 implements Function1<Object, Object> {
    public final int kind;

    public a_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object obj) {
        if (kind == 5) {
            return new AtomicInteger(0);
        }
        AdSlotHolder holder = (AdSlotHolder) obj;
        return holder.getResolvedUnion() + ":" + holder.getResolvedSid() + ":" + holder.getEcpm();
    }
}
