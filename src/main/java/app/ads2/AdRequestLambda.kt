/*
 * Runs one ad request for a loader: it starts slot and provider loads, waits for them within the
 * loader's timeout, then reports the outcome through finishRequest.
 */
package app.ads2

import ad.cache.AdSlotHolder
import app.platform.compat.PlatformShim
import ads.loader.AdError2
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdEventInstance
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdEventType
import com.teltavik.reader.libraries.admediation.impl.sdk.event.BlAdFillRateTracker
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.isActive
import navigation.BookNavigator

class AdRequestLambda(
    val loader: AdRequest2,
    val block: ((LoadState) -> Unit)?,
    val minCount: Int?,
    val maxCount: Int?,
    val onDone: ((ArrayList<AdSlotHolder>) -> Unit)?
) {
    /**
     * If checkReady fails, it returns before any tracking, event or timestamp is recorded.
     */
    suspend fun invoke() {
        val timeoutMs = loader.requestTimeoutMs
        if (!loader.checkReady(block)) {
            return
        }

        val errorCollector = ErrorCollector()
        val providerResults = ConcurrentHashMap<String, AtomicInteger>().withDefault(okio.internal.a_2(5) as (String) -> AtomicInteger)
        val launchedItems = ArrayList<Deferred<*>>()
        val totalCount = ArrayList<Deferred<*>>()

        val requestId = BlAdFillRateTracker.getInstance().trackRequest(loader.requestKey)
        val config = AdManager.config ?: PlatformShim(3)
        val startTime = config.currentTimeMillis()

        // Blocks the next request until the timeout window ends; e.g. start 1000 with timeout 3000
        // gives 4000.
        loader.nextRequestTime = startTime + timeoutMs
        val pid = loader.placement
        BlAdEventInstance.addAdPidEvent(pid, BlAdEventType.REQUEST, 0, 0, 0)
        BlLogger.d(AdLoadStateSupplier(loader, 1))

        // Starts at the full timeout, so a timed-out collection reports the whole window as
        // elapsed.
        var elapsedTime = timeoutMs
        var timedOut = false

        try {
            loader.launchSlots(launchedItems, requestId, errorCollector)
            loader.launchProviders(totalCount, providerResults, requestId, errorCollector)
            // A null result means the wait timed out; otherwise it is the elapsed time that gets
            // reported.
            val result = loader.awaitResults(launchedItems, totalCount, startTime)
            if (result == null) {
                timedOut = true
            }
            if (result != null) {
                elapsedTime = result
            }
        } catch (e: CancellationException) {
            AdRequest2.cancelPending(launchedItems, totalCount)
            throw e
        } catch (e: Exception) {
            errorCollector.addError(
                BookNavigator.errorOf(e.message, AdError2.internalError.code)
            )
            BlLogger.e(throwable = e)
            AdRequest2.cancelPending(launchedItems, totalCount)
        } finally {
            if (coroutineContext.isActive) {
                loader.finishRequest(
                    requestId, minCount, maxCount, providerResults,
                    startTime, elapsedTime.toLong(), timedOut, onDone, block, errorCollector
                )
            }
        }
    }
}
