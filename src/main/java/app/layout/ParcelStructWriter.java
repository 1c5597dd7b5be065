/*
 * Writes and reads keyed, length-prefixed fields in an android.os.Parcel. When writing, beginKey
 * emits a header of a zero size placeholder plus the key; on the next beginKey it jumps back and
 * overwrites the previous placeholder with the byte count since that header. When reading,
 * seekToKey walks headers from pos toward end, jumping by each stored size. createChild makes a
 * nested writer over the same Parcel that shares the three lookup maps and is indented two spaces
 * further.
 */
package app.layout;

import android.os.Parcel;
import android.util.SparseIntArray;

import androidx.collection.f_2;
import androidx.compose.animation.core.i;

public final class ParcelStructWriter extends AdConfigLogSupplier {
    /**
     * Maps each key to the Parcel offset of its size placeholder, so beginKey can return there to
     * patch it.
     */
    public final SparseIntArray offsets = new SparseIntArray();
    public final Parcel parcel;
    public final int parent;
    /**
     * Read cursor, starting at the construction offset and moved forward by each field's size in
     * seekToKey.
     */
    public int pos;
    public final int end;
    /**
     * -1 means no field is open, so the first beginKey has no placeholder to patch.
     */
    public int lastKey = -1;
    /**
     * Id from the last header read; -1 until seekToKey reads one.
     */
    public int fieldId = -1;
    public final String indent;

    public ParcelStructWriter(Parcel parcel) {
        this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new f_2(0), new f_2(0), new f_2(0));
    }

    @Override // app.layout.AdConfigLogSupplier
    public final ParcelStructWriter createChild() {
        Parcel p = this.parcel;
        int offset = p.dataPosition();
        int limit = this.pos;
        // If the cursor has not moved from this writer's start, the child is bounded by this
        // writer's end; otherwise it stops at pos.
        if (limit == this.parent) {
            limit = this.end;
        }
        return new ParcelStructWriter(p, offset, limit, i.e(new StringBuilder(), this.indent, "  "), this.opLookup, this.typeLookup, this.classLookup);
    }

    public ParcelStructWriter(Parcel parcel, int offset, int end, String indent, f_2 opLookup, f_2 typeLookup, f_2 map) {
        super(opLookup, typeLookup, map);
        this.parent = offset;
        this.end = end;
        this.pos = offset;
        this.parcel = parcel;
        this.indent = indent;
    }

    @Override // app.layout.AdConfigLogSupplier
    public final void beginKey(int key) {
        int previousKey = this.lastKey;
        SparseIntArray sparseIntArray = this.offsets;
        Parcel parcel = this.parcel;
        // e.g. key 3 opened at offset 100 writes 0 at 100 and 3 at 104; if the next beginKey comes
        // at 140, 40 is written at 100 (the size includes the 8-byte header) and the position is
        // restored to 140 before the new header.
        if (previousKey >= 0) {
            int start = sparseIntArray.get(previousKey);
            int current = parcel.dataPosition();
            parcel.setDataPosition(start);
            parcel.writeInt(current - start);
            parcel.setDataPosition(current);
        }
        this.lastKey = key;
        sparseIntArray.put(key, parcel.dataPosition());
        parcel.writeInt(0);
        parcel.writeInt(key);
    }

    @Override // app.layout.AdConfigLogSupplier
    public final boolean seekToKey(int key) {
        // Fields must appear in ascending order of their decimal strings. Seeking 2: after reading
        // 10, "10" sorts before "2", so the scan continues; after reading 3, "3" sorts after "2"
        // and the method returns false.
        while (this.pos < this.end) {
            int current = this.fieldId;
            if (current == key) {
                return true;
            }
            // field ids are compared by their decimal string form
            if (String.valueOf(current).compareTo(String.valueOf(key)) > 0) {
                return false;
            }
            Parcel parcel = this.parcel;
            // Each header holds the size and then the id; because size counts from the header
            // start, pos += size lands on the next header.
            parcel.setDataPosition(this.pos);
            int size = parcel.readInt();
            this.fieldId = parcel.readInt();
            this.pos += size;
        }
        // Reaching end leaves the answer to whether the last header read matched.
        return this.fieldId == key;
    }
}
