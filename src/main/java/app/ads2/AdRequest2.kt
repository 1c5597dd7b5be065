/*
 * Runs one ad request for a placement. At construction it keeps only the slots whose type the
 * matching provider class can serve, applies the union and type filters, and in mode 1 merges
 * every provider's slots into one sorted list under mixKey. load launches AdRequestLambda in the
 * IO scope, and the suspend helpers cover the stages of an attempt: checkReady gates it,
 * launchSlots and launchProviders add async loads to deferred lists, awaitResults bounds them by
 * the remaining request time, and finishRequest takes the pooled result from AdCache and reports
 * either success or one chosen error. loadSlot stores fills in AdCache under requestKey, and
 * results reach the debug callback and the weakly held AdImpl on the main dispatcher. The
 * companion's pools map is shared by every instance.
 */
package app.ads2

import android.text.TextUtils


import adimpl.AdImpl
import adimpl.LoadedCallbackTask
import aderrors.ErrorFactory
import app.network.NetworkStateMonitor
import adresponse.LoadedAd
import adsettings.AdSettings
import adunion.AdError
import adunion.AdUnion
import adunion.BannerAdUnion
import adunion.ExpressAdUnion
import adunion.InterstitialAdUnion
import adunion.NativeAdUnion
import adunion.RewardVideoAdUnion
import adunion.SplashAdUnion

import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdPosition
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdEventInstance
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdEventType
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdFillRateTracker
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.mvvm.read.ad.AdLogMessageSupplier

import com.unity3d.ads.core.domain.e_2
import comparators.SelectorComparator
import dispatch.MainInvoke
import initializers.LazyInitializer
import tasks.CallbackTask
import thunks.Thunk

import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListSet
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.withIndex

/**
 * 广告请求 — 协程并发竞价引擎
 */
class AdRequest2(
    val placement: String?,
    val position: BlAdPosition?,
    var slotsByProvider: Map<String?, List<BlAdSlot>>?,
    var slots: List<BlAdSlot>?,
    val providers: CopyOnWriteArraySet<AdUnion>?,
    val unionFilter: String?,
    val typeFilter: String?,
    val listenerRef: WeakReference<AdImpl>,
) {

    // nextRequestTime: 早于该时间的请求直接返回 REQUESTING
    var nextRequestTime: Long = 0L
    /**
     * Built by setKey: the placement, or placement_scene after filterByScene. It keys AdCache
     * entries and the shared pools map, so two requests with equal keys share both.
     */
    var requestKey: String = ""
    /**
     * SupervisorJob keeps one failed async slot load from cancelling its sibling loads or the
     * scope itself.
     */
    val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Overwritten in init from settings and passed to removeItems when finishRequest updates the
     * pool.
     */
    var priority: Int = 1
    /**
     * Not a provider name, so launchProviders reads this entry only in mode 1.
     */
    val mixKey = "MIX"
    /**
     * finishRequest casts the value to RequestStatsReporter, so RequestInitializer must produce
     * one.
     */
    val reporter = lazy(RequestInitializer(this, 0))

    // ── 内部属性 ──
    val requestTimeoutMs: Long
    /**
     * loadSlot caps each slot at the smaller of this and requestTimeoutMs.
     */
    val slotTimeoutMs: Long

    // mode 为 1 时各 provider 的 slot 合并到 mixKey 下
    @Volatile var mode: Int = 0
    /**
     * Stays 0 except for reader_feeds and reader_banner.
     */
    var cacheSize: Int = 0

    /**
     * setKey runs first so requestKey exists before anything else. Both timeouts are vals, so each
     * branch must assign both.
     */
    init {
        setKey(placement, null)

        // Splash never waits less than 20 s in total: timeout 6 or null gives max(6, 20) = 20000
        // ms, and timeout 30 gives 30000 ms.
        if (placement == "splash") {
            requestTimeoutMs = maxOf(position?.timeout ?: 6, 20) * 1000L
            slotTimeoutMs = (position?.slotTimeout ?: 5) * 1000L
        } else {
            requestTimeoutMs = (position?.timeout ?: 20) * 1000L
            slotTimeoutMs = (position?.slotTimeout ?: 8) * 1000L
            // Only non-splash requests read the mode from settings, so splash keeps mode 0 here.
            mode = (UnionAd.settings ?: AdSettings(3)).requestMode()
        }

        if (placement == "reader_feeds" || placement == "reader_banner") {
            cacheSize = (UnionAd.settings ?: AdSettings(3)).cacheSize()
        }

        // When UnionAd.settings is null, every read falls back to AdSettings(3), as it does
        // throughout this class.
        priority = (UnionAd.settings ?: AdSettings(3)).priority()
        position?.minEcpm

        // 过滤当前编排中的 slots
        slots = slots?.filter { slot ->
            val union = slot.union
            // With unionFilter "KS", a slot from any other union is dropped. A surviving slot
            // still needs a provider whose class supports its type.
            if (!unionFilter.isNullOrEmpty() && unionFilter != union || isFilteredType(slot)) return@filter false
            val prov = findProvider(slot.union)
            prov != null && matchesType(slot.type, prov)
        }?.toMutableList()

        // 构建 slotsByProvider 映射
        val map = LinkedHashMap<String?, List<BlAdSlot>>()
        // The map is rebuilt from the providers set in its iteration order. Slots of unknown
        // providers and empty lists are left out.
        if (providers != null) {
            for (prov in providers) {
                val pName = prov.adUnionProvider
                if (!unionFilter.isNullOrEmpty() && unionFilter != pName) continue
                val pSlots = slotsByProvider?.get(prov.adUnionProvider)
                    ?.filter { slot ->
                        if (isFilteredType(slot)) return@filter false
                        matchesType(slot.type, prov)
                    }
                    ?.toMutableList()
                if (pSlots?.isNotEmpty() == true) {
                    map[prov.adUnionProvider] = pSlots
                }
            }
        }

        // mode 为 1 时: 所有 slot 合并排序
        if (mode == 1) {
            // The per-provider entries stay in the map; mixKey is added next to them.
            val allSlots = ArrayList<BlAdSlot>()
            for (entry in map) { allSlots.addAll(entry.value) }
            map[mixKey] = allSlots.sortedWith(SlotComparator(1)).toMutableList()
        }
        slotsByProvider = map
    }

    /**
     * Example: base "splash" and extra "home" give "splash_home". An extra that is null, empty or
     * equal to base gives base alone, and a null base gives "null".
     */
    fun setKey(base: String?, extra: String?) {
        requestKey = if (extra != null && extra.isNotEmpty() && extra != base) "${base}_$extra" else base.toString()
    }

    // 按场景过滤
    fun filterByScene(scene: String?) {
        // A null or empty scene leaves the slots and the key unchanged.
        if (scene == null || scene.isEmpty()) return
        setKey(placement, scene)
        this.slots = this.slots?.filter { slot ->
            val sceneCode = slot.scene
            // A slot stays when it has no scene code or its code equals the scene. For scene
            // "chapter", codes "" and "chapter" stay and "home" is dropped.
            !(sceneCode?.isNotEmpty() == true && sceneCode != scene)
        }?.toMutableList()

        // Only real provider names are copied, so an old mixKey entry is discarded and rebuilt
        // below from the scene-filtered lists.
        val map = LinkedHashMap<String?, List<BlAdSlot>>()
        if (providers != null) {
            for (prov in providers) {
                val pSlots = slotsByProvider?.get(prov.adUnionProvider)
                    ?.filter { slot ->
                        val sceneCode = slot.scene
                        !(sceneCode?.isNotEmpty() == true && sceneCode != scene)
                    }
                    ?.toMutableList()
                if (pSlots?.isNotEmpty() == true) {
                    map[prov.adUnionProvider] = pSlots
                }
            }
        }
        if (mode == 1) {
            val all = ArrayList<BlAdSlot>()
            for (entry in map) all.addAll(entry.value)
            // The comparator argument here is 2, while init uses 1.
            map[mixKey] = all.sortedWith(SlotComparator(2)).toMutableList()
        }
        slotsByProvider = map
    }

    /**
     * Returns the first provider whose adUnionProvider equals union. Returns null for an empty
     * union or a null providers set.
     */
    fun findProvider(union: String?): AdUnion? {
        return if (TextUtils.isEmpty(union)) null
        else providers?.find { it.adUnionProvider == union }
    }

    /**
     * The types full_video, banner_tt, stream and draw, and any unknown type, give false, so init
     * drops those slots.
     */
    fun matchesType(slotType: String?, prov: AdUnion): Boolean {
        if (slotType == null || slotType.isEmpty()) return false
        return when (slotType) {
            "reward_video" -> prov is RewardVideoAdUnion
            "interstitial" -> prov is InterstitialAdUnion
            "splash" -> prov is SplashAdUnion
            "native" -> prov is NativeAdUnion
            "express" -> prov is ExpressAdUnion
            "banner" -> prov is BannerAdUnion
            "full_video", "banner_tt", "stream", "draw" -> false
            else -> false
        }
    }

    /**
     * With no typeFilter nothing is filtered. Otherwise splash, reward_video, interstitial and
     * full_video always pass, and other slots must equal the filter: with "native", a banner slot
     * is filtered out.
     */
    fun isFilteredType(slot: BlAdSlot): Boolean {
        val tf = typeFilter
        if (tf == null || tf.isEmpty()) return false
        return when (slot.type) {
            "splash", "reward_video", "interstitial", "full_video" -> false
            else -> tf != slot.type
        }
    }

    // 未设置 isCellular 时跳过 KS 的 draw 广告位
    fun isKsDraw(slot: BlAdSlot): Boolean {
        // loadSlot returns early for such slots without recording an error or a failure count.
        return NetworkStateMonitor.isWifi &&
            slot.union == "KS" &&
            slot.type == "draw"
    }

    /**
     * 在 [scope] 中启动 [AdRequestLambda]。
     */
    @Synchronized
    fun load(
        timeoutOverrideMs: Int?,
        timeoutRequestLoad: Int?,
        onComplete: ((ArrayList<LoadedAd>) -> Unit)?,
        onDebug: ((LoadState) -> Unit)?,
    ) {
        // Synchronization covers only the launch. Each call starts an independent coroutine over
        // the same slots and cache key.
        scope.launch { AdRequestLambda(
            this@AdRequest2,
            onDebug,
            timeoutOverrideMs,
            timeoutRequestLoad,
            onComplete,
        ).invoke() }
    }

    // ── 内部挂起函数 ──
    // debugListener → notifyResult — 转发加载状态与错误
    suspend fun notifyResult(debugListener: ((LoadState) -> Unit)?, state: LoadState, error: AdError?) {
        // withContext suspends until MainInvoke has finished on Main. Only then is a non-null
        // error forwarded to the AdImpl callback.
        withContext(Dispatchers.Main, MainInvoke(debugListener, state, null, 13))
        // With a null error, such as the REQUESTING state from checkReady, only the debug listener
        // hears the state. A collected AdImpl or callback is skipped silently.
        if (error != null) {
            val listener = listenerRef.get()
            if (listener != null) {
                try {
                    val callbackRef = listener.listenerRef
                    if (callbackRef != null) {
                        val debugCallback = callbackRef.get()
                        if (debugCallback != null) {
                            BlLogger.e(Thunk(16, listener, error))
                            listener.getScope().launch(
                                Dispatchers.Main,
                                block = CallbackTask(debugCallback, error, null, 25),
                            )
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    // callback → notifyResponse — 转发广告响应
    suspend fun notifyResponse(callback: ((ArrayList<LoadedAd>) -> Unit)?, response: ArrayList<LoadedAd>) {
        // The whole list goes to the callback, but AdImpl's callback receives only the first ad,
        // which is null for an empty list.
        withContext(Dispatchers.Main, MainInvoke(callback, response, null, 14))
        val listener = listenerRef.get() ?: return
        val first = response.firstOrNull()
        try {
            val callbackRef = listener.listenerRef
            if (callbackRef != null) {
                val cb = callbackRef.get()
                if (cb != null) {
                    BlLogger.d(AdLogMessageSupplier(first, 13))
                    listener.getScope().launch(Dispatchers.Main, block = LoadedCallbackTask(cb, first, null, 3))
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun reportShow() {
        // Records a show event for the placement with zero counters.
        BlAdEventInstance.addAdPidEvent(placement, BlAdEventType.ESHOW, 0, 0, 0)
    }

    /**
     * 校验广告渲染状态：每秒轮询一次 isRendered / isReady。
     * @param maxRetries 最多重试次数
     */
    suspend fun waitRendered(response: LoadedAd, maxRetries: Int): Boolean? {
        // Per poll: no ad, or not rendered, gives false at once; ready gives true; otherwise it
        // waits 1 s. Splash with 3 retries gives up after about 3 s, and 0 retries returns null
        // immediately.
        repeat(maxRetries) {
            val ad = response.originAdHolder
            if (ad == null || ad.isRendered() == false) return false
            if (response.originAdHolder?.isReady() == true) return true
            kotlinx.coroutines.delay(1000)
        }
        return null // response not resolved
    }

    suspend fun checkReady(onResult: ((LoadState) -> Unit)?): Boolean {
        // Checks run in order: initialization, then empty parameters, then throttling. Each
        // failure reports its own LoadState.
        if (!UnionAd.isInitialized) {
            notifyResult(onResult, LoadState.RESPONSE_FAILED, AdError.NOT_INITIALIZED)
            return false
        }
        // A null slotsByProvider counts as empty because all on an empty list is true.
        if (slots.isNullOrEmpty() && (slotsByProvider?.values ?: emptyList()).all { it.isNullOrEmpty() }) {
            notifyResult(onResult, LoadState.REQUEST_PARAMS_EMPTY, AdError.NO_AD_SLOT)
            return false
        }
        val cfg = UnionAd.settings ?: AdSettings(3)
        // nextRequestTime uses the settings clock. finishRequest resets it to 0, so throttling
        // applies only while it holds a later time.
        if (cfg.now() < nextRequestTime) {
            notifyResult(onResult, LoadState.REQUESTING, null)
            return false
        }
        return true
    }

    // 在剩余的请求时间内等待结果，超时则取消未完成的请求
    suspend fun awaitResults(
        first: ArrayList<Deferred<*>>,
        second: ArrayList<Deferred<*>>,
        startTime: Long,
    ): Long? {
        // Elapsed time is clamped to [0, requestTimeoutMs]. With a 20000 ms timeout started 5000
        // ms ago, it waits up to 15000 ms; at 25000 ms elapsed the wait is 0, so the timeout fires
        // at once.
        val elapsed = ((UnionAd.settings ?: AdSettings(3)).now() - startTime).coerceIn(0L, requestTimeoutMs)
        return try {
            withTimeout(requestTimeoutMs - elapsed, AwaitDeferredsBlock(first, second, null))
        } catch (e: TimeoutCancellationException) {
            // Before returning null, every unfinished deferred in both lists is cancelled.
            cancelPending(first, second)
            null
        }
    }

    // validateResponse — 响应校验: 等待渲染完成
    suspend fun validateResponse(response: LoadedAd): Boolean {
        // Only full-screen types wait for rendering; every other type passes at once.
        val type = response.type
        if (type != "reward_video" && type != "interstitial" && type != "full_video" && type != "splash") {
            return true
        }
        val retries = if (response.type == "splash") 3 else 8
        // false means not rendered and null means not ready within the retries; each logs and
        // reports its own error.
        return when (waitRendered(response, retries)) {
            true -> true
            false -> {
                BlLogger.d(AdLogMessageSupplier(response, 9))
                listenerRef.get()?.dispatchAdEvent(response, AdError.RENDER_FAILED)
                // Both failure paths mark the response invalid and detach its listener before
                // returning false.
                response.isDestroyed = true
                response.adListener = null
                false
            }
            null -> {
                BlLogger.d(AdLogMessageSupplier(response, 10))
                listenerRef.get()?.dispatchAdEvent(response, AdError.RENDER_TIMEOUT)
                response.isDestroyed = true
                response.adListener = null
                false
            }
        }
    }

    // loadSlot — 请求单个广告位
    suspend fun loadSlot(provider: AdUnion, slot: BlAdSlot, debugMsg: String?, errorCollector: ErrorCollector) {
        val slotTimeout = slotTimeoutMs
        try {
            // Skipped slots add no error and no failure count.
            if (isKsDraw(slot)) return
            if (slot.isPauseAdRequest) {
                BlLogger.d(SlotLogMessage(slot, 0))
                return
            }
            // ensureActive throws CancellationException in a cancelled job, which lands in the
            // catch below that only logs.
            currentCoroutineContext().ensureActive()
            BlLogger.d(SlotLogMessage(slot, 1))
            val startTime = (UnionAd.settings ?: AdSettings(3)).now()
            currentCoroutineContext().ensureActive()
            // With request 20000 ms and slot 8000 ms the slot gets 8000 ms; splash with 20000 and
            // 5000 gets 5000 ms.
            val timeout = minOf(requestTimeoutMs, slotTimeout)
            val loaded = withTimeout(
                timeout,
                SlotLoadBlock(this, null, slot, provider, timeout, debugMsg, errorCollector, null),
            ) as List<LoadedAd>?
            val cost = (UnionAd.settings ?: AdSettings(3)).now() - startTime
            // A fill resets the slot's failure count. Several ads go to AdCache together, and one
            // ad goes alone, both under requestKey.
            if (loaded != null && loaded.isNotEmpty()) {
                slot.clearRequestFailTimes()
                val first = loaded.firstOrNull()
                BlLogger.d(FillLogMessage(first, slot, loaded, cost))
                if (loaded.size > 1) {
                    addAds(requestKey, debugMsg, loaded)
                } else {
                    AdCache.putAd(requestKey, first, debugMsg)
                }
            } else {
                // A null or empty result counts as a failure without adding an error.
                slot.increaseFailTimes()
                BlLogger.d { "广告位无填充﹤${slot.union}|${slot.sid}﹥耗时:$cost" }
            }
        } catch (e: TimeoutCancellationException) {
            // This catch must precede CancellationException because TimeoutCancellationException
            // extends it. Otherwise timeouts would be logged as plain cancellations and record no
            // error.
            errorCollector.addError(AdError.REQUEST_TIMED_OUT.copyWith(slot.union, slot.sid))
            slot.increaseFailTimes()
            BlAdEventInstance.addSlotTimeoutEvent(placement, slot, slotTimeout.toInt())
            BlLogger.d(Thunk(2, slot, e))
        } catch (e: CancellationException) {
            BlLogger.d(Thunk(3, slot, e))
        } catch (e: Exception) {
            // Other exceptions add an error with the message under the EXCEPTION code, but do not
            // raise the failure count.
            errorCollector.addError(ErrorFactory.create(e.message, AdError.INTERNAL_ERROR.code).copyWith(slot.union, slot.sid))
            BlLogger.d(Thunk(4, slot, e))
        }
    }

    // fetchConcurrently — 并发填充广告位
    @OptIn(ExperimentalCoroutinesApi::class)
    suspend fun fetchConcurrently(
        provider: AdUnion?,
        providerSlots: List<BlAdSlot>,
        requestTime: AtomicInteger,
        debugMsg: String?,
        errorCollector: ErrorCollector,
    ) {
        // limit's value must be a Number; it becomes the flatMapMerge concurrency.
        val providerLimit = lazy(Thunk(5, this, provider))
        val limit = lazy(Thunk(6, this, providerSlots))

        BlLogger.d(e_2(provider, this, limit, providerSlots, providerLimit, 3))

        // alive and lastIdx go both to the takeWhile predicate and to the per-slot block, so both
        // see the same flag.
        val alive = MutableStateFlow(true)
        val lastIdx = providerSlots.lastIndex
        val indexed = providerSlots.asFlow().withIndex().takeWhile { alive.value }

        // flatMapMerge runs at most limit inner flows at once: with limit 2 and five slots, no
        // more than two run together. collect returns once every slot flow completes.
        IndexedSlotFlow(indexed, providerLimit, this, lastIdx)
            .flatMapMerge(
                (limit.value as Number).toInt(),
            ) { flow { AdSlotLoadFlow(it as IndexedValue<BlAdSlot>, this@AdRequest2, alive, provider, requestTime, debugMsg ?: "", errorCollector, lastIdx)(this) } }
            .collect {}
    }

    // finishRequest — 汇总所有 provider 请求结果
    suspend fun finishRequest(
        debugMsg: String?,
        unionId: Int?,
        showType: Int?,
        requestStatus: Map<String, AtomicInteger>,
        plannedAds: Long,
        totalTimeMs: Long,
        isTimeout: Boolean,
        errorHandler: ((ArrayList<LoadedAd>) -> Unit)?,
        listener: ((LoadState) -> Unit)?,
        errorCollector: ErrorCollector,
    ) {
        val rep = reporter
        val pl = placement
        // Elapsed time since plannedAds is capped at requestTimeoutMs: 25000 elapsed with a 20000
        // timeout gives 20000.
        val requestTimeoutSec = minOf((UnionAd.settings ?: AdSettings(3)).now() - plannedAds, requestTimeoutMs)
        val totalRequests = Ref.IntRef()

        // Sums every provider counter, so {GDT: 2, KS: 3} gives 5.
        for (entry in requestStatus) {
            totalRequests.element += entry.value.get()
        }

        // 检查缓存池是否有可用广告
        val available = AdCache.takeAds(requestKey, unionId, showType)
        // Success is decided by AdCache content, not by which loads finished.
        if (available != null && available.isNotEmpty()) {
            BlAdFillRateTracker.getInstance().trackFill(requestKey, debugMsg)
            val best = available.firstOrNull()

            // 仅 splash / rvideo_all / activity_inter 位更新广告池
            if (pl == "splash" || pl == "rvideo_all" || pl == "activity_inter") {
                // Only these placements remove the winner from the pool, using this request's
                // priority.
                pools[requestKey]?.removeItems(best!!, priority)
            }

            if (best != null && pools[requestKey] != null) {
                best
            }

            // 竞价通知败者
            val losers = pools[requestKey]?.queue
            // Every ad still queued is removed, marked lost, sent a loss notice against the winner
            // and detached. An ad whose union has no provider is still removed, just without a
            // notice.
            if (losers != null) {
                val iter = losers.iterator()
                while (iter.hasNext()) {
                    val ad = iter.next()
                    val loser = findProvider(ad.unionId)
                    iter.remove()
                    ad.isDestroyed = true
                    loser?.sendLossNotification(ad, best)
                    ad.adListener = null
                }
            }

            // The response is delivered after the losers are settled.
            notifyResponse(errorHandler, available)
            BlAdEventInstance.addAdPidEvent(
                pl, BlAdEventType.RESPONSE,
                requestTimeoutSec.toInt(), totalTimeMs.toInt(), totalRequests.element,
            )
            (rep.value as RequestStatsReporter).reportWaterfall(best?.ecpm ?: 0, requestStatus)
        } else {
            // 无可用广告 → 解析错误交付上层
            var resultState = LoadState.RESPONSE_FAILED
            // A snapshot, so errors added while choosing do not affect the choice.
            val collectedErrors = errorCollector.errors.toList()
            // Preference: first non-ignorable error other than TIMEOUT, regardless of order;
            // otherwise TIMEOUT if timed out, else the first non-ignorable error, then the first
            // error, then UNKNOWN.
            val bestError = collectedErrors.firstOrNull { !it.isNoFillCause && it.code != AdError.REQUEST_TIMED_OUT.code }
                ?: (if (!isTimeout) collectedErrors.firstOrNull { !it.isNoFillCause } ?: collectedErrors.firstOrNull() ?: AdError.UNSPECIFIED_ERROR
                else AdError.REQUEST_TIMED_OUT)

            // The event type follows isTimeout: TIMEOUT or FAIL.
            notifyResult(listener, resultState, bestError)
            BlAdEventInstance.addAdPidEvent(
                pl, if (isTimeout) BlAdEventType.TIMEOUT else BlAdEventType.FAIL,
                requestTimeoutSec.toInt(), totalTimeMs.toInt(), totalRequests.element,
            )
            (rep.value as RequestStatsReporter).reportWaterfall(0, requestStatus)
        }
        // Reset on both paths, so the next checkReady is not throttled.
        nextRequestTime = 0L

        BlLogger.d(FinishLogMessage(this, requestTimeoutSec, totalTimeMs, totalRequests, isTimeout))
    }

    // launchSlots — 启动单个广告位竞价
    fun launchSlots(deferreds: ArrayList<Deferred<*>>, debugMsg: String?, errorCollector: ErrorCollector) {
        // Unknown-union slots are skipped. Each async starts immediately, and adding it to the
        // caller's list lets awaitResults and cancelPending reach it.
        val currentSlots = slots ?: return
        for (slot in currentSlots) {
            val prov = findProvider(slot.union)
            if (prov != null) {
                deferreds.add(scope.async { loadSlot(prov, slot, debugMsg, errorCollector) })
            }
        }
    }

    // launchProviders — 启动 provider 竞价
    fun launchProviders(
        deferreds: ArrayList<Deferred<*>>,
        callbackFired: Map<String, AtomicInteger>,
        debugMsg: String?,
        errorCollector: ErrorCollector,
    ) {
        // Mode 1 launches one job for the merged list and ignores the per-provider entries;
        // otherwise there is one job per provider with slots.
        if (mode == 1) {
            val mixed = slotsByProvider?.get(mixKey)
            if (!mixed.isNullOrEmpty()) {
                deferreds.add(scope.async { fetchConcurrently(null, mixed, callbackFired.getValue(mixKey), debugMsg, errorCollector) })
            }
        } else {
            if (providers != null) {
                for (prov in providers) {
                    val pSlots = slotsByProvider?.get(prov.adUnionProvider)
                    if (!pSlots.isNullOrEmpty()) {
                        deferreds.add(scope.async { fetchConcurrently(prov, pSlots, callbackFired.getValue(prov.adUnionProvider), debugMsg, errorCollector) })
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Shared by all instances and keyed by requestKey; finishRequest reads the winner and the
         * loser queue from here.
         */
        val pools = ConcurrentHashMap<String, AdPool>()

        val schedulerLazy = lazy(LazyInitializer(23))

        val dispatcherLazy = lazy(LazyInitializer(24))
        val lazyTrackerA = lazy(LazyInitializer(25))
        val pendingRequests = ConcurrentSkipListSet(SelectorComparator(27))

        // 取消所有未完成的请求
        fun cancelPending(vararg groups: List<Deferred<*>>) {
            // Merges all groups and cancels only jobs not yet completed. Cancellation is
            // cooperative: a running loadSlot sees it as CancellationException.
            val all = ArrayList<Deferred<*>>()
            for (group in groups) {
                all.addAll(group)
            }
            val pending = all.filter { !it.isCompleted }
            for (req in pending) {
                req.cancel()
            }
        }
    }
}
