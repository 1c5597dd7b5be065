/*
 * Lays out the reader's page views inside the given bounds.
 */
package app.reader.anim;

public interface LayoutCallback {
    void layoutChildren(int left, int top, int right, int bottom);
}
