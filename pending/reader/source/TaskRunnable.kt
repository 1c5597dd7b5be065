/*
 * Runs one of nine jobs, picked by the integer kind, reading its four untyped arguments by casting
 * them to the types that job expects. The caller must pair each kind with arguments of the
 * matching types in the matching order; a mismatch throws ClassCastException when run, not when
 * built. Kinds 0 and 3 write book and session data to storage, 1 schedules an event through a
 * backend registry, 6 and 7 run billing queries by reflection behind FensaTix, and 8 and the
 * fallback branch submit chapter tasks and post their handling to the main thread.
 */
package reader.source

import android.content.Context
import androidx.appcompat.widget.s3_2
import androidx.media3.session.e_2
import androidx.media3.session.f0_2
import backend.TransportBackendImpl
import billing.ListenerInvocationHandler
import billing.ProductBillingWrapper
import billing.ProductType
import billing.ReflectionUtils
import billing.SkuBillingWrapper
import callbacks.ScheduleCallback
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.abs.Book
import com.teltavik.reader.libraries.model.data.abs.ChapterList
import com.teltavik.reader.libraries.model.manager.BookshelfManager
import com.teltavik.reader.libraries.model.manager.SourceManager
import com.teltavik.reader.libraries.quaravio.response.TFChapter
import com.vungle.ads.internal.downloader.l_2
import com.vungle.ads.internal.u2_2
import common.PendingTask
import common.TransportBackend
import app.dispatch.ContentLoader
import java.io.File
import java.lang.reflect.Method
import java.lang.reflect.Proxy
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.logging.Logger
import reader.ui.ChapterLoader
import metadata.Repository
import persistence.EventStore
import purchase.PurchaseResultRunnable
import repository.PurchaseChapterTask
import repository.TFBookRepository
import runtime.EventInternal
import runtime.TransportContext
import app.fensatix.FensaTix
import scheduling.EventScheduler
import state.MiTaskState
import synchronization.SynchronizationGuard
import tasks.LoadChapterTask
import threading.MainThread
import app.zenvitra.NavHelper
import view.ChapterContentView

/**
 * The four slots have no fixed type; their meaning is set entirely by kind, and since all fields
 * are val the same instance takes the same branch every time it runs.
 */
class TaskRunnable(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?, @JvmField val fourth: Any?) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                // Kind 0 expects a source, the book, its freshly fetched chapter list and the
                // loader that shows progress.
                val source = first as BookSourceBase
                val book = second as Book
                val chapterList = third as ChapterList
                val loader = fourth as ContentLoader
                val manager: SourceManager = source.sourceManager
                // Chapters are stored first, through the source the manager resolves for this
                // book; the shelf update below only mirrors the new count.
                manager.getSource(book).saveChapters(book, chapterList)
                val bookshelf: BookshelfManager = manager.getBookshelf()
                // Locking the bookshelf keeps its list steady while it is scanned; only the first
                // wrapper whose book equals this one is updated, and if none matches the shelf is
                // left unchanged.
                synchronized(bookshelf) {
                    @Suppress("UNCHECKED_CAST")
                    for (wrapper in bookshelf.getBooks() as List<BookWrapper>) {
                        val wrapperBook = wrapper.book
                        // Wrappers without a book are skipped, and matching uses Book.equals, not
                        // identity.
                        if (wrapperBook == null || book != wrapperBook) {
                            continue
                        }
                        wrapper.item.setChapterSize(chapterList.count)
                        bookshelf.updateBook(wrapper)
                        break
                    }
                }
                // Loading restarts with the flag false once the catalog is stored, then the
                // loader's loading state is cleared; if startLoad throws, that state stays set.
                source.startLoad(book, loader, false)
                loader.setLoading(false)
            }
            1 -> {
                val scheduler = first as EventScheduler
                val context = second as TransportContext
                val backendName = context.backendName
                val callback = third as ScheduleCallback
                val event = fourth as EventInternal
                val logger: Logger = EventScheduler.LOGGER
                try {
                    // Failures are reported through the callback rather than thrown: an unknown
                    // backend name yields an IllegalArgumentException, and any Exception from
                    // decoration or the critical section goes to the catch below.
                    val backend: TransportBackend? = scheduler.backendRegistry.get(backendName)
                    if (backend == null) {
                        val message = "Transport backend '$backendName' is not registered"
                        logger.warning(message)
                        callback.onSchedule(IllegalArgumentException(message))
                    } else {
                        // The backend decorates the event before it is stored; the cast assumes
                        // every registered backend is a TransportBackendImpl.
                        val decorated = (backend as TransportBackendImpl).decorate(event)
                        val guard: SynchronizationGuard = scheduler.guard
                        val task = f0_2(16, scheduler, context, decorated)
                        (guard as EventStore).runCriticalSection(task)
                        callback.onSchedule(null)
                    }
                } catch (e: Exception) {
                    logger.warning("Error scheduling event " + e.message)
                    callback.onSchedule(e)
                }
            }
            2 -> {
                // Kind 2 passes its four arguments unchanged to a static helper.
                u2_2.a(first as u2_2, second as Context, third as String, fourth as Lazy<*>)
            }
            3 -> {
                val holder = first as s3_2
                val sessionId = second as String
                val keys = third as Map<*, *>
                val rollouts = fourth as List<*>
                // The holder's fields are read as the repository and an atomic reference to the
                // user id; each write below is skipped when its data is absent, so an empty map or
                // list leaves that stored data untouched.
                val store = holder.a as Repository
                val userId = holder.g as AtomicMarkableReference<*>
                if (userId.reference as String? != null) {
                    store.writeUserId(sessionId, userId.reference as String)
                }
                if (!keys.isEmpty()) {
                    store.writeKeys(sessionId, keys, false)
                }
                if (!rollouts.isEmpty()) {
                    store.writeRollouts(sessionId, rollouts)
                }
            }
            4 -> {
                // Kinds 4 and 5 call two overloads of the same static helper, which differ in
                // argument order and types.
                com.vungle.ads.internal.load.c_2.a(first as File, second as com.vungle.ads.internal.load.c_2, third as l_2,
                        fourth as com.vungle.ads.internal.load.i)
            }
            5 -> {
                com.vungle.ads.internal.load.c_2.a(first as l_2, second as com.vungle.ads.internal.load.i,
                        third as com.vungle.ads.internal.load.c_2, fourth as com.vungle.ads.internal.downloader.c_2)
            }
            6 -> {
                val wrapper = first as SkuBillingWrapper
                val listenerClass: Class<*> = wrapper.listenerClass
                val completionHandler = second as Runnable
                val skuType = third as ProductType
                val skuIds = fourth as ArrayList<*>
                // When FensaTix has flagged SkuBillingWrapper, the whole query is skipped and
                // this branch never runs the completion handler.
                if (!FensaTix.isObjectCrashing(SkuBillingWrapper::class.java)) {
                    try {
                        // The listener is a dynamic proxy implementing the listener interface
                        // found by reflection; every call on it goes to ListenerInvocationHandler
                        // together with the wrapper and completion handler.
                        val listener = Proxy.newProxyInstance(listenerClass.classLoader, arrayOf(listenerClass),
                                ListenerInvocationHandler(wrapper, completionHandler))
                        val params = wrapper.paramsBuilder.build(skuType, skuIds)
                        val clientClass: Class<*> = wrapper.billingClientClass
                        val queryMethod: Method = wrapper.queryMethod
                        // The client stays null when the wrapper itself is flagged or fetching it
                        // throws; the query method is still invoked with that null receiver.
                        var client: Any? = null
                        if (!FensaTix.isObjectCrashing(wrapper)) {
                            try {
                                client = wrapper.billingClient
                            } catch (e: Throwable) {
                                FensaTix.handleThrowable(wrapper, e)
                            }
                        }
                        ReflectionUtils.invokeMethod(queryMethod, clientClass, client, params, listener)
                    } catch (e: Throwable) {
                        // A throwable from building or invoking the query is recorded against the
                        // class, not the wrapper instance.
                        FensaTix.handleThrowable(SkuBillingWrapper::class.java, e)
                    }
                }
            }
            7 -> {
                val wrapper = first as ProductBillingWrapper
                val listenerClass: Class<*> = wrapper.listenerClass
                val completionHandler = second as Runnable
                val productType = third as ProductType
                val productIds = fourth as ArrayList<*>
                if (!FensaTix.isObjectCrashing(ProductBillingWrapper::class.java)) {
                    try {
                        val listener = Proxy.newProxyInstance(listenerClass.classLoader, arrayOf(listenerClass),
                                ListenerInvocationHandler(wrapper, arrayOf<Any?>(completionHandler)))
                        val params = wrapper.buildQueryParams(productType, productIds)
                        // A null params object means no query is made at all.
                        if (params != null) {
                            val clientClass: Class<*> = wrapper.billingClientClass
                            val queryMethod: Method = wrapper.queryMethod
                            var client: Any? = null
                            if (!FensaTix.isObjectCrashing(wrapper)) {
                                try {
                                    client = wrapper.billingClient
                                } catch (e: Throwable) {
                                    FensaTix.handleThrowable(wrapper, e)
                                }
                            }
                            ReflectionUtils.invokeMethod(queryMethod, clientClass, client, params, listener)
                        }
                    } catch (e: Throwable) {
                        FensaTix.handleThrowable(ProductBillingWrapper::class.java, e)
                    }
                }
            }
            8 -> {
                val repository = first as TFBookRepository
                val sourceInfo = second as SourceInfo
                val chapter = third as TFChapter
                val view = fourth as ChapterContentView
                val sourceId = sourceInfo.sourceId
                val cid = chapter.cid
                // The active flag is false when MiTaskState has no instance.
                val state = MiTaskState.instance
                val active = state != null && state.isActive()
                // The chapter load runs as a submitted task, and the pending task is handed
                // straight to a main-thread runnable together with the view and chapter.
                val task: PendingTask = NavHelper.submit(LoadChapterTask(repository, sourceId, cid, active))
                MainThread.post(e_2(repository, sourceInfo, task, chapter, view, 12))
            }
            else -> {
                // Every kind not matched above, including negative values and values above 8,
                // lands here and submits a PurchaseChapterTask built from the book's source name
                // and id and the chapter's id, title and price.
                val repository = first as TFBookRepository
                val book = second as Book
                val chapter = third as TFChapter
                val loader = fourth as ChapterLoader
                val sourceName = book.sourceName
                val sourceId = book.sourceId
                val cid = chapter.cid
                val title = chapter.title
                val price: Int = chapter.price
                val task: PendingTask = NavHelper.submit(PurchaseChapterTask(repository, sourceName, sourceId, cid, title, price))
                MainThread.post(PurchaseResultRunnable(repository, task, loader))
            }
        }
    }
}
