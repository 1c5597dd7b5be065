package adsettings

import app.platform.compat.PlatformShim

/**
 * The request engine's view of the host settings: its clock, the request mode (waterfall strategy),
 * the cache size and the number of pooled ads kept; kind 3 when the host set none.
 */
open class AdSettings(kind: Int) : PlatformShim(kind) {
    fun now(): Long = currentTimeMillis()

    fun requestMode(): Int = getDefaultInt()

    fun cacheSize(): Int = getZeroValue()

    fun priority(): Int = getDefaultCount()
}
