/*
 * A fixed debug line of the ad loader, built only when debug logging asks for it; kind picks it.
 */
package app.adlog

class AdLogMessage(@JvmField val kind: Int) : () -> String? {
    override fun invoke(): String? = when (kind) {
        14 -> "ad request still running, show deferred until it delivers"
        27 -> "waterfall counters reset after five minutes"
        else -> "ad log $kind"
    }
}
