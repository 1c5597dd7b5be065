/*
 * Thin BaseEntityStore subclass that passes all four constructor arguments straight through.
 */
package app.chapter;

import data.store.BaseEntityStore;

public final class ChapterTable extends BaseEntityStore {
    public ChapterTable(String str, int i, Class cls, int i2) {
        super(str, i, cls, i2);
    }
}
