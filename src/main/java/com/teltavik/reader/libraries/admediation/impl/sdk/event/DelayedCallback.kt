package com.teltavik.reader.libraries.admediation.impl.sdk.event

/** A posted task that runs the given callback when it comes due; kind 1 is a tip's close callback. */
class DelayedCallback(private val callback: (() -> Unit)?, private val kind: Int) : Runnable {
    override fun run() {
        callback?.invoke()
    }
}
