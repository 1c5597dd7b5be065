/*
 * Serves as an empty composable body. The two shared instances b and c differ only in kind, and
 * both branches do the same thing.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class i implements Function2 {
    public static final i b = new i(0);
    public static final i c = new i(1);
    public final int a;

    /** Appends value then suffix and returns the builder's whole contents. */
    public static String e(StringBuilder sb, String value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    /** The ordinal of a state stored as its 1-based number. */
    public static int f(int value) {
        return value - 1;
    }

    public i(int kind) {
        this.a = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.a) {
            case 0: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                // When the low two bits equal 2, the caller reports that nothing changed. O
                // receives that decision along with bit 0, and when O returns false, R skips the
                // group. For example, flags 2 give shouldExecute false and lowBit 0, while flags 3
                // give true and 1.
                boolean shouldExecute = (flags & 3) != 2;
                int lowBit = flags & 1;
                Composer composerImpl = composer;
                if (!shouldExecute && composerImpl.getSkipping()) {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                int flags = ((Number) obj2).intValue();
                boolean shouldExecute = (flags & 3) != 2;
                int lowBit = flags & 1;
                Composer composerImpl = composer;
                if (!shouldExecute && composerImpl.getSkipping()) {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
