/*
 * Holds a string and two indexes; extract throws when start is negative, end exceeds the text
 * length, or start exceeds end.
 */
package reader;

public final class TextRange {
    public final int end;
    public final String text;
    public final int start;

    public TextRange(String text, int i, int i2) {
        this.text = text;
        this.start = i;
        this.end = i2;
    }

    public final String extract() {
        return this.text.substring(this.start, this.end);
    }
}
