/*
 * Writes each emitted value directly into a d2_2 state and returns at once without suspending.
 * Both kinds behave the same, and b must really be a d2_2, or the cast in emit fails.
 */
package androidx.compose.animation.core;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class n3 implements FlowCollector {
    public final int a;
    public final c2_2 b;

    public n3(c2_2 state, int kind) {
        this.a = kind;
        this.b = state;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.a) {
            case 0:
                ((d2_2) this.b).setValue(obj);
                return Unit.INSTANCE;
            default:
                ((d2_2) this.b).setValue(obj);
                return Unit.INSTANCE;
        }
    }
}
