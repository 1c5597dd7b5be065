/*
 * Wraps an upstream flow so that each collection routes values through a new SlotFilterCollector
 * before they reach the real collector. That wrapper is built from the lazy value, the position
 * checker and the slot position. Nothing runs until collect is called.
 */
package app.ads2;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class LazyMappingFlow implements Flow {

    public final Flow flow;

    public final Lazy lazy;

    public final AdRequest2 checker;

    public final int position;

    public LazyMappingFlow(Flow flow, Lazy lazy, AdRequest2 adPositionChecker, int i10) {
        this.flow = flow;
        this.lazy = lazy;
        this.checker = adPositionChecker;
        this.position = i10;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        SlotFilterCollector slotFilterCollector = new SlotFilterCollector(flowCollector, this.lazy, this.checker, this.position);
        Object collect = this.flow.collect(slotFilterCollector, continuation);
        // The suspension marker is passed back unchanged so the coroutine can resume later; any
        // other completion result becomes Unit.
        return collect == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? collect : Unit.INSTANCE;
    }
}
