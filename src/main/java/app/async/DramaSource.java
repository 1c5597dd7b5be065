/*
 * Book source for dramas built on SqliteBookCache. Searching, reading a source and loading a
 * chapter each queue a loading notice on the main thread and then queue the real work on the
 * default group. Download and purchase fail at once with fixed messages. The accessors supply
 * Drama-specific catalog, chapter table and content storage.
 */
package app.async;

import androidx.compose.foundation.lazy.staggeredgrid.h_2;
import androidx.media3.session.b2_2;

import app.chapter.ChapterContentStore;
import app.chapter.ChapterTable;
import app.cache.BasePlayer;
import app.database.DramaDatabase;
import app.dispatch.ContentLoader;
import app.dispatch.LoadingStartAction;
import app.scope.GroupScopes;

import com.facebook.login.e0_2;
import com.teltavik.reader.libraries.drama.response.Drama;
import com.teltavik.reader.libraries.drama.response.DramaChapter;
import com.teltavik.reader.libraries.model.data.abs.Book;
import com.teltavik.reader.libraries.model.data.abs.Chapter;
import com.teltavik.reader.libraries.model.data.abs.ChapterList;
import com.teltavik.reader.libraries.support.libcomm.parser.BlErrorResult;
import com.teltavik.reader.main.application.ExceptionLogAction;
import com.teltavik.reader.libraries.model.manager.MiBookManager;

import data.store.BaseEntityStore;
import reader.callback.BookReceiveCallback;
import chapter.ChapterContentView;
import reader.request.ChapterRequest;
import reader.source.SourceInfo;
import reader.source.SqliteBookCache;
import reader.ui.ChapterLoader;

public final class DramaSource extends SqliteBookCache {
    /**
     * Stays null until the first getCatalog call creates it.
     */
    public DramaDatabase database;

    public DramaSource(MiBookManager context) {
        super(context);
    }

    @Override
    public final void fetchSearchResults(String query, int source, ExceptionLogAction callback, int offset, int size, String type) {
        // The loading notice is queued on the main thread before the search is queued in the
        // background; SearchTask mode 0 casts this back to DramaSource.
        GroupScopes.runOnMain(new LoadingStartAction(callback));
        GroupScopes.runInDefaultGroup(new SearchTask(this, type, query, source, size, offset, callback, 0));
    }

    @Override
    public final void copyBookFields(Book sourceBook, Book targetBook) {
        // The Drama copy applies only to two distinct Drama instances; the same object twice, or
        // any other type, falls through to the base class copy.
        if (sourceBook != targetBook && sourceBook instanceof Drama && targetBook instanceof Drama) {
            Drama sourceDrama = (Drama) sourceBook;
            Drama targetDrama = (Drama) targetBook;
            targetDrama.setLatestChapter(sourceDrama.getLatestChapter());
            targetDrama.setStatus(sourceDrama.getRawStatus());
            targetDrama.setLatestChapterUpdateTime(sourceDrama.getLatestChapterUpdateTime());
            targetDrama.setAllWords(sourceDrama.getAllWords());
            return;
        }
        super.copyBookFields(sourceBook, targetBook);
    }

    @Override
    public final void fetchChapters(SourceInfo source, ChapterList chapterList, int flags, ChapterRequest request) {

    }

    @Override
    public final void downloadChapter(Book book, ChapterList chapterList, int index, ChapterContentView view) {
        // Single-chapter download is never supported here: the view always gets an error with code
        // -1.
        view.onResultError(new BlErrorResult(-1, "暂不支持"));
    }

    @Override
    public final void loadChapter(Book book, int index, ContentLoader loader, boolean isPreload) {
        // The loader's loading flag is queued on the main thread, and only then is the chapter
        // load queued in the default group.
        GroupScopes.runOnMain(new DelayedFlagTask(loader, 0));
        GroupScopes.runInDefaultGroup(new b2_2(this, book, loader, isPreload, 11));
    }

    @Override
    public final void onChapterRead(Book book, Chapter chapter, ChapterLoader chapterLoader) {
        chapterLoader.onError("不支持购买");
    }

    @Override
    public final void readSource(SourceInfo source, BookReceiveCallback listener) {
        // The listener's onLoading(true) is queued on the main thread before the background read.
        GroupScopes.runOnMain(new LoadingTask(listener, 0));
        GroupScopes.runInDefaultGroup(new e0_2(11, this, source, listener));
    }

    @Override
    public final BaseEntityStore getCatalog() {
        // Created on the first call with a fixed file name, then reused for every later call.
        if (this.database == null) {
            this.database = new DramaDatabase("drbooks.db", 1, Drama.class, 1);
        }
        return this.database;
    }

    @Override
    public final Class getChapterType() {
        return Drama.class;
    }

    @Override
    public final Class getChapterClass() {
        return DramaChapter.class;
    }

    @Override
    public final BasePlayer getDatabase(SourceInfo source) {
        // A new store is created on each call, keyed by the source id; nothing is cached.
        return new ChapterContentStore(source.getSourceId(), 1);
    }

    @Override
    public final ChapterTable getCatalog(SourceInfo source) {
        // Each call returns a new DramaChapter table for the given source.
        return new ChapterTable(h_2.m(source.getSourceId(), "_drchapter.db"), 1, DramaChapter.class, 0);
    }
}
