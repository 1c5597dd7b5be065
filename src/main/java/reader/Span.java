/*
 * Mutable start/end pair; nothing checks that start precedes end.
 */
package reader;

public final class Span {
    public int start;
    public int end;

    public Span(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
