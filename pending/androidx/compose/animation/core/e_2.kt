/*
 * Provides suspend helpers for several callers: moving an animation to a new target, running a
 * scroll animation while flags on the node mark it as active, replacing a running session held in
 * an AtomicReference, converting scroll-capture bounds, and calling view-model repositories whose
 * results are posted to LiveData. The bookshelf path is the largest. refreshBookshelf fetches the
 * server shelf, records the sync time and hands the result to mergeBooks. mergeBooks rebuilds the
 * manager's wrapper list under the manager's lock.
 */
package androidx.compose.animation.core

import android.app.Activity
import android.graphics.Rect
import android.text.TextUtils
import android.view.ScrollCaptureSession
import androidx.compose.foundation.gestures.i
import androidx.compose.foundation.gestures.m_2
import androidx.compose.foundation.gestures.n_2
import androidx.compose.foundation.gestures.z2_2
import androidx.compose.foundation.o1_2
import androidx.compose.runtime.j3_2
import androidx.compose.runtime.p1_2
import com.teltavik.reader.libraries.model.data.BookWrapper
import com.teltavik.reader.libraries.model.data.MiBookShelfItem
import com.teltavik.reader.libraries.model.data.MiBookShelfItemList
import com.teltavik.reader.libraries.model.data.MiBookStoreItem
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.libraries.model.manager.ShelfItemSync
import com.teltavik.reader.libraries.model.manager.MiBookManager
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.viewmodel.BlBookViewModel
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlBookShelfViewModel
import com.teltavik.reader.main.mvvm.login.viewmodel.BlLoginViewModel
import com.teltavik.reader.main.mvvm.read.viewmodel.BlReadingViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.job
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import app.background.BooleanEvent
import app.background.EmptyEvent
import geometry.PixelBounds
import app.login.LoginResult
import shape.BookNavigator

/**
 * The model is used only by refreshBookshelf, and the activity only when mergeBooks creates
 * wrappers for books that exist only on the server.
 */
class e_2(private val model: BlBookShelfViewModel, private val activity: Activity) {
    /**
     * Compares the target with the current value held in animatable.e. When they differ, it
     * suspends in animatable.c with the spec read from animationSpecState. It then passes
     * animatable.d() to the listener, if one is stored, so the listener runs only after c returns.
     */
    public suspend fun animateToTarget(
        targetValue: Any?,
        animatable: c_2,
        animationSpecState: p1_2,
        finishedListenerState: p1_2
    ) {
        // Nothing to do while the animation already heads for this value
        if (targetValue == (animatable.e as j3_2).value) {
            return
        }
        animatable.c(targetValue, animationSpecState.value as l_2)
        (finishedListenerState.value as ((Any?) -> Unit)?)?.invoke(animatable.d())
    }

    /**
     * While node.o.e runs the m_2 work under o1_2.Default, node.w stays true. requests.b() is
     * reached only if that call completes normally.
     */
    public suspend fun CoroutineScope.launchAnimation(
        node: n_2,
        scrollingLogic: z2_2,
        animationState: i
    ) {
        val requests = node.r
        val job = this.coroutineContext.job
        var cancellation: CancellationException? = null
        try {
            try {
                node.w = true
                node.o.e(o1_2.Default, m_2(scrollingLogic, node, animationState, job, null))
                requests.b()
            } catch (e: CancellationException) {
                // Keeping the exception lets the finally block pass it to requests.a. Rethrowing
                // it keeps the coroutine cancelled for the caller.
                cancellation = e
                throw e
            }
        } finally {
            // The finally block runs on success, cancellation and any other exception. In the last
            // case cancellation is still null, so requests.a gets null just as it does after
            // normal completion.
            node.w = false
            requests.a(cancellation)
            node.u = false
        }
    }

    public suspend fun CoroutineScope.runSessionCancellingPrevious(
        currentSessionHolder: AtomicReference<Any?>,
        sessionInitializer: (CoroutineScope) -> Any?,
        session: suspend (Any?) -> Any?
    ): Any? {
        // Pairs this coroutine's job with the initializer's result. The session body later
        // receives newSession.b.
        val newSession = androidx.compose.ui.t_2(this.coroutineContext.job, sessionInitializer(this))
        // getAndSet installs the new session atomically. The earlier one is cancelled and joined
        // before the session body starts.
        val previous = currentSessionHolder.getAndSet(newSession) as androidx.compose.ui.t_2?
        if (previous != null) {
            previous.a?.cancelAndJoin()
        }
        try {
            return session(newSession.b)
        } finally {
            // Clears the holder only while it still holds this session
            while (!currentSessionHolder.compareAndSet(newSession, null) && currentSessionHolder.get() === newSession) {
            }
        }
    }

    /**
     * The Rect's left, top, right and bottom go into PixelBounds in that order. scrollCapture.a
     * returns bounds that g0_2.w converts back before onReady receives them.
     */
    public suspend fun captureScrollBounds(
        scrollCapture: androidx.compose.ui.scrollcapture.c_2,
        session: ScrollCaptureSession,
        rect: Rect,
        onReady: Consumer<Rect>
    ) {
        val bounds: PixelBounds = scrollCapture.a(session, PixelBounds(rect.left, rect.top, rect.right, rect.bottom))
        onReady.accept(androidx.compose.ui.graphics.g0_2.w(bounds))
    }

    public suspend fun refreshBookshelf() {
        val bookManager = AppProvider.getMiBookManager()
        val accessToken = bookManager.getAccessToken()
        // A null or empty token returns before any event is emitted, so observers never see the
        // true/false pair.
        if (accessToken == null || accessToken.isEmpty()) {
            return
        }
        model._eventFlow.emit(BooleanEvent(true))
        val miBookShelfItemList: MiBookShelfItemList? = model.mDataRepository.syncBooksShelf(accessToken)
        model._eventFlow.emit(BooleanEvent(false))
        // The sync time is stored even when the server returned null. In that case mergeBooks
        // leaves the shelf as it was, but EmptyEvent is still emitted.
        com.facebook.appevents.m_2.v(bookManager.preferences, "PREF_LAST_SYNC_TIME", System.currentTimeMillis())
        mergeBooks(bookManager, miBookShelfItemList)
        model._eventFlow.emit(EmptyEvent.INSTANCE)
    }
    private fun mergeBooks(miBookManager: MiBookManager, miBookShelfItemList: MiBookShelfItemList?) {
        synchronized(miBookManager) {
            // A null or empty server list is treated as nothing to merge, so local books are not
            // dropped.
            if (miBookShelfItemList == null || miBookShelfItemList.getBookList() == null || miBookShelfItemList.getBookList().isEmpty()) {
                return
            }
            val wrapperArrayList = ArrayList<BookWrapper>()
            val hashMap = HashMap<String, BookWrapper>()
            // Iterating a copy leaves getBookWrappers() untouched until the rebuild at the end.
            // Null wrappers, wrappers without a book and ad wrappers are skipped. With duplicate
            // source strings, the later wrapper wins.
            val it = ArrayList(miBookManager.getBookWrappers()).iterator()
            while (it.hasNext()) {
                val wrapper = it.next() as BookWrapper?
                if (wrapper != null && wrapper.book != null && !wrapper.isAdItem()) {
                    hashMap.put(wrapper.book.getSourceString(), wrapper)
                }
            }
            // Shelf items from the server whose source is known locally
            val hashMap2 = HashMap<String, MiBookShelfItem>()
            for (next in miBookShelfItemList.getBookList()) {
                if (miBookManager.getSource(BookNavigator.parseSource((next as MiBookShelfItem).getSourceString())) != null) {
                    hashMap2.put(next.getSourceString(), next)
                }
            }
            // Example: local A (read), B (unread) and C, with server C and D. C is synced and
            // kept, A is kept because it is read, B is deleted, and D is created in the block
            // further down.
            for (next3 in hashMap.entries) {
                val bookWrapper = next3.value
                val entry = next3.key
                val miBookShelfItem = hashMap2.get(entry)
                if (miBookShelfItem != null) {
                    // Only when sync reports true is the wrapper saved and the reading record
                    // updated from the item's position, length and chapter index.
                    if (ShelfItemSync.sync(bookWrapper.item, miBookShelfItem)) {
                        miBookManager.getBookshelfManager().updateWrapper(bookWrapper)
                        val miReadingRecord = miBookManager.readingRecordManager.getReadingRecord(bookWrapper.book)
                        if (miReadingRecord != null) {
                            miReadingRecord.setContentPos(bookWrapper.item.getReadingContentPos())
                            miReadingRecord.setContentLength(bookWrapper.item.getReadingContentLength())
                            miReadingRecord.setChapterIndex(bookWrapper.item.getReadingChapterIndex())
                            miReadingRecord.setBookName(bookWrapper.book.getBookName())
                            miBookManager.readingRecordManager.saveReadingRecord(miReadingRecord, true)
                        }
                    }
                    wrapperArrayList.add(bookWrapper)
                    // Removing matched keys leaves hashMap2 holding only server items that have no
                    // local wrapper.
                    hashMap2.remove(entry)
                } else {
                    if (bookWrapper.item.isReaded()) {
                        wrapperArrayList.add(bookWrapper)
                    } else {
                        synchronized(miBookManager) {
                            val bookshelfManager = miBookManager.getBookshelfManager()
                            if (bookWrapper.item != null) {
                                val it3 = bookshelfManager.getWrappers().iterator()
                                while (it3.hasNext()) {
                                    val wrapper2 = it3.next() as BookWrapper
                                    // A wrapper is removed from the list and the source map only
                                    // if deleteWrapper returns true. The loop stops at the first
                                    // match.
                                    if (wrapper2 == bookWrapper && bookshelfManager.deleteWrapper(wrapper2)) {
                                        it3.remove()
                                        bookshelfManager.getSourceMap().remove(bookWrapper.item.getSourceString())
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Server books that are not on the local shelf yet
            if (!hashMap2.isEmpty()) {
                // Loaded items whose source is not among the remaining keys are ignored. A null
                // result from createWrapper adds nothing.
                val tyBookItemList: List<*>? = miBookManager.loadBookItems(ArrayList(hashMap2.keys))
                if (tyBookItemList != null && !tyBookItemList.isEmpty()) {
                    for (next4 in tyBookItemList) {
                        val tyBookItem = next4 as TYBookItem
                        val miBookShelfItem2 = hashMap2.get(tyBookItem.getSourceString())
                        if (miBookShelfItem2 != null) {
                            val miBookStoreItem2 = MiBookStoreItem()
                            // The new store item starts empty and takes its state from the server
                            // shelf item before the wrapper is built.
                            ShelfItemSync.sync(miBookStoreItem2, miBookShelfItem2)
                            val bookWrapper2: BookWrapper? = synchronized(miBookManager) {
                                synchronized(miBookManager) {
                                    miBookManager.getBookshelfManager().createWrapper(activity, miBookStoreItem2, tyBookItem)
                                }
                            }
                            if (bookWrapper2 != null) {
                                wrapperArrayList.add(bookWrapper2)
                            }
                        }
                    }
                }
            }
            // Only collected wrappers survive the replacement. Ad wrappers and deleted books are
            // dropped from the list here.
            miBookManager.getBookWrappers().clear()
            miBookManager.getBookWrappers().addAll(wrapperArrayList)
            val bookshelfManager2 = miBookManager.getBookshelfManager()
            synchronized(bookshelfManager2) {
                // The bookshelf manager's own list is sorted under that manager's lock with the
                // comparator t0(3).
                Collections.sort(bookshelfManager2.getWrappers(), androidx.compose.animation.t0(3))
            }
            val bookshelfManager3 = miBookManager.getBookshelfManager()
            // The cache is cleared before refresh.
            bookshelfManager3.cache = null
            bookshelfManager3.refresh()
            // The ADDER wrapper has no book or item. It is appended after the rebuild, so it is
            // the last entry in getBookWrappers().
            val bookWrapper3 = BookWrapper(null, null)
            bookWrapper3.setType(BookWrapper.Type.ADDER)
            miBookManager.getBookWrappers().add(bookWrapper3)
            miBookManager.notifyBookshelfChanged()
        }
    }
    public suspend fun loadVideoBonus(
        chapterName: String?,
        chapterId: String,
        viewModel: BlReadingViewModel
    ) {
        // LinkedHashMap keeps the keys in insertion order.
        val hashMap = LinkedHashMap<String, String>()
        hashMap.put("sourceName", viewModel.sourceName)
        hashMap.put("sourceId", viewModel.sourceId)
        hashMap.put("chapterId", chapterId)
        hashMap.put("bookName", viewModel.bookName)
        // TextUtils.isEmpty is true for null and for empty text, so chapterName is sent only when
        // it has characters, which makes the !! safe to reach.
        if (!TextUtils.isEmpty(chapterName)) {
            hashMap.put("chapterName", chapterName!!)
        }
        val chapterPrice = viewModel.mDataRepository.videoBonusComplete(hashMap)
        // postValue may be called from any thread. Observers get the latest posted value on the
        // main thread.
        viewModel._mVideoBonusCompleteLiveData.postValue(chapterPrice)
    }
    public suspend fun loginWechat(
        viewModel: BlLoginViewModel,
        code: String,
        openId: String,
        unionId: String
    ) {
        // If the repository call throws, nothing is posted. Every posted pair carries
        // LoginResult.SUCCESS.
        val registerLogin = viewModel.mDataRepository.wechatRegisterLogin(code, openId, unionId)
        viewModel._mLoginWechatStateLiveData.postValue(Pair(LoginResult.SUCCESS, registerLogin))
    }
    public suspend fun loadChapterContent(
        viewModel: BlBookViewModel,
        sourceName: String,
        sourceId: String,
        chapterId: String
    ) {
        // The result is posted unchanged, even if it is null. An exception propagates to the
        // caller without any post.
        val tYChapterContent = viewModel.mDataRepository.getChapterContent(sourceName, sourceId, chapterId)
        viewModel._mChapterContentLiveData.postValue(tYChapterContent)
    }
}
