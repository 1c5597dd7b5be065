/*
 * Does arithmetic in a binary finite field of a given size by precomputing power and logarithm
 * tables, so that multiplication becomes adding indexes; the six fixed fields are built once when
 * the class loads. GaloisPoly instances point back to their field and read its logTable when
 * printing.
 */
package coding.galois;

import app.layout.ComposeUtils;

public final class GaloisField {
    public static final GaloisField FIELD_1033_1024;
    public static final GaloisField FIELD_19_16;
    public static final GaloisField FIELD_285_256;
    public static final GaloisField FIELD_301_256;
    public static final GaloisField FIELD_4201_4096;
    public static final GaloisField FIELD_67_64;
    public final int[] expTable;
    public final int generatorBase;
    public final int[] logTable;
    public final int primitive;
    public final int size;
    public final GaloisPoly zero;

    static {
        FIELD_4201_4096 = new GaloisField(4201, 4096, 1);
        FIELD_1033_1024 = new GaloisField(1033, 1024, 1);
        FIELD_67_64 = new GaloisField(67, 64, 1);
        FIELD_19_16 = new GaloisField(19, 16, 1);
        FIELD_285_256 = new GaloisField(285, 256, 0);
        FIELD_301_256 = new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int value = 1;
        for (int i = 0; i < size; i++) {
            this.expTable[i] = value;
            value <<= 1;
            if (value >= size) {
                // XOR with the primitive keeps every power below size: in the 16-element field
                // with primitive 19, shifting 8 gives 16, and (16 ^ 19) & 15 gives 3.
                value = (value ^ primitive) & (size - 1);
            }
        }
        // Stopping before size - 1 keeps logTable[1] at 0 when the last exp entry wraps back to 1;
        // logTable[0] stays 0, and multiply never reads it.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new GaloisPoly(this, new int[]{0});
    }

    public final int multiply(int x, int y) {
        if (x == 0 || y == 0) {
            return 0;
        }
        int[] logs = this.logTable;
        return this.expTable[(logs[y] + logs[x]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GF(0x");
        sb.append(Integer.toHexString(this.primitive));
        sb.append(',');
        return ComposeUtils.appendIntCharToString(sb, this.size, ')');
    }
}
