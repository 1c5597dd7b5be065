/*
 * Provides one shared BaseEntityStore of TXTBook entities, named txtbooks.db at version 1. Callers
 * should go through getInstance, because calling the public constructor directly gives a separate
 * store.
 */
package app.bridge2;

import com.teltavik.reader.libraries.local.txt.data.TXTBook;

import data.store.BaseEntityStore;

public final class TxtBookDatabase extends BaseEntityStore {
    public static final MultiHelper lock = new MultiHelper(0);
    /**
     * Volatile so that a thread seeing a non-null value on the unlocked first check also sees a
     * fully built store.
     */
    public static volatile TxtBookDatabase instance = null;

    public TxtBookDatabase(String name, int version, Class entityCl, int f) {
        super(name, version, entityCl, f);
    }

    // Lazily created singleton, guarded by double-checked locking on the shared lock.
    public static final TxtBookDatabase getInstance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    TxtBookDatabase.instance =
                            new TxtBookDatabase("txtbooks.db", 1, TXTBook.class, 1);
                }
            }
        }
        return instance;
    }
}
