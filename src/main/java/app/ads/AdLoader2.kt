/*
 * Runs an ad view for one pid that keeps one AdRequest2 and a list of delivered ads waiting to be
 * shown. getAdManager rebuilds the request whenever the ChapterListAction counter advances or its
 * pending or ready tags differ from those captured at the last build. hasReadyAds discards stale
 * ads. loadAd and loadAndShow start loads whose callbacks fill pendingAds and may run
 * pendingAction. showAd takes the first ready ad and launches AdScopeLambda on the main
 * dispatcher. initialize tears everything down and returns unused ads to AdCache.
 */
package app.ads

import android.app.Activity
import android.content.Context
import ad.cache.AdSlotHolder
import app.ads2.AdCache
import app.ads2.AdManager
import app.ads2.AdRequest2
import app.ads2.showAd
import app.ads2.AdSettings
import app.ads2.LoadState
import app.callbacks2.AdViewBase
import app.session.SessionHolder
import app.errors.AdErrorFactory
import app.host.AdHostConfig
import app.task.TaskRunnable
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdPosition
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import app.ads2.AdPositionManager
import adunion.AdUnion
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import java.util.concurrent.CopyOnWriteArraySet
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class AdLoader2(context: Context, pid: String) : AdViewBase(context, pid) {

    /**
     * The current request; getAdManager replaces it and initialize cancels its scope.
     */
    var adHolder: AdRequest2? = null
    /**
     * Delivered ads not yet shown; load callbacks and refreshPending set this list, and showAd,
     * hasReadyAds and initialize clear it.
     */
    var pendingAds: List<AdSlotHolder>? = null
    /**
     * Set while a load is still REQUESTING, so the next delivery through AdStateCallback can run
     * the show.
     */
    var pendingAction: AdDeferredAction? = null
    /**
     * Passed to filterByScene when the request is rebuilt because the counter advanced.
     */
    var slotKey: String? = null

    /**
     * Counter value captured at the last rebuild; a higher counter forces a new request.
     */
    var lastState: Int = 0
    /**
     * lastTag and lastSession are snapshots of the pending and ready tags that isConfigChanged
     * compares against.
     */
    var lastTag: String? = null
    var lastSession: String? = null

    /**
     * Copied onto the ad's lastKey just before it is shown.
     */
    var pendingSessionTag: String? = null

    /** Lazily resolved ad services. */
    val lazyServices: Lazy<*> = lazy { AdManager.instance ?: AdManager(context) }

    /**
     * Unused ads go back to AdCache under the request's key before the request is cancelled and
     * dropped, since that key comes from adHolder.
     */
    final override fun initialize() {
        if (hasReadyAds()) {
            BlLogger.d(ReadyStateLogger(this, 0))
            val holder = adHolder
            if (holder != null) {
                // hand unused ads back to the cache
                pendingAds?.forEach { AdCache.putAd(holder.requestKey, it, it.placement) }
            }
        }

        adHolder?.run { scope.cancel(); listenerRef.clear() }
        adHolder = null

        // The UI-thread task is posted with the activity before activityRef is cleared.
        activityRef?.get()?.let { it.runOnUiThread(TaskRunnable(29, it, this)) }
        activityRef = null
        fallbackScope?.cancel()
        adCallbackHelper.run { listenerRef?.clear(); getScope().cancel() }

        pendingAds = null
    }

    fun getAdManager(): AdRequest2? {
        val counter = SessionHolder.counter
        // For example, with lastState 2 and a counter of 3, the request is rebuilt and filtered by
        // slotKey.
        val stateChanged: Boolean = counter.get() > lastState

        val config = isConfigChanged()
        if (adHolder == null || stateChanged || config) {
            lastTag = SessionHolder.firstReference.get() as String?
            lastSession = SessionHolder.secondReference.get() as String?
            lastState = counter.get()
            // Position, slot map and bidding list are each looked up by pid and stay null when
            // their table is missing.
            val settings = (lazyServices.value as AdManager).settings.value as AdSettings
            val positions = settings.positionsByPid
            val position = if (positions != null) positions[pid] as BlAdPosition? else null
            val slots = settings.slotsByPid
            val slotMap = if (slots != null) slots[pid] as Map<*, *>? else null
            val biddingSlots = settings.biddingSlotsByPid
            val biddingList = if (biddingSlots != null) biddingSlots[pid] as List<*>? else null
            val trackedKeys = AdPositionManager.instance?.cache?.observers as CopyOnWriteArraySet<AdUnion>?
            val request = AdRequest2(
                    pid,
                    position,
                    slotMap as Map<String?, List<BlAdSlot>>?,
                    biddingList as List<BlAdSlot>?,
                    trackedKeys,
                    lastTag,
                    lastSession,
                    WeakReference(adCallbackHelper)
            )
            adHolder = request
            if (stateChanged) {
                request.filterByScene(slotKey)
            }
            if (config) {
                // On a tag change, the new request's session entry is removed when its key is
                // non-empty, and ads fetched under the old tags are dropped.
                adHolder?.requestKey?.takeIf { it.isNotEmpty() }?.let { AdRequest2.pools.remove(it) }
                pendingAds = null
            }
        }
        return adHolder
    }

    /**
     * This check has side effects: a tag change or any ad with shouldLoad(null) true clears
     * pendingAds. An empty list returns false but is kept.
     */
    fun hasReadyAds(): Boolean {
        if (isConfigChanged()) {
            pendingAds = null
        }
        val ads = pendingAds ?: return false
        if (ads.any { it.shouldLoad(null) }) {
            pendingAds = null
            return false
        }
        return ads.isNotEmpty()
    }

    fun isConfigChanged(): Boolean {
        // Before the first build, both snapshots are null, so any non-null current tag counts as a
        // change.
        val tagChanged = lastTag != SessionHolder.firstReference.get()
        val readyChanged = lastSession != SessionHolder.secondReference.get()
        return tagChanged || readyChanged
    }

    companion object {

        /** Requests one ad; a pending show action runs once it arrives. */
        @JvmStatic
        fun loadAd(e: AdLoader2) {
            // The load uses AdStateCallback, so nothing is shown unless a deferred show is
            // pending.
            e.getAdManager()
                    ?.run { load(1, null, AdStateCallback(e, 0) as (ArrayList<AdSlotHolder>) -> Unit, AdStateCallback(e, 1) as (LoadState) -> Unit) }
        }

        @JvmStatic
        fun refreshPending(e: AdLoader2) {
            with(e) {
                // At most one ad is taken from the cache; pendingAds becomes null when there is no
                // request.
                pendingAds = getAdManager()?.let { AdCache.takeAds(it.requestKey, 1, null) }
            }
        }

        /** Shows the first ready ad on the tracked top activity, or on [context]; reports an error otherwise. */
        @JvmStatic
        fun showAd(e: AdLoader2, context: Activity?) {
            val helper = e.adCallbackHelper
            val tracker = AdManager.instance?.activityTracker
            // The tracked top activity takes priority over the passed context.
            val topActivity = if (tracker != null) (tracker.topActivityRef as WeakReference<*>).get() as Activity? else null
            val activity: Activity? = topActivity ?: context
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                if (e.hasReadyAds()) {
                    val ads = e.pendingAds
                    if (!ads.isNullOrEmpty()) {
                        val globalAd = ads.firstOrNull()
                        // pendingAds is cleared before the launch, so a second call cannot pick up
                        // the same ad.
                        e.pendingAds = null
                        globalAd?.lastKey = e.pendingSessionTag
                        val adManager = e.getAdManager()
                        adManager?.run {
                            scope.launch(
                                Dispatchers.Main,
                                block = { showAd(globalAd, adManager, activity) }
                            )
                        }
                        return
                    }
                }
                // A live activity with no ready ad reports -1, while no usable activity reports
                // -5222.
                helper.dispatchAdEvent(null, AdErrorFactory.create("The ad is not ready yet", -1))
                return
            }
            helper.dispatchAdEvent(null, AdErrorFactory.create("context is null", -5222))
        }

        /** Shows a ready ad at once, otherwise requests one and shows it when it arrives. */
        @JvmStatic
        fun loadAndShow(e: AdLoader2, activity: Activity, show: Boolean = false, msg: String = "") {
            if (e.hasReadyAds()) {
                showAd(e, activity)
                return
            }
            val ref = WeakReference(activity)
            // The message is shown only when show is true; AdLoadCallback makes the matching
            // showMessage call with false.
            if (show) (AdManager.config ?: AdHostConfig(3)).showMessage(activity, msg, true)
            e.getAdManager()?.load(1, null, AdLoadCallback(ref, e, 0) as (ArrayList<AdSlotHolder>) -> Unit, AdLoadCallback(ref, e, 1) as (LoadState) -> Unit)
        }
    }
}
