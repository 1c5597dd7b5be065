/*
 * Produces, when invoked, a message string that joins fixed text labels with the stored
 * orientation value and auto-unlock flag.
 */
package drama.ui;

import kotlin.jvm.functions.Function0;

public final class ScreenLockDescriptor implements Function0 {
    public final boolean autoUnlock;
    public final int orientation;

    public ScreenLockDescriptor(int i, boolean z) {
        this.orientation = i;
        this.autoUnlock = z;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "锁定屏幕方向: " + this.orientation + ", 自动解锁: " + this.autoUnlock;
    }
}
