/*
 * A singleton holder that exposes the instance a and an empty PersistentLocalMap b.
 */
package androidx.compose.animation.core;

import app.compose.state.PersistentLocalMap;

public final class f0_2 {
    public static final f0_2 a = new f0_2();
    public static final PersistentLocalMap b = PersistentLocalMap.EMPTY;
}
