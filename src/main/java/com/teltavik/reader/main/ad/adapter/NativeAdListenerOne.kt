/*
 * The Max native-ad listener's log text for the aspect ratio it settled on.
 */
package com.teltavik.reader.main.ad.adapter

import kotlin.jvm.internal.Ref

object NativeAdListenerOne {
    fun describeAspectRatio(ratio: Ref.DoubleRef): String = "Max 原生广告获取ratio：${ratio.element}"
}
