/*
 * Acts as a restart lambda that stores a target, content and the caller's changed flags, then
 * re-invokes one of three calls when given a composer. Kind 0 calls b_2.a with one x, kind 1 calls
 * b_2.b with an array of x, and any other kind calls a ComposableLambda with b as its argument.
 */
package androidx.compose.animation.core;

import state.ComposableLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class e0_2 implements Function2 {
    public final int a;
    public final Object d;
    public final Object b;
    public final int c;

    public e0_2(Object target, Object content, int changed, int kind) {
        this.a = kind;
        this.d = target;
        this.b = content;
        this.c = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0: {
                androidx.appcompat.widget.x value = (androidx.appcompat.widget.x) this.d;
                Function2 content = (Function2) this.b;
                n_2 composer = (n_2) obj;
                ((Integer) obj2).intValue();
                // Kinds 0 and 1 set bit 0 of changed before passing it through b_2.z.
                b_2.a(value, content, composer, b_2.z(this.c | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                androidx.appcompat.widget.x[] values = (androidx.appcompat.widget.x[]) this.d;
                Function2 content = (Function2) this.b;
                n_2 composer = (n_2) obj;
                ((Integer) obj2).intValue();
                b_2.b(values, content, composer, b_2.z(this.c | 1));
                return Unit.INSTANCE;
            }
            default: {
                ComposableLambda composableLambda = (ComposableLambda) this.d;
                n_2 composer = (n_2) obj;
                ((Integer) obj2).intValue();
                // Unlike the other kinds, bit 0 is set on the result of b_2.z rather than before
                // the call. For example, with c equal to 6, z receives 6 here but would receive 7
                // in kinds 0 and 1.
                int flags = b_2.z(this.c) | 1;
                composableLambda.call(this.b, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
