/*
 * Identifies a book source by an id string and a name string.
 */
package reader.source;

public interface SourceInfo {
    String getSourceId();
    String getSourceName();
}
