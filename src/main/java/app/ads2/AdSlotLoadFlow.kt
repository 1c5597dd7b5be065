package app.ads2

import app.platform.compat.Platform
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdEventInstance
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import com.teltavik.reader.main.mvvm.read.widget.SlotLoadLogMessage
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.coroutines.coroutineContext
import okhttp3.internal.connection.a_2
import ad.cache.AdSlotHolder
import up.AdErrorFactory
import ads.loader.AdError2
import ads.loader.AdProviderBase

/**
 * Runs one load attempt for a single ad slot as a suspending call. It emits one null to the
 * collector only when new ads were fetched and stored; every other outcome returns early or is
 * caught and logged without emitting.
 */
class AdSlotLoadFlow(
    private val slotEntry: IndexedValue<BlAdSlot>,
    private val loader: AdRequest2,
    private val loadingState: MutableStateFlow<Boolean>,
    private val initialRequest: AdProviderBase?,
    private val retryCounter: AtomicInteger,
    private val placementId: String,
    private val errorSink: ErrorCollector,
    private val slotType: Int,
) {

    private lateinit var slot: BlAdSlot
    private var slotIndex: Int = 0
    private var firstAd: AdSlotHolder? = null
    private var cachedAd: AdSlotHolder? = null
    private var requestConfig: AdProviderBase? = null
    private var candidateList: List<AdSlotHolder>? = null
    private var startTime: Long = 0L

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        slot = slotEntry.value
        slotIndex = slotEntry.index
        try {
            AdRequest2.pools
            firstAd = getFirstAvailable(loader.requestKey)
            if (firstAd != null) {
                // This flag is true only when cacheSize is positive, the miss count is non-null
                // and the count is below cacheSize. For example, with cacheSize 3 and missCount 1
                // the eCPM comparison is skipped and loading continues. A null miss count keeps
                // the comparison.
                var skipEcpmCheck = false
                if (loader.cacheSize > 0) {
                    val missCount = getMissCount(loader.requestKey)
                    BlLogger.d(a_2(missCount, 17))
                    skipEcpmCheck = missCount != null && missCount < loader.cacheSize
                }
                // An available ad with a higher eCPM than this slot makes the request unnecessary.
                if (!skipEcpmCheck && firstAd!!.ecpm > (slotEntry.value.ecpm ?: 0)) {
                    // A null slot eCPM is treated as 0, so any available ad with a positive eCPM
                    // stops the request. loadingState is cleared before returning.
                    BlLogger.d(SlotLoadLogMessage(slotEntry.value, slotEntry.index, slotType, firstAd!!, 5))
                    loadingState.value = false
                    return
                }
            }
            // An ad already held for this slot's sid ends the attempt without emitting and without
            // touching loadingState.
            cachedAd = getAd(loader.requestKey, slot.sid)
            if (cachedAd != null) {
                BlLogger.d(AdSlotLogSupplier(slotEntry.value, slotEntry.index, slotType, 0))
                return
            }
            // An explicitly supplied provider wins; otherwise one is looked up by the slot's
            // union.
            requestConfig = initialRequest
                ?: loader.findProvider(slot.union)
            if (requestConfig == null) {
                BlLogger.d(AdSlotLogSupplier(slot, slotIndex, slotType, 1))
                return
            }
            if (slot.isPauseAdRequest) {
                BlLogger.d(AdSlotLogSupplier(slot, slotIndex, slotType, 2))
                return
            }
            // The request proceeds only when nextRequestTime is at least 200 ms after now. For
            // example, now+150 gives 150, which is below 200, so the attempt aborts. A
            // nextRequestTime already in the past gives a negative value and also aborts.
            if (loader.nextRequestTime - (AdManager.config ?: Platform(3)).currentTimeMillis() < 200) {
                loadingState.value = false
                BlLogger.d(AdSlotLogSupplier(slot, slotIndex, slotType, 3))
                return
            }
            // If the coroutine was cancelled, ensureActive throws CancellationException, which the
            // matching catch handles by clearing loadingState.
            coroutineContext.ensureActive()
            BlLogger.d(AdSlotLogSupplier(slotEntry.value, slotEntry.index, slotType, 4))
            startTime = (AdManager.config ?: Platform(3)).currentTimeMillis()
            coroutineContext.ensureActive()
            // The smaller limit bounds the whole request. For example, 5000 and 3000 give 3000 ms,
            // and the same value is passed to the loader.
            val timeoutMs = minOf(loader.requestTimeoutMs, loader.slotTimeoutMs)
            candidateList = withTimeout(timeoutMs) {
                SlotLoadBlock(
                    loader,
                    retryCounter,
                    slot,
                    requestConfig!!,
                    timeoutMs,
                    placementId,
                    errorSink,
                    null
                ).invoke(this)
            }
            // Elapsed time covers only the request, because startTime is taken just before it.
            val elapsed = (AdManager.config ?: Platform(3)).currentTimeMillis() - startTime
            // Both null and empty results count as a failure. The slot's fail count goes up and
            // nothing is emitted.
            if (candidateList.isNullOrEmpty()) {
                slot.increaseFailTimes()
                BlLogger.d(
                    AdLoadFailLogSupplier(
                        slot,
                        slotIndex,
                        slotType,
                        elapsed
                    )
                )
                return
            }
            // A non-empty result resets the slot's failure count.
            slot.clearRequestFailTimes()
            val first = requireNotNull(candidateList).firstOrNull()
            BlLogger.d(
                AdRequestSuccessLogSupplier(
                    slot,
                    slotIndex,
                    slotType,
                    first,
                    requireNotNull(candidateList),
                    elapsed
                )
            )
            // Several candidates are stored together, while a single one is stored through putAd.
            if (requireNotNull(candidateList).size > 1) {
                addAds(loader.requestKey, placementId, candidateList!!)
            } else {
                putAd(loader.requestKey, first, placementId)
            }
            collector.emit(null)
        } catch (e: TimeoutCancellationException) {
            val error = AdError2.requestTimedOut.copyWith(slot.union, slot.sid)
            errorSink.addError(error)
            slot.increaseFailTimes()
            BlAdEventInstance.addSlotTimeoutEvent(loader.placement, slot, loader.slotTimeoutMs.toInt())
            BlLogger.d(SlotLoadLogMessage(slot, slotIndex, slotType, e, 2))
        } catch (e: CancellationException) {
            loadingState.value = false
            BlLogger.d(SlotLoadLogMessage(slot, slotIndex, slotType, e, 3))
        } catch (e: Exception) {
            val error = AdErrorFactory.create(e.message, AdError2.internalError.code)
                .copyWith(slot.union, slot.sid)
            errorSink.addError(error)
            BlLogger.d(SlotLoadLogMessage(slot, slotIndex, slotType, e, 4))
        }
    }
}
