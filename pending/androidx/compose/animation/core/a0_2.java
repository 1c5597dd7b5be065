/*
 * Holds a single shared constant: the empty PersistentLocalMap in field a.
 */
package androidx.compose.animation.core;

import app.compose.state.PersistentLocalMap;

public abstract class a0_2 {
    public static final PersistentLocalMap a = PersistentLocalMap.EMPTY;
}
