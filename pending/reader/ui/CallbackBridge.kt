/*
 * Packs two untyped collaborators into one object that implements many unrelated callback
 * interfaces. Each constructor fixes what first and second hold, and only the methods matching
 * that pairing may be called. Every method casts first and second again on each call, so using a
 * method with the wrong pairing fails with ClassCastException.
 */
package reader.ui

import adsupport.MobileAdsCompat
import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.util.Log
import android.widget.TextView
import androidx.compose.runtime.a3_2
import androidx.fragment.app.FragmentActivity
import atomicfile.AtomicFileLog
import atomicfile.AtomicFileStream
import booklist.BookListProvider
import cacheengine.FetchJob
import com.bumptech.glide.load.data.DataFetcher
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AgeRestrictedTreatment
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.google.android.gms.cloudmessaging.zzd
import com.google.android.gms.internal.ads.yy
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.mbridge.msdk.MBridgeSDK
import com.mbridge.msdk.out.SDKInitStatusListener
import com.teltavik.reader.databinding.BlLoadingPurchaseBinding
import com.teltavik.reader.libraries.model.data.TYBookItem
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.net.result.BlTYBookTopUser
import com.teltavik.reader.main.mvvm.widget.BlCountdownTextView
import app.ui.CountDownListener
import extensions.DispatchAdapter
import extractor.Extractor
import fontcallback.FontCallback
import fontrequest.FontResult
import modelloader.FetchRequest
import shelf.ShelfAddListener
import slots.ListMerger
import strings.LogBuilder
import taskregistry.PendingTasks
import textutil.StringUtils
import app.ui.common.TipDialog
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Constructor
import java.text.BreakIterator
import java.util.concurrent.atomic.AtomicBoolean

class CallbackBridge : CountDownListener, AdLogMessageSupplier, SDKInitStatusListener, OnCompleteListener<Any?>,
    BookListProvider, ShelfAddListener, DataFetcher.DataCallback<Any?> {

    // The meaning of both collaborators depends on the constructor that was used.
    @JvmField
    val first: Any?

    @JvmField
    val second: Any?

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        val interfaceDescriptor = binder.interfaceDescriptor
        // Only an IMessenger or the compat descriptor is accepted, filling first or second
        // respectively, so exactly one of the two is non-null; any other descriptor, null
        // included, logs a warning and throws.
        if (interfaceDescriptor == "android.os.IMessenger") {
            first = Messenger(binder)
            second = null
        } else {
            if (interfaceDescriptor != "com.google.android.gms.iid.IMessengerCompat") {
                Log.w("MessengerIpcClient", "Invalid interface descriptor: $interfaceDescriptor")
                throw RemoteException()
            }
            second = zzd(binder)
            first = null
        }
    }

    /**
     * The backup path is the target's path plus .bak, so state.json gets state.json.bak beside it;
     * openAtomicFile depends on this pairing.
     */
    constructor(file: File) {
        first = file
        second = File(file.path + ".bak")
    }

    /**
     * Note the swap: the request goes into first and the job into second, which is how onDataReady
     * and onLoadFailed cast them back.
     */
    constructor(fetchJob: FetchJob, fetchRequest: FetchRequest) {
        second = fetchJob
        first = fetchRequest
    }

    constructor(dispatchAdapter: DispatchAdapter) {
        first = dispatchAdapter
        second = AtomicBoolean(false)
    }

    /**
     * Moves forward boundary by boundary until the character at the boundary is not whitespace,
     * and returns -1 when no boundary remains; a boundary at text.length also counts as none. For
     * "ab cd" with boundaries 0, 2, 3, 5, starting at 0 it sees 2 (a space), then 3 ('c'), and
     * returns 3.
     */
    override fun nextWordStart(index: Int): Int {
        var i = index
        val text = first as CharSequence
        do {
            val iterator = second as androidx.compose.ui.text.input.w
            iterator.b(i)
            i = (iterator.e as BreakIterator).following(i)
            if (i == -1 || i == text.length) {
                return -1
            }
        } while (Character.isWhitespace(text[i]))
        return i
    }

    /**
     * Backward counterpart of nextWordStart: for "ab cd" starting at 3 it sees 2 (a space), then
     * 0, and returns 0.
     */
    override fun previousWordStart(index: Int): Int {
        var i = index
        do {
            val iterator = second as androidx.compose.ui.text.input.w
            iterator.b(i)
            i = (iterator.e as BreakIterator).preceding(i)
            if (i == -1) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[i]))
        return i
    }

    /**
     * The identity check drops failures from a request that the job no longer holds as its
     * loadData.
     */
    override fun onLoadFailed(e: Exception) {
        val fetchJob = second as FetchJob
        val fetchRequest = first as FetchRequest
        val current = fetchJob.loadData
        if (current != null && current === fetchRequest) {
            val fetcher = fetchRequest.fetcher
            fetchJob.callback.onDataFetcherFailed(fetchJob.originalKey, e, fetcher, fetcher.dataSource)
        }
    }

    /**
     * A word end is a boundary whose preceding character is not whitespace. following always
     * returns a value above its argument, so text[i - 1] stays in range. For "ab cd" starting at 2
     * it sees 3, then 5, and returns 5.
     */
    override fun nextWordEnd(index: Int): Int {
        var i = index
        do {
            val iterator = second as androidx.compose.ui.text.input.w
            iterator.b(i)
            i = (iterator.e as BreakIterator).following(i)
            if (i == -1) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[i - 1]))
        return i
    }

    /**
     * The provider is always asked with a null group; group only reaches ListMerger.collect. A
     * negative reader.v returns the provider's list unchanged, otherwise the collected entries
     * come first.
     */
    override fun entries(group: Int?): List<*> {
        val list = (first as BookListProvider).entries(null)
        val reader = second as a3_2
        val current = reader.v
        if (current < 0) {
            return list
        }
        return ListMerger.collect(reader, group, current, reader.D(current, reader.b)).plus(list)
    }

    override fun bind(item: TYBookItem?, tvAddBookShelf: TextView, viewType: BookItemStyle) {
        val context = (first as BookFriendViewHolder).context
        val activity = context as? Activity
        val adapter = second as SearchRankAdapter
        AppProvider.getMiBookManager().addToBookShelf(activity, item)
        item?.setInBookStore(true)
        TipDialog.showSuccessTip(context as? FragmentActivity, "已加入书架")
        // On the recommend page the button is hidden (8 is View.GONE). Every user's readBooks is
        // searched by sourceString so that the matching copy is marked stored and its visible cell
        // refreshed. Other styles only relabel the button.
        if (viewType == BookItemStyle.TYPE_PAGE_RECOMMEND) {
            tvAddBookShelf.setVisibility(8)
            val users = adapter.users
            users?.forEachIndexed { userIndex, entry ->
                val user = entry as BlTYBookTopUser
                val bookIndex: Int? = user.readBooks?.indexOfFirst { book ->
                    item?.sourceString == book.sourceString
                }
                if (bookIndex != null && bookIndex != -1) {
                    user.readBooks?.getOrNull(bookIndex)?.setInBookStore(true)
                    val holder = adapter.recyclerView?.findViewHolderForAdapterPosition(userIndex) as? BookFriendViewHolder
                    if (holder != null) {
                        holder.adapter?.notifyItemChanged(bookIndex)
                    }
                }
            }
            return
        }
        tvAddBookShelf.text = StringUtils.localize("已在书架")
    }

    /**
     * Boundary 0 is rejected because no character precedes it. For "ab cd" starting at 5 it sees 3
     * (after a space), then 2 (after 'b'), and returns 2.
     */
    override fun previousWordEnd(index: Int): Int {
        var i = index
        do {
            val iterator = second as androidx.compose.ui.text.input.w
            iterator.b(i)
            i = (iterator.e as BreakIterator).preceding(i)
            if (i == -1 || i == 0) {
                return -1
            }
        } while (Character.isWhitespace((first as CharSequence)[i - 1]))
        return i
    }

    /**
     * Requests the job no longer holds are ignored, as in onLoadFailed. Non-null data from a
     * source the disk cache strategy accepts is parked in dataToCache, and the job is rescheduled
     * instead of getting the data. Null data or an uncacheable source goes straight to
     * onDataFetcherReady.
     */
    override fun onDataReady(data: Any?) {
        val fetchJob = second as FetchJob
        val fetchRequest = first as FetchRequest
        val current = fetchJob.loadData
        if (current != null && current === fetchRequest) {
            val strategy = fetchJob.helper.diskCacheStrategy
            if (data != null && strategy.isDataCacheable(fetchRequest.fetcher.dataSource)) {
                fetchJob.dataToCache = data
                fetchJob.callback.reschedule(2)
                return
            }
            val fetcher = fetchRequest.fetcher
            fetchJob.callback.onDataFetcherReady(fetchRequest.sourceKey, data, fetcher, fetcher.dataSource, fetchJob.originalKey)
        }
    }

    /**
     * Loading runs under the flag's lock and is repeated on every call until a
     * ClassNotFoundException sets the flag, after which calls return null. Other loading errors
     * become a RuntimeException and leave the flag false, so the next call tries again.
     */
    fun createExtractor(vararg args: Any?): Extractor? {
        val lock = second as AtomicBoolean
        var constructor: Constructor<*>? = null
        synchronized(lock) {
            if (!(second as AtomicBoolean).get()) {
                try {
                    constructor = (first as DispatchAdapter).loadConstructor()
                } catch (e: ClassNotFoundException) {
                    // The extension is not on the classpath; remember that and stop trying.
                    (second as AtomicBoolean).set(true)
                } catch (e: Exception) {
                    throw RuntimeException("Error instantiating extension", e)
                }
            }
        }
        val found = constructor ?: return null
        try {
            return found.newInstance(*args) as Extractor
        } catch (e: Exception) {
            throw IllegalStateException("Unexpected error creating extractor", e)
        }
    }

    /**
     * The callback is never called directly; a runnable is posted to the handler instead. Status 0
     * posts one carrying the typeface, and any other status posts one carrying that status.
     */
    fun deliverTypeface(result: FontResult) {
        val handler = second as Handler
        val callback = first as FontCallback
        val status = result.status
        if (status == 0) {
            val typeface = result.typeface
            handler.post(yy(18, callback, typeface))
            return
        }
        handler.post(androidx.viewpager2.widget.m_2(status, 12, callback))
    }

    @Throws(IOException::class)
    fun openAtomicFile(): AtomicFileStream {
        val backupFile = second as File
        val file = first as File
        // An existing target becomes the backup when none exists yet. When a backup already
        // exists, it is kept and the target is deleted. A failed rename only logs a warning, and
        // the open continues.
        if (file.exists()) {
            if (!backupFile.exists()) {
                if (!file.renameTo(backupFile)) {
                    AtomicFileLog.warn("AtomicFile", "Couldn't rename file $file to backup file $backupFile")
                }
            } else {
                file.delete()
            }
        }
        try {
            return AtomicFileStream(file)
        } catch (e: FileNotFoundException) {
            val parentFile = file.parentFile
            if (parentFile == null || !parentFile.mkdirs()) {
                throw IOException(LogBuilder.concat(file, "Couldn't create "), e)
            }
            try {
                return AtomicFileStream(file)
            } catch (e2: FileNotFoundException) {
                throw IOException(LogBuilder.concat(file, "Couldn't create "), e2)
            }
        }
    }

    /**
     * Unregisters this source under pendingTasks.lock once its task finishes, whatever the task's
     * outcome.
     */
    override fun onComplete(task: Task<Any?>) {
        val pendingTasks = first as PendingTasks
        val taskCompletionSource = second as TaskCompletionSource<*>
        synchronized(pendingTasks.lock) {
            pendingTasks.sources.remove(taskCompletionSource)
        }
    }

    /**
     * The click is made in code after the charge status is reset, so the buy-VIP button's listener
     * runs as if the button were tapped.
     */
    override fun onCountDownFinished(textView: BlCountdownTextView) {
        (first as ReadingController).readingViewModel().resetChargeStatus()
        (second as BlLoadingPurchaseBinding).llBuyVip.performClick()
    }

    override fun onInitFail(message: String?) {
        val error: AdError = com.facebook.appevents.m_2.h(105, message)
        (second as InitializationCompleteCallback).onInitializationFailed(error)
        Log.w(MintegralMediationAdapter.TAG, error.toString())
    }

    /**
     * A child-directed or under-age tag of 1, or a CHILD age-restricted treatment where that
     * getter is available, sets COPPA true. Otherwise it is set false only when either tag is 0.
     * Tags -1 and 0 give false, while -1 and -1 without CHILD make no call. Success is reported in
     * every case.
     */
    override fun onInitSuccess() {
        val context = first as Context
        val mBridgeSDK: MBridgeSDK = MintegralMediationAdapter.d
        val tagForChildDirectedTreatment = MobileAds.getRequestConfiguration().tagForChildDirectedTreatment
        val tagForUnderAgeOfConsent = MobileAds.getRequestConfiguration().tagForUnderAgeOfConsent
        val ageRestrictedChild = MobileAdsCompat.isAgeRestrictedTreatmentAvailable()
                && MobileAds.getRequestConfiguration().ageRestrictedTreatment == AgeRestrictedTreatment.CHILD
        if (tagForChildDirectedTreatment != 1 && tagForUnderAgeOfConsent != 1 && !ageRestrictedChild) {
            if (tagForChildDirectedTreatment == 0 || tagForUnderAgeOfConsent == 0) {
                mBridgeSDK.setCoppaStatus(context, false)
            }
        } else {
            mBridgeSDK.setCoppaStatus(context, true)
        }
        (second as InitializationCompleteCallback).onInitializationSucceeded()
    }
}
