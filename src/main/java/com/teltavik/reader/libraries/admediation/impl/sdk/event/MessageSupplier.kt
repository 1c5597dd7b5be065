/*
 * Defers building a log message: the object holds one string value and an integer kind, and only
 * when invoked picks a formatting call by kind and returns its result. Most kinds pass the value
 * to a static helper, either alone or with a fixed prefix. Kind 26 concatenates it between two
 * fixed strings, and kind 28 returns it untouched. Nothing is computed at construction, so the
 * cost is paid only by a caller that invokes it.
 */
package com.teltavik.reader.libraries.admediation.impl.sdk.event

import androidx.compose.foundation.lazy.staggeredgrid.h_2
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.inmobi.media.d70
import com.inmobi.media.k30
import com.teltavik.reader.main.application.kotlin.FirebaseMessagingService
import com.unity3d.ads.adplayer.WebViewAdPlayer
import com.unity3d.ads.core.domain.adquality.AndroidUpdateAdQualitySessionToken
import strings.StringConcat

/**
 * Builds a log message for the given kind from a single string value.
 */
class MessageSupplier(val value: String, val kind: Int) : () -> Any? {

    /**
     * Each call re-runs the dispatch, so invoking twice does the work twice. Any kind outside 0 to
     * 28, negative ones included, falls to the last branch.
     */
    override fun invoke(): Any? {
        return when (kind) {
            3 -> h_2.y("gaid:", value)
            4 -> WebViewAdPlayer.i(value)
            5 -> AndroidUpdateAdQualitySessionToken.a(value)
            7 -> h_2.y("setDeeplinkTsPlatform:", value)
            8 -> h_2.y("setPreference:", value)
            9 -> h_2.y("consume:", value)
            10 -> h_2.y("acknowledge:", value)
            11 -> h_2.y("google attr:", value)
            12 -> {
                val stableFlag = FirebaseMessagingService.stableFlag
                val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                // Gson serializes the string as a JSON string literal, so the logged text is
                // quoted and has special characters escaped.
                h_2.y("notification deeplink：", gson.toJson(value))
            }
            13 -> {
                val stableFlag = FirebaseMessagingService.stableFlag
                val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create()
                h_2.y("data deeplink：", gson.toJson(value))
            }
            14 -> d70.m(value)
            15 -> k30.a(value)
            16 -> k30.i(value)
            17 -> k30.h(value)
            18 -> k30.e(value)
            19 -> k30.f(value)
            20 -> k30.j(value)
            21 -> k30.g(value)
            22 -> k30.d(value)
            23 -> k30.b(value)
            24 -> k30.c(value)
            25 -> h_2.y("FCM token: ", value)
            26 -> StringConcat.concat("UnionAppIds 不包含 ", value, "，跳过该广告适配器创建")
            27 -> h_2.y("未找到文件：", value)
            // The value is returned as is, with no prefix.
            28 -> value
            else -> h_2.y("手动保存缓存帧:", value)
        }
    }
}
