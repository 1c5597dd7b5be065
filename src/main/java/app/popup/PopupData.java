/*
 * Mutable pair of popup counters, close count and accumulated seconds, with value equality on both
 * fields and a readable toString for logs.
 */
package app.popup;

import androidx.compose.foundation.lazy.staggeredgrid.h_2;

public final class PopupData {
    public int closeTimes;
    public int countSeconds;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PopupData)) {
                return false;
            }
            PopupData popupData = (PopupData) obj;
            if (this.countSeconds != popupData.countSeconds || this.closeTimes != popupData.closeTimes) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equals 31 times countSeconds plus closeTimes, so 2 and 3 give 65; mutating either field
        // changes the hash.
        return Integer.hashCode(this.closeTimes) + (Integer.hashCode(this.countSeconds) * 31);
    }

    @Override
    public final String toString() {
        return h_2.l("PopupData(countSeconds=", this.countSeconds, ", closeTimes=", this.closeTimes, ")");
    }
}
