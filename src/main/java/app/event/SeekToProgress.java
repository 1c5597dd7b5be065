/*
 * An immutable DramaEvent carrying a progress value, compared by value so that two events with the
 * same newProgress are equal.
 */
package app.event;

public final class SeekToProgress implements DramaEvent {
    public final int newProgress;

    public SeekToProgress(int i) {
        this.newProgress = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SeekToProgress)) {
            return false;
        }
        return this.newProgress == ((SeekToProgress) obj).newProgress;
    }

    @Override
    public final int hashCode() {
        // Agrees with equals: equal progress values give equal hash codes, so two
        // SeekToProgress(30) land in the same hash bucket.
        return Integer.hashCode(this.newProgress);
    }

    @Override
    public final String toString() {
        return androidx.compose.foundation.lazy.staggeredgrid.h_2.h(this.newProgress, "SeekToProgress(newProgress=", ")");
    }
}
