/*
 * Abstract base for a book source. Subclasses implement reading, caching, downloading and saving
 * of books and their chapter lists, keyed by SourceInfo or Book, and share the MiBookManager held
 * here. The only concrete work in this class is scheduling: startLoad and preloadChapters hand the
 * loading to tasks run through GroupScopes, carrying the ContentLoader callback into those tasks.
 */
package reader.source;

import app.async.DelayedFlagTask;
import app.dispatch.ContentLoader;
import app.scope.GroupScopes;

import androidx.media3.session.b2_2;

import com.teltavik.reader.libraries.model.data.MiChapterList;
import com.teltavik.reader.libraries.model.data.Source;
import com.teltavik.reader.libraries.model.data.abs.Book;
import com.teltavik.reader.libraries.model.data.abs.Chapter;
import com.teltavik.reader.libraries.model.data.abs.ChapterList;
import com.teltavik.reader.main.application.ExceptionLogAction;
import com.teltavik.reader.libraries.model.manager.MiBookManager;

import data.store.BaseEntityStore;

import java.util.List;

import reader.callback.BookReceiveCallback;
import chapter.ChapterContentView;

import reader.request.ChapterRequest;

import reader.ui.ChapterLoader;

public abstract class BookSourceBase {
    public final MiBookManager app;

    public abstract void cancelSource(SourceInfo source);

    public abstract void clearSource(SourceInfo source);

    public abstract void downloadChapter(Book bookShelfBean, ChapterList bookChapterList, int index, ChapterContentView contentView);

    public abstract void fetchChapters(SourceInfo source, ChapterList bookChapterList, int index, ChapterRequest requestCallback);

    public abstract Book getBook(SourceInfo source);

    public abstract BaseEntityStore getCatalog();

    public abstract MiChapterList getChapterList(SourceInfo source);

    public abstract Class getChapterType();

    public abstract boolean isCached(Book bookShelfBean);

    public abstract boolean isChapterReady(Source source, Chapter bookChapterBean);

    public abstract boolean isDownloaded(Book bookShelfBean);

    public abstract boolean isSameBook(Book beforeBook, Book nowBook);

    public abstract void loadChapter(Book book, int chapterIndex, ContentLoader callback, boolean tryNext);

    /**
     * Hook with an empty default body, so a subclass overrides it only when it needs to act when a
     * chapter is read.
     */
    public void onChapterRead(Book book, Chapter chapter, ChapterLoader callback) {
    }

    public abstract void readSource(SourceInfo source, BookReceiveCallback callback);

    public abstract void saveChapters(Book book, ChapterList bookChapters);

    public abstract void startDownloadTask(String sourceId, int downloadMode, ExceptionLogAction logAction, int startChapter, int saveChapter, String logPath, String shelfFinal);

    public abstract long totalSize(List<?> descriptions);

    public BookSourceBase(MiBookManager app) {
        this.app = app;
    }

    public final void startLoad(Book book, ContentLoader callback, boolean tryNext) {
        // The loading flag is raised on the caller's thread before the b2_2 task is queued, so it
        // is already set while the task waits in the default group.
        callback.setLoading(true);
        GroupScopes.runInDefaultGroup(new b2_2(this, book, callback, tryNext, 12));
    }

    public final void preloadChapters(final Book book, final ChapterList chapters, final ContentLoader callback) {
        // Posts a DelayedFlagTask for the callback to the main thread first, then queues a
        // TaskRunnable (kind 0) with the book and chapters on the default group.
        GroupScopes.runOnMain(new DelayedFlagTask(callback, 1));
        GroupScopes.runInDefaultGroup(new TaskRunnable(0, this, book, chapters, callback));
    }

    /** Hands the chapter list this source keeps for the book (null when none is kept) to onResult. */
    public void loadChapters(Book book, kotlin.jvm.functions.Function1<ChapterList, kotlin.Unit> onResult, boolean remote) {
        onResult.invoke(getChapterList(book));
    }

    /** Keeps book in this source's catalog (replacing an older copy), so getBook finds it by its source id. */
    public void addBook(Book book) {
        getCatalog().insertRecord(book);
    }
}
