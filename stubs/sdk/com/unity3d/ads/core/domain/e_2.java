// Stand-in for Unity Ads, which no registry serves.
package com.unity3d.ads.core.domain;

import android.util.Log;
import java.util.List;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public class e_2 implements Function0<String> {
    private final Object provider;
    private final Lazy<?> limit;
    private final List<?> slots;
    private final Lazy<?> providerLimit;
    public e_2(Object provider, Object request, Lazy<?> limit, List<?> slots, Lazy<?> providerLimit, int kind) { this.provider = provider; this.limit = limit; this.slots = slots; this.providerLimit = providerLimit; }
    /** Log line for a concurrent fill of one provider's slots. */
    @Override public String invoke() { return "fetchConcurrently provider:" + provider + " slots:" + slots.size() + " limit:" + limit.getValue() + " providerLimit:" + providerLimit.getValue(); }
}
