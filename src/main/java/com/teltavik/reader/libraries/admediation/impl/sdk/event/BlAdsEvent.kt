package com.teltavik.reader.libraries.admediation.impl.sdk.event

/** The events of one ad place (and slot, when union and sid are set) as posted to ads/events. */
class BlAdsEvent(val pid: String?, val union: String?, val sid: String?) {
    val events: MutableList<BlAdEvent> = ArrayList()
}
