package com.teltavik.reader.libraries.admediation.impl.sdk.event

/** Builds a log message for the given kind from one value, only when invoked. */
class EventLogMessage(private val value: String?, private val kind: Int) : () -> String? {
    override fun invoke(): String? = when (kind) {
        27 -> "广告位文件不存在：$value"
        else -> value
    }
}
