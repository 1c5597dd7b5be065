package androidx.media3.session;

import encoder.LengthLimit;

/**
 * The state of a two-dimensional barcode text encoder: the message (a), the read position (b),
 * the encodation to switch to next (c, 0 is ASCII), the codewords written (f) and the symbol size
 * chosen for them (g).
 */
public final class b3_2 {
    /** Data capacities of the square symbol sizes, smallest first. */
    private static final int[] CAPACITIES = {3, 5, 8, 12, 18, 22, 30, 36, 44, 62, 86, 114, 144, 174, 204, 280, 368, 456, 576, 696, 816, 1050, 1304, 1558};

    public final String a;
    public int b;
    public int c = -1;
    public final Object f;
    public Object g;

    public b3_2(String message) {
        this.a = message;
        this.f = new StringBuilder(message.length());
    }

    /** The character at the read position. */
    public char a() {
        return a.charAt(b);
    }

    /** Whether characters remain to be read. */
    public boolean c() {
        return b < a.length();
    }

    /** Picks the smallest symbol that holds len codewords, keeping the current one if it does. */
    public void e(int len) {
        if (g != null && len <= ((LengthLimit) g).getCapacity()) {
            return;
        }
        for (int capacity : CAPACITIES) {
            if (capacity >= len) {
                g = new LengthLimit(capacity);
                return;
            }
        }
        throw new IllegalArgumentException("Can't find a symbol arrangement that matches the message. Data codewords: " + len);
    }

    /** Appends one codeword. */
    public void f(char codeword) {
        ((StringBuilder) f).append(codeword);
    }
}
