package com.teltavik.reader.libraries.admediation.impl.sdk.event

import ad.cache.AdSlotHolder
import api.MediationApi
import app.network2.ApiClient
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Collects ad events in memory, one BlAdsEvent per ad place or slot with one BlAdEvent per type
 * (and one more per failed upload that found the type recorded again), and posts them to
 * ads/events on uploadAdEvents.
 */
object BlAdEventInstance {
    private val events = LinkedHashMap<String, BlAdsEvent>()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @Synchronized
    private fun event(pid: String?, union: String?, sid: String?, type: String): BlAdEvent? {
        if (pid.isNullOrEmpty()) return null
        val adsEvent = events.getOrPut("$pid|${union.orEmpty()}|${sid.orEmpty()}") { BlAdsEvent(pid, union, sid) }
        // A new event counts once (its value stays null); each repeat increases the value.
        val found = adsEvent.events.firstOrNull { it.type == type }
        if (found != null) {
            found.increaseValue()
            return found
        }
        return BlAdEvent().also {
            it.type = type
            adsEvent.events.add(it)
        }
    }

    private fun slotEvent(mixAd: AdSlotHolder?, type: String): BlAdEvent? {
        mixAd ?: return null
        return event(mixAd.slotId, mixAd.getResolvedUnion(), mixAd.getResolvedSid(), type)
    }

    @JvmStatic
    fun getFillRateService(): BlAdFillRateTracker = BlAdFillRateTracker.getInstance()

    fun addAdPidEvent(pid: String?, type: String, loadNumber: Int, screenType: Int, style: Int) {
        synchronized(this) { event(pid, null, null, type)?.increaseRequestTime(loadNumber, screenType, style) }
    }

    fun addSlotShowEvent(mixAd: AdSlotHolder?) {
        synchronized(this) {
            slotEvent(mixAd, BlAdEventType.SHOW)?.apply {
                increaseEcpm(mixAd!!.ecpm)
                increaseDisplaySceneEcpm(mixAd.placement, mixAd.ecpm)
            }
        }
    }

    fun addSlotEshowEvent(mixAd: AdSlotHolder?) {
        slotEvent(mixAd, BlAdEventType.ESHOW)
    }

    fun addSlotClickEvent(mixAd: AdSlotHolder?) {
        slotEvent(mixAd, BlAdEventType.CLICK)
    }

    fun addSlotPClickEvent(mixAd: AdSlotHolder?) {
        slotEvent(mixAd, BlAdEventType.PCLICK)
    }

    fun addSlotResponseEvent(mixAd: AdSlotHolder?) {
        slotEvent(mixAd, BlAdEventType.RESPONSE)
    }

    fun addSlotTimeoutEvent(pid: String?, slot: BlAdSlot, timeout: Int) {
        synchronized(this) { event(pid, slot.union, slot.sid, BlAdEventType.TIMEOUT)?.increaseRequestTime(timeout, 0, 0) }
    }

    fun addSlotFailEvent(pid: String?, adTag: String?, spendTime: Int, error: Any?) {
        synchronized(this) { event(pid, adTag, null, BlAdEventType.FAIL)?.increaseRequestTime(spendTime, 0, 0) }
        BlLogger.d({ "slot fail【pid:$pid | tag:$adTag | time:$spendTime】 $error" })
    }

    /** Posts the collected events and clears them; a failed post puts them back for the next upload. */
    fun uploadAdEvents(message: () -> Any?) {
        val pending = synchronized(this) {
            if (events.isEmpty()) return
            ArrayList(events.values).also { events.clear() }
        }
        BlLogger.d({ message()?.toString() })
        scope.launch {
            try {
                val result = ApiClient.getInstance().getRetrofitWithTimeout(15000L)
                    .create(MediationApi::class.java).postEvents(pending).execute()
                BlLogger.d({ "uploadAdEvents: ${pending.size} ${result.code()}" })
                if (result.body()?.isSuccess == true) return@launch
            } catch (e: Exception) {
                BlLogger.d({ "uploadAdEvents error: $e" })
            }
            synchronized(this@BlAdEventInstance) {
                // A place that had new events meanwhile keeps the failed batch's events beside them.
                pending.forEach { events.putIfAbsent("${it.pid}|${it.union.orEmpty()}|${it.sid.orEmpty()}", it)?.events?.addAll(it.events) }
            }
        }
    }
}
