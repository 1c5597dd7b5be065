/*
 * Builds, once when the class loads, a table that turns a Lifecycle.Event ordinal into a small
 * case number, so switch code can branch on events.
 */
package app.media;

import androidx.lifecycle.Lifecycle;

// Ordinal lookup tables used by switch statements over enum values.
public abstract class LifecycleEventMapping {
    /**
     * Indexed by ordinal: ON_RESUME gives 1, ON_PAUSE 2, ON_STOP 3 and ON_DESTROY 4, while any
     * other event gives 0, which falls to a switch default.
     */
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] eventMap = new int[Lifecycle.Event.values().length];
        // Each entry is guarded on its own, so a constant missing from the runtime enum leaves
        // only that slot at 0 instead of failing class initialization.
        try {
            eventMap[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            eventMap[Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            eventMap[Lifecycle.Event.ON_STOP.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            eventMap[Lifecycle.Event.ON_DESTROY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = eventMap;
        int[] stateMap = new int[ListenState.values().length];
        try {
            stateMap[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ListenState state = ListenState.STATE_REPLENISH_TIME;
            stateMap[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            ListenState state = ListenState.STATE_REPLENISH_TIME;
            stateMap[3] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
