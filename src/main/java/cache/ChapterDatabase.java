package cache;

import com.teltavik.reader.libraries.model.data.abs.Chapter;
import com.teltavik.reader.libraries.model.data.abs.ChapterContent;

import data.store.BaseEntityStore;

/**
 * One book's chapter storage: the entity store it opens on first use, and the empty content
 * object a chapter's text is read into.
 */
public abstract class ChapterDatabase {
    private BaseEntityStore entityStore;

    /** Opens the store that holds this book's chapter contents. */
    public abstract BaseEntityStore createPlayerListener();

    public abstract ChapterContent getChapterContent(Chapter chapter);

    public BaseEntityStore getEntityStore() {
        if (entityStore == null) {
            entityStore = createPlayerListener();
        }
        return entityStore;
    }
}
