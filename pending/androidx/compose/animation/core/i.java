/*
 * Serves as an empty composable body. The two shared instances b and c differ only in kind, and
 * both branches do the same thing.
 */
package androidx.compose.animation.core;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class i implements Function2 {
    public static final i b = new i(0);
    public static final i c = new i(1);
    public final int a;

    public i(int kind) {
        this.a = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0: {
                n_2 composer = (n_2) obj;
                int flags = ((Number) obj2).intValue();
                // When the low two bits equal 2, the caller reports that nothing changed. O
                // receives that decision along with bit 0, and when O returns false, R skips the
                // group. For example, flags 2 give shouldExecute false and lowBit 0, while flags 3
                // give true and 1.
                boolean shouldExecute = (flags & 3) != 2;
                int lowBit = flags & 1;
                u_2 composerImpl = (u_2) composer;
                if (!composerImpl.O(lowBit, shouldExecute)) {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
            default: {
                n_2 composer = (n_2) obj;
                int flags = ((Number) obj2).intValue();
                boolean shouldExecute = (flags & 3) != 2;
                int lowBit = flags & 1;
                u_2 composerImpl = (u_2) composer;
                if (!composerImpl.O(lowBit, shouldExecute)) {
                    composerImpl.R();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
