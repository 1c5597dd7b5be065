/*
 * Accumulates statistics for one kind of ad event: an ecpm total, request and waterfall timings, a
 * counter and per-scene display counts with ecpm sums. Callers feed it through the increase
 * methods, which mostly treat a null field as zero. toSimpleString then renders only the fields
 * that have been set.
 */
package com.teltavik.reader.libraries.admediation.impl.sdk.event

import android.text.TextUtils

class BlAdEvent {

    var type: String? = null

    var ecpm: Int? = null

    var extraEcpm: Int = 0

    //请求等待广告返回的时间
    private var requestTime: Int? = null

    //瀑布流返回时间
    private var waterfallTime: Int? = null

    //瀑布流组次
    private var waterfallCount: Int? = null

    // scene -> "count|ecpmSum"
    private var sources: MutableMap<String, String>? = null

    //关注event的数量
    var value: Int? = null

    private fun increaseWaterfallCount(count: Int) {
        waterfallCount = (waterfallCount ?: 0) + count
    }

    private fun increaseWaterfallTime(time: Int) {
        waterfallTime = (waterfallTime ?: 0) + time
    }

    /**
     * Null or empty scenes are ignored and the map is created on first use. Each entry holds
     * "count|ecpmSum", so "2|30" plus ecpm 10 becomes "3|40".
     */
    fun increaseDisplaySceneEcpm(scene: String?, ecpm: Int) {
        if (TextUtils.isEmpty(scene)) return
        val localSources = sources ?: mutableMapOf<String, String>().also {
            sources = it
        }

        val value = localSources[scene]
        if (value != null) {
            val split = value.split("|")
            val first = split[0]
            val second = split[1]
            val nextFirst = first.toInt() + 1
            val nextSecond = second.toInt() + ecpm
            localSources[scene!!] = "$nextFirst|$nextSecond"
        } else localSources[scene!!] = "1|$ecpm"
    }

    /**
     * Only when extraEcpm exceeds 100 is one unit moved into ecpm per call. With extraEcpm 150,
     * ecpm null and cpm 5, ecpm becomes 6 and extraEcpm becomes 50. At exactly 100 nothing moves.
     */
    fun increaseEcpm(cpm: Int) {
        this.ecpm = (this.ecpm ?: 0) + cpm
        if (extraEcpm > 100) {
            this.ecpm = this.ecpm!! + 1
            extraEcpm -= 100
        }
    }

    fun increaseExtraEcpm(cpm: Int) {
        this.extraEcpm += cpm
    }

    /**
     * Waterfall time and count are added only when waterfallCount is positive, while request time
     * is always added.
     */
    fun increaseRequestTime(time: Int, waterfallTime: Int, waterfallCount: Int) {
        this.requestTime = (this.requestTime ?: 0) + time
        if (waterfallCount > 0) {
            increaseWaterfallTime(waterfallTime)
            increaseWaterfallCount(waterfallCount)
        }
    }

    /**
     * A null value counts as 1, so the first call yields 2.
     */
    fun increaseValue() {
        value = (value ?: 1) + 1
    }

    /**
     * ecpm and extraEcpm are never included.
     */
    fun toSimpleString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(type?.let { "  type: $it" } ?: "")
        stringBuilder.append(requestTime?.let { "  requestTime: $it" } ?: "")
        stringBuilder.append(waterfallTime?.let { "  waterfallTime: $it" } ?: "")
        stringBuilder.append(waterfallCount?.let { "  waterfallCount: $it" } ?: "")
        stringBuilder.append(value?.let { "  value: $it" } ?: "")
        stringBuilder.append(sources?.let { " sources:" + it.toString() } ?: "")
        return stringBuilder.toString()
    }
}
