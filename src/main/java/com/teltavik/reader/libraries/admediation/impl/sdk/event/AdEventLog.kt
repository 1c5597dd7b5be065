package com.teltavik.reader.libraries.admediation.impl.sdk.event

/** Builds an error log message for the given kind from a caught exception, only when invoked. */
class AdEventLog(private val kind: Int, private val e: Exception) : () -> String? {
    override fun invoke(): String? {
        return when (kind) {
            3 -> "上报充值事件失败：${e.message}"
            4 -> "push regId 上报失败：${e.message}"
            7 -> "读取系统自动旋转设置失败：${e.message}"
            else -> e.message
        }
    }
}
