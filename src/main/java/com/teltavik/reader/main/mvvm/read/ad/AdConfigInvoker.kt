/*
 * Bundles a config, a shared mutable counter, revenue and a mode into a no-argument function that
 * runs one BlPageAdConfig routine.
 */
package com.teltavik.reader.main.mvvm.read.ad

import kotlin.jvm.internal.Ref

class AdConfigInvoker(
    val config: BlPageAdConfig,
    val counter: Ref.IntRef,
    val revenue: Double,
    val mode: Int
) : () -> Any? {

    // mode selects which config routine runs
    override fun invoke(): Any? {
        // Every mode runs formatReaderAdConfig, the one routine that BlPageAdConfig has.
        return when (mode) {
            0 -> BlPageAdConfig.formatReaderAdConfig(config, counter.element, revenue)
            else -> BlPageAdConfig.formatReaderAdConfig(config, counter.element, revenue)
        }
    }
}
