package com.teltavik.reader.ads

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads2.AdManager
import app.ads2.AdSlotRegistry
import com.google.gson.JsonElement
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot

/** What the ad tests read: the mediation's slots, the ad events the backend stand-in received; the app's process going to the background and back. */
object Ads {
    /** The slots the mediation grouped for [pid] from its positions. */
    @Suppress("UNCHECKED_CAST")
    fun slots(pid: String): List<BlAdSlot> =
        ((AdManager.instance?.settings?.value as AdSlotRegistry?)?.slotsByPid?.get(pid) as Map<String, List<BlAdSlot>>?)?.values?.flatten().orEmpty()

    /** Whether a slot was asked of its network and answered no fill (its failures in a row). */
    fun noFills(slot: BlAdSlot) = Regex("fails:(\\d+)").find(slot.coolInfo)!!.groupValues[1].toInt()

    @Suppress("UNCHECKED_CAST")
    private fun received(): List<JsonElement> =
        Class.forName("backend.Missions").getDeclaredField("EVENTS").apply { isAccessible = true }.get(null) as List<JsonElement>

    /** Whether the ad events posted to the backend hold [type] for [pid]. */
    fun posted(pid: String, type: String) = received().any {
        it.isJsonObject && it.asJsonObject.get("pid")?.asString == pid &&
            it.asJsonObject.getAsJsonArray("events")?.any { e -> e.asJsonObject.get("type")?.asString == type } == true
    }

    /** How many [type] events for [pid] the posted ad events count (one without a value counts once). */
    fun count(pid: String, type: String) = received().filter { it.isJsonObject && it.asJsonObject.get("pid")?.asString == pid }
        .flatMap { it.asJsonObject.getAsJsonArray("events")?.toList().orEmpty() }
        .filter { it.asJsonObject.get("type")?.asString == type }.sumOf { it.asJsonObject.get("value")?.asInt ?: 1 }

    /** The app's process goes to the background or comes back, as ProcessLifecycleOwner reports it. */
    fun process(event: Lifecycle.Event) = (ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry).handleLifecycleEvent(event)
}
