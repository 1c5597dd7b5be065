/*
 * Marker for holders of the drama screen's sheets; CHARS is the hex digit table they share.
 */
package app.drama;

public interface DramaSheetHolder {
    char[] CHARS = "0123456789abcdef".toCharArray();
}
