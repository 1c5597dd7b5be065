/*
 * Queue of the ad events (impressions and clicks of the app's own ad slots) waiting to go to the
 * backend's events endpoint. SyncTaskLambda id 8 uploads it at most every five seconds, using
 * lastNormalSyncTime, and writes what is left to normalActions.json.
 */
package com.teltavik.reader.main.application

import com.teltavik.reader.main.model.BlNormalEvent

object AdTracker {

    /** The type the queued ad events carry. */
    const val AD_EVENT_TYPE = 2

    @JvmStatic
    var normalActions: MutableList<Any?> = ArrayList()

    /** Earliest time of the next upload, in milliseconds. */
    @JvmStatic
    var lastNormalSyncTime: Long = 0L

    /** Queues one ad event: its name, the ad's eCPM and its cache key, joined into one message. */
    @JvmStatic
    fun trackEvent(ecpm: Int, event: String, cacheKey: String?) {
        normalActions.add(BlNormalEvent(AD_EVENT_TYPE, listOf(event, ecpm, cacheKey).joinToString(",")))
    }

    @JvmStatic
    fun trackAdEvent(ecpm: Int, event: String, cacheKey: String?) = trackEvent(ecpm, event, cacheKey)
}
