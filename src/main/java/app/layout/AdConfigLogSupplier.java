package app.layout;

import androidx.collection.f_2;

/**
 * Base of the keyed-field Parcel writers: holds the three lookup maps that a writer shares with
 * the nested writers it creates, and the field primitives each writer implements.
 */
public abstract class AdConfigLogSupplier {
    public final f_2 opLookup;
    public final f_2 typeLookup;
    public final f_2 classLookup;

    public AdConfigLogSupplier(f_2 opLookup, f_2 typeLookup, f_2 classLookup) {
        this.opLookup = opLookup;
        this.typeLookup = typeLookup;
        this.classLookup = classLookup;
    }

    /** A nested writer over the same data, sharing the lookup maps. */
    public abstract AdConfigLogSupplier createChild();

    /** Starts the field with the given key. */
    public abstract void beginKey(int key);

    /** Moves the read cursor to the field with the given key; false when there is none. */
    public abstract boolean seekToKey(int key);
}
