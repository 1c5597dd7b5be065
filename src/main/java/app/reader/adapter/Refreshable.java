/*
 * Single-method contract: implementers supply a no-argument refresh().
 */
package app.reader.adapter;

public interface Refreshable {
    void refresh();
}
