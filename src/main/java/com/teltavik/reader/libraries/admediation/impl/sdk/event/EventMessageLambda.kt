package com.teltavik.reader.libraries.admediation.impl.sdk.event

/** Builds a log message for the given kind from one value, only when invoked. */
class EventMessageLambda(private val value: String?, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        11 -> "上报 Google referrer：$value"
        else -> value
    }
}
