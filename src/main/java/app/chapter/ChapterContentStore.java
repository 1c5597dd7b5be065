/*
 * Chooses per-book storage and empty content objects by kind: kind 0 uses the TF chapter types and
 * database file, and any other kind uses the drama ones. Both methods read the book id inherited
 * from BasePlayer as a String.
 */
package app.chapter;

import com.teltavik.reader.libraries.drama.response.DramaChapterContent;
import com.teltavik.reader.libraries.model.data.abs.Chapter;
import com.teltavik.reader.libraries.model.data.abs.ChapterContent;
import com.teltavik.reader.libraries.quaravio.response.TFChapter;
import com.teltavik.reader.libraries.quaravio.response.TFChapterContent;

import app.bridge2.TxtChapterDatabase;
import app.cache.BasePlayer;

public final class ChapterContentStore extends BasePlayer {
    public final int kind;

    public ChapterContentStore(String str, int kind) {
        super(str);
        this.kind = kind;
    }

    @Override // app.cache.BasePlayer
    public final TxtChapterDatabase createPlayerListener() {
        int i = this.kind;
        if (i != 0) {
            return new TxtChapterDatabase("_dr_chapter_content.db", (String) this.state, DramaChapterContent.class);
        }
        return new TxtChapterDatabase("_tf_chapter_content.db", (String) this.state, TFChapterContent.class);
    }

    @Override // app.cache.BasePlayer
    public final ChapterContent getChapterContent(Chapter chapter) {
        int i = this.kind;
        if (i != 0) {
            // Drama content records only the book id and the title, never a chapter id.
            DramaChapterContent dramaChapterContent = new DramaChapterContent();
            dramaChapterContent.setBid((String) this.state);
            if (chapter != null) {
                dramaChapterContent.setTitle(chapter.getTitle());
            }
            return dramaChapterContent;
        }
        TFChapterContent tfChapterContent = new TFChapterContent();
        tfChapterContent.setBid((String) this.state);
        // Only a TFChapter carries a cid, so other chapter types get content without one; a null
        // chapter yields content that holds just the book id.
        if (chapter instanceof TFChapter) {
            tfChapterContent.setCid(((TFChapter) chapter).getCid());
        }
        if (chapter != null) {
            tfChapterContent.setTitle(chapter.getTitle());
        }
        return tfChapterContent;
    }
}
