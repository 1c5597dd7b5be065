// SuspendLambda is internal to the Kotlin standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "EXPOSED_SUPER_CLASS")

package androidx.compose.material3

import ad.cache.AdSlotHolder
import ads.loader.AdProviderBase
import app.ads2.AdPool
import app.ads2.AdPositionManager
import app.ads2.AdRequest2
import app.ads2.getFirstAvailable
import android.os.Build
import android.util.Log
import androidx.compose.runtime.i2
import appcontext.ApplicationContextProvider
import app.callback.CallbackDispatcher
import com.facebook.appevents.m_2
import com.facebook.u_2
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.messaging.FirebaseMessaging
import com.teltavik.reader.common.common.CommonProvider
import com.teltavik.reader.databinding.BlItemBookCommentReplyBinding
import com.teltavik.reader.databinding.BlItemReaderBookCommentReplyBinding
import com.teltavik.reader.main.di.AppProvider
import com.teltavik.reader.main.mvvm.book.viewmodel.BlSearchViewModel
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlAccountViewModel
import com.teltavik.reader.main.mvvm.homepage.viewmodel.BlHomepageViewModel
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlTXSCommissionRecordViewModel
import com.teltavik.reader.main.mvvm.mine.viewmodel.BlTXSRechargeViewModel
import com.teltavik.reader.main.mvvm.read.fragment.ReaderPostBookCommentFragment
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import app.ui.common.ImageLoader
import app.reading.menu.FunctionObserver
import app.core.EnvironmentDialog
import app.task.TaskRunnable
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentFragment2
import com.teltavik.reader.main.mvvm.book.fragment.BookCommentHostFragment
import com.teltavik.reader.main.mvvm.read.fragment.ReadReplyFragment

/**
 * Coroutine body shared by several call sites; [r] selects which body runs on [s].
 */
class y7_2(
    @JvmField val s: Any?,
    continuation: Continuation<*>?,
    @JvmField val r: Int,
) : SuspendLambda(2, continuation as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Builds a fresh instance carrying the same s and r, so each start runs the same branch on the
     * same target; the value argument is ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        y7_2(s, completion, r)

    /**
     * Starts a new run through create and resumes it at once with a successful Unit result; p1 is
     * dropped by create, so only p2, the continuation, matters.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as y7_2).invokeSuspend(Result.success(Unit))

    /**
     * Every branch first calls result.getOrThrow(), so a failed resumption rethrows before any
     * side effect runs. No branch calls a suspending function, so each run finishes within this
     * one call and returns its value directly.
     */
    override fun invokeSuspend(result: Result<Any?>): Any? {
        // r is fixed at construction and picks one branch per instance; any value outside 0 to 18,
        // negative ones included, falls through to the last branch.
        when (r) {
            // Does nothing beyond rethrowing a failed result, then completes with Unit.
            0 -> {
                result.getOrThrow()
                return Unit
            }
            2 -> {
                result.getOrThrow()
                // The loading LiveData is observed with the fragment's view lifecycle owner, so
                // the observer is removed when the view is destroyed; this branch must run while
                // the fragment has a view, because Fragment.getViewLifecycleOwner throws when
                // there is none.
                val bookCommentHostFragment = s as BookCommentHostFragment
                bookCommentHostFragment.getViewModel().mLoadingLiveData.observe(bookCommentHostFragment.viewLifecycleOwner, FunctionObserver(i2(bookCommentHostFragment, 5), 0.toByte()))
                return Unit
            }
            4 -> {
                result.getOrThrow()
                // Same view-lifecycle observation of the loading LiveData, with a three-argument
                // FunctionObserver.
                val readerPostBookCommentFragment = s as ReaderPostBookCommentFragment
                readerPostBookCommentFragment.getViewModel().mLoadingLiveData.observe(readerPostBookCommentFragment.viewLifecycleOwner, FunctionObserver(i2(readerPostBookCommentFragment, 12), 0.toByte(), '\u0000'))
                return Unit
            }
            // postValue hands the value to the main thread, so this branch may run off it; several
            // posts made before delivery leave only the last value.
            3 -> {
                result.getOrThrow()
                // Same pattern as the branch above, observing this fragment's loading LiveData
                // against its view lifecycle.
                val bookCommentFragment2 = s as BookCommentFragment2
                bookCommentFragment2.getCommentViewModel().mLoadingLiveData.observe(bookCommentFragment2.viewLifecycleOwner, FunctionObserver(i2(bookCommentFragment2, 6), '\u0000'))
                return Unit
            }
            5 -> {
                result.getOrThrow()
                // Same view-lifecycle observation, for the reply fragment.
                val readReplyFragment = s as ReadReplyFragment
                readReplyFragment.getCommentViewModel().mLoadingLiveData.observe(readReplyFragment.viewLifecycleOwner, FunctionObserver(i2(readReplyFragment, 13), 0.toByte(), 0))
                return Unit
            }
            7 -> {
                result.getOrThrow()
                (s as BlAccountViewModel)._mChangeChargeUserLiveData.postValue(false)
                return Unit
            }
            8 -> {
                result.getOrThrow()
                (s as BlHomepageViewModel)._mGetActivitiesInfoLiveData.postValue(false)
                return Unit
            }
            11 -> {
                // Runs a startup sequence in fixed order: advertising id, then the one-time flag,
                // then the notification channel, then the messaging task. Each later step runs
                // even when the id lookup fails.
                result.getOrThrow()
                val environmentDialog = s as EnvironmentDialog
                // AdvertisingIdClient.getAdvertisingIdInfo blocks and throws when called on the
                // main thread, so this branch must run on a background dispatcher.
                if (Build.VERSION.SDK_INT > 25) {
                    try {
                        val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(environmentDialog.appContext)
                        val deviceInfoManager = CommonProvider.getDeviceInfoManager()
                        val gaid = advertisingIdInfo.id
                        // A null id leaves the stored gaid untouched; a non-null one updates
                        // deviceInfoManager and is also passed to m_2.w under the key
                        // pref_unique_gaid.
                        if (gaid != null) {
                            deviceInfoManager.gaid = gaid
                            m_2.w(deviceInfoManager.context, "pref_unique_gaid", gaid)
                        }
                    } catch (e: Exception) {
                        // Exceptions are logged only when ImageLoader.debug is set; otherwise they
                        // are dropped, and execution goes on to the steps below.
                        if (ImageLoader.debug) {
                            Log.e("eee", e.message, e)
                        }
                    }
                }
                // compareAndSet lets only the first caller that sees false set u_2.u, so repeated
                // runs of this branch leave it set once.
                if (u_2.started.compareAndSet(false, true)) {
                    u_2.u = true
                }
                AppProvider.pushManager.createNotificationChannel()
                // The default app's FirebaseMessaging is fetched while holding the FirebaseMessaging class lock.
                val firebaseMessagingInstance = synchronized(FirebaseMessaging::class.java) {
                    ApplicationContextProvider.getDefaultApp().get(FirebaseMessaging::class.java)
                }
                val taskCompletionSource = TaskCompletionSource<Any?>()
                // The runnable is given the completion source and runs on the instance's executor
                // f. The listener is added afterward, which still works, because a Task also calls
                // listeners added after it has completed.
                Dispatchers.IO.asExecutor().execute(TaskRunnable(18, firebaseMessagingInstance, taskCompletionSource))
                taskCompletionSource.task.addOnCompleteListener(CallbackDispatcher(23))
                return Unit
            }
            12 -> {
                result.getOrThrow()
                (s as BlTXSCommissionRecordViewModel)._mCommissionsListLiveData.postValue(null)
                return Unit
            }
            13 -> {
                result.getOrThrow()
                (s as BlTXSRechargeViewModel)._mCoinsListLiveData.postValue(null)
                return Unit
            }
            14 -> {
                result.getOrThrow()
                // Returns the flow's current value as the coroutine's result instead of Unit.
                return (s as MutableStateFlow<*>).value
            }
            15 -> {
                result.getOrThrow()
                // Clears every session's pool of queued ads, then tears down the manager's scope.
                val sessions = AdRequest2.pools
                val adPositionManager = s as AdPositionManager
                val providers = adPositionManager.cache.adapters.values
                for (entry in sessions.entries) {
                    // A session whose key yields no available position is skipped whole, and its
                    // queue stays untouched.
                    val adPosition = getFirstAvailable(entry.key as String) ?: continue
                    val adPool = entry.value as AdPool
                    adPool.removeItems(adPosition.copy(), 0)
                    val queue = adPool.queue
                    if (!queue.isEmpty()) {
                        val it = queue.iterator()
                        while (it.hasNext()) {
                            val adSlotHolder = it.next() as AdSlotHolder
                            // Find the provider that served this queued ad
                            var matchedProvider: Any? = null
                            val it2 = providers.iterator()
                            while (it2.hasNext()) {
                                val next2 = it2.next()
                                // Matches the queued ad to a registered provider by union id; the
                                // first match wins.
                                if ((next2 as AdProviderBase).adUnionProvider == adSlotHolder.unionId) {
                                    matchedProvider = next2
                                    break
                                }
                            }
                            val adProviderBase = matchedProvider as AdProviderBase?
                            it.remove()
                            // Each holder is taken out of the queue and marked destroyed before
                            // any notification, so the pool no longer holds it. If no provider
                            // matched, the loss notification is skipped, but the holder is still
                            // unbound.
                            adSlotHolder.isDestroyed = true
                            adProviderBase?.sendLossNotification(adSlotHolder, adPosition)
                            adSlotHolder.unbind(null)
                        }
                    }
                }
                val coroutineScope = adPositionManager.scope
                // Cancels the scope if one exists, then clears the field, so the manager no longer
                // keeps the cancelled scope.
                coroutineScope?.cancel()
                adPositionManager.scope = null
                return Unit
            }
            17 -> {
                result.getOrThrow()
                val blItemBookCommentReplyBinding = s as BlItemBookCommentReplyBinding
                // Swaps the more-replies icon (GONE) for the expand progress bar (VISIBLE),
                // showing that replies are loading.
                blItemBookCommentReplyBinding.ivMoreReply.setVisibility(8)
                blItemBookCommentReplyBinding.pbExpandLoading.setVisibility(0)
                return Unit
            }
            18 -> {
                result.getOrThrow()
                val blItemReaderBookCommentReplyBinding = s as BlItemReaderBookCommentReplyBinding
                // Same swap for the reader-side reply item layout.
                blItemReaderBookCommentReplyBinding.moreReplyIcon.setVisibility(8)
                blItemReaderBookCommentReplyBinding.expandLoading.setVisibility(0)
                return Unit
            }
            else -> {
                // Default branch for every r not matched above; it posts null to the
                // search-recommendation LiveData.
                result.getOrThrow()
                (s as BlSearchViewModel)._mSearchRecommendInfoLiveData.postValue(null)
                return Unit
            }
        }
    }
}
