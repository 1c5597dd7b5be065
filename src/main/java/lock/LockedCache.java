/*
 * Guards a g0_2 pool: clear() calls pool.c() while holding this object's monitor, so it runs
 * serialised with other code that locks the same instance.
 */
package lock;

import androidx.collection.g0_2;

import kotlin.Unit;

public final class LockedCache {
    public final g0_2 pool = new g0_2();

    public final void clear() {
        synchronized (this) {
            pool.c();
            Unit unit = Unit.INSTANCE;
        }
    }
}
