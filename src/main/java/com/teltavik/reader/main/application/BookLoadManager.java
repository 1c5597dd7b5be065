/*
 * Tracks one chapter loader and one listener queue per book, both kept in Hashtables keyed by the
 * Book. startLoading registers the caller, refuses a second loader for the same book, then builds,
 * starts and records a BookChapterLoader. cancelLoad reaches the recorded loader, and removeLoader
 * drops both entries. All methods lock this object, and the nested locks are reentrant, so map
 * updates and the already-loading check do not interleave.
 */
package com.teltavik.reader.main.application;

import com.google.android.gms.internal.ads.mj_2;
import com.teltavik.reader.libraries.model.data.abs.Book;
import com.teltavik.reader.libraries.model.data.abs.ChapterList;
import com.teltavik.reader.libraries.model.manager.BookChapterLoader;
import com.teltavik.reader.libraries.model.manager.BookManager;
import com.teltavik.reader.main.di.AppProvider;
import com.teltavik.reader.libraries.model.manager.MiBookManager;
import java.util.Hashtable;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class BookLoadManager {
    public final MiBookManager loaderFactory;
    public final Hashtable<Book, BookChapterLoader> loaders = new Hashtable<Book, BookChapterLoader>();
    public final Hashtable<Book, ConcurrentLinkedQueue<BookLoadListener>> listeners =
            new Hashtable<Book, ConcurrentLinkedQueue<BookLoadListener>>();

    public BookLoadManager(MiBookManager manager) {
        loaderFactory = manager;
    }

    /**
     * Attaches only to a book that already has a queue; a newly added callback gets onLoadError at
     * once, while a repeat callback or unknown book does nothing.
     */
    public final synchronized void addCallback(Book book, BookLoadListener callback) {
        ConcurrentLinkedQueue<BookLoadListener> list = listeners.get(book);
        if (list != null && !list.contains(callback)) {
            list.add(callback);
            callback.onLoadError();
        }
    }

    public final synchronized void addListener(Book book, BookLoadListener listener) {
        ConcurrentLinkedQueue<BookLoadListener> list;
        synchronized (this) {
            list = listeners.get(book);
            if (list == null) {
                list = new ConcurrentLinkedQueue<BookLoadListener>();
                listeners.put(book, list);
            }
        }
        if (!list.contains(listener)) list.add(listener);
    }

    public final synchronized void cancelLoad(Book book) {
        BookChapterLoader loader;
        synchronized (this) {
            loader = loaders.get(book);
        }
        if (loader != null) loader.cancel();
    }

    public final void removeLoader(Book book) {
        synchronized (this) {
            loaders.remove(book);
            synchronized (this) {
                listeners.remove(book);
            }
        }
    }

    public final synchronized void startLoading(Book book, ChapterList chapters,
                                                 int start, BookLoadListener callback) {
        addListener(book, callback);
        boolean alreadyLoading;
        synchronized (this) {
            alreadyLoading = loaders.containsKey(book);
        }
        // The loader entry stays until removeLoader runs, so a later start for the same book
        // reports onLoadError even after loading has ended.
        if (alreadyLoading) {
            callback.onLoadError();
            return;
        }
        // Non-premium users get at most 50 chapters; premium users get the whole chapter list.
        int limit = AppProvider.getUserManager().isVip() ? chapters.getCount() : 50;
        MiBookManager manager = loaderFactory;
        mj_2 adapter = new mj_2(25, this, book);
        BookChapterLoader loader = new BookChapterLoader(book, chapters, start, limit,
                manager.getBookSource(book), adapter);
        // Starts the first min(concurrency, chapterCount) chapters from startIndex and counts them
        // as queued. With concurrency 3 and 10 chapters, chapters start to start+2 begin and
        // queuedCount grows by 3.
        synchronized (loader) {
            loader.prepare();
            loader.queuedCount += Math.min(loader.concurrency, loader.chapterCount);
            for (int i = 0; i < loader.concurrency && i < loader.chapterCount; i++) {
                loader.loadChapter(loader.startIndex + i);
            }
        }
        synchronized (this) {
            loaders.put(book, loader);
        }
    }
}
