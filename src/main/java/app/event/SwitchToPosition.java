/*
 * An immutable DramaEvent carrying a position index, compared by value so that events with the
 * same newPosition are equal.
 */
package app.event;

public final class SwitchToPosition implements DramaEvent {
    public final int newPosition;

    public SwitchToPosition(int i) {
        this.newPosition = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SwitchToPosition)) {
            return false;
        }
        // Only the position matters. A SeekToProgress holding the same number is never equal,
        // because the instanceof check fails first.
        return this.newPosition == ((SwitchToPosition) obj).newPosition;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.newPosition);
    }

    @Override
    public final String toString() {
        return androidx.compose.foundation.lazy.staggeredgrid.h_2.h(this.newPosition, "SwitchToPosition(newPosition=", ")");
    }
}
