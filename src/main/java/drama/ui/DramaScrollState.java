/*
 * Mutable holder of a scroll session's active flag, label and time values, with no logic of its
 * own.
 */
package drama.ui;

public final class DramaScrollState {
    public boolean active;
    public long lastTime;
    public long startTime;
    public long totalTime;
    public String label;
}
