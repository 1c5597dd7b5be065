/*
 * Holds one ad slot's configuration and runtime state: the wrapped BlAdSlot, custom union and sid
 * overrides, bid price, loading and request flags, the cached original ad and its display info.
 * Identity values take a non-empty override first and fall back to the slot, and ecpm, the cache
 * key and the aspect ratio are derived from those fields. shouldLoad decides whether the slot
 * needs a new request and, if so, calls unbind. unbind starts at most one request coroutine,
 * guarded by isRequesting, before handing over to the superclass.
 */
package ad.cache

import android.text.TextUtils
import ads.mediation.adapter.BaseAdWrapper
import app.billing.SuspendTask
import app.dispatch2.SwitchLambda
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 广告槽位持有类
 * 维护广告的加载状态、缓存信息、价格管理等。
 */
class AdSlotHolder : ActivityBinding() {

    // ── 基础字段 ──
    var slotId: String? = null
    var adSlot: BlAdSlot? = null

    var isLoading = false
    /** Set once MixAdBanner has started binding this slot, so it is bound only once. */
    var loadStarted = false
    var isDestroyed = false

    var adTag: String? = null
    var placement: String? = null
    var adListener: BaseAdWrapper? = null

    // ── 原始广告持有者 ──
    var originAdHolder: CachedAd? = null

    // ── 价格/计数 ──
    @JvmField
    var bidPrice: Int? = null
    var retryCount = 0
    var isExposed = false
    var isRequesting = false

    // ── 缓存渲染相关 ──
    var keyword: String = ""
    var customUnion: String? = null
    var customSid: String? = null
    var adInfo: TextCandidates? = null
    var lastKey: String? = null
    var isCached = false

    // ── 默认尺寸回退 ──
    var defaultWidth = 0
    var defaultHeight = 0
    var defaultRatio = 2.0
    var failCount = 0
    /** How many times getAd looked this holder up. */
    var loadCount = 0

    // ---- 默认实现 ----
    override fun unbind(holder: AdSlotHolder?) {
        try {
            // While isRequesting is set, no second request starts; an early return still reaches
            // super.unbind through the finally block.
            if (isRequesting) {
                return
            }
            isRequesting = true
            val containerRef = Ref.ObjectRef<CoroutineScope>()
            val scope = MainScope()
            containerRef.element = scope

            val scopeLocal = containerRef.element
            if (scopeLocal != null) {
                // The task runs in a newly created MainScope, so it starts on the main dispatcher,
                // and its completion handler receives the same scope reference.
                val job = scopeLocal.launch { with(SuspendTask(16, this@AdSlotHolder, holder)) { run() } }
                if (job != null) {
                    job.invokeOnCompletion(SwitchLambda(containerRef, 12) as (Throwable?) -> Unit)
                }
            }
        }finally {
            super.unbind(holder)
        }
    }

    // ---- 克隆 / 状态获取 ----
    fun copy(): AdSlotHolder {
        // Only the identity, price and override fields carry over. Flags, counters, the cached
        // original ad, adInfo and the size fallbacks start at their defaults in the copy.
        val newHolder = AdSlotHolder()
        newHolder.slotId = this.slotId
        newHolder.adSlot = this.adSlot
        newHolder.bidPrice = this.bidPrice
        newHolder.customUnion = this.customUnion
        newHolder.customSid = this.customSid
        return newHolder
    }
    /**
     * Appends the shorter non-empty adInfo text to the resolved union: union "U1", primaryText
     * "abcd" and secondaryText "xy" give "U1_xy". With no adInfo or no non-empty text, the key is
     * the union alone and may be null. A null union with text still yields a "null_" prefix
     * through string interpolation.
     */
    fun buildCacheKey(): String? {
        val adUnion = getResolvedUnion()
        return adInfo?.let {
            listOfNotNull(it.primaryText, it.secondaryText)
                .filter { seg -> seg.isNotEmpty() }
                .minByOrNull { seg -> seg.length }
        }?.let {
            "${adUnion}_$it"
        } ?: adUnion
    }

    val sid: String? get() = adSlot?.sid
    val unionId: String? get() = adSlot?.union

    /**
     * Bidding slots report the price stored by setBidPrice, and others report the slot's
     * configured ecpm. Either falls back to 0, which makes shouldLoad choose to load.
     */
    val ecpm: Int
        get() = if (isBidding) {
            bidPrice ?: 0
        } else {
            adSlot?.ecpm ?: 0
        }

    val originAd: Any?
        get() = originAdHolder?.originAd

    val aspectRatio: Double
        get() {
            val w  = adInfo?.width ?: defaultWidth
            val h = adInfo?.height?: defaultHeight
            // Both sides must be positive: 1200 by 600 gives 2.0. A zero width or height, even one
            // that comes from adInfo, returns defaultRatio.
            if (w > 0 && h > 0) {
                return w.toDouble() / h.toDouble()
            }
            return defaultRatio
        }
// ---- 内部访问器 ----
    fun getResolvedSid(): String? {
        // TextUtils.isEmpty treats null and "" alike, so an empty override defers to the slot's
        // sid; getResolvedUnion follows the same order.
        if (!TextUtils.isEmpty(customSid)) {
            return customSid
        }
        val loaderSid = adSlot?.sid
        if (loaderSid != null) {
            return loaderSid
        }
        return null
    }

    fun getResolvedUnion(): String? {
        if (!TextUtils.isEmpty(customUnion)) {
            return customUnion
        }
        val loaderUnion = adSlot?.union
        if (loaderUnion != null) {
            return loaderUnion
        }
        return null
    }

    val type: String? get() = adSlot?.type
    val isBidding: Boolean get() = adSlot?.isBidding == true
    /**
     * The comparison ignores case, so "book" or "Book" from either the override or the slot
     * counts.
     */
    val isBook: Boolean get() = "BOOK".equals(getResolvedUnion(), ignoreCase = true)
     // ---- 业务逻辑 ----

    // 广告不可展示时释放槽位，返回是否已释放
    fun shouldLoad(holder: AdSlotHolder?): Boolean {
        var shouldLoad = true
        // The holder is kept only when no request or load is running, slotId is set, ecpm is
        // non-zero and the context is still reachable; any failed check leads to loading.
        if (!isRequesting
                && slotId != null
                && ecpm != 0
                && !isLoading
                && contextRef?.get() != null) {
            val adHolder = originAdHolder
            if (adHolder != null
                    && adHolder.isValid()
                    && originAdHolder?.isRendered() != false
                    && failCount <= 3) {
                shouldLoad = false
            }
        }
        // Loading goes through unbind, which does nothing beyond the superclass call while a
        // request is already running.
        if (shouldLoad) {
            unbind(holder);
        }
        return shouldLoad;
    }

    fun setBidPrice(price: Int?) {
        if (isBidding && price != null && price > 0) {
            bidPrice = price
        }
    }

    /**
     * 同步取出原始广告，线程安全
     */
    @Synchronized
    fun takeOriginAd(): Any? {
        // The lock is this holder, so two threads never run this method on the same holder at
        // once.
        return originAdHolder?.takeOriginAd()
    }

}
