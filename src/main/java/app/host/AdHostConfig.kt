/*
 * What the host app lends the ad SDK (its clock, its message hook); the SDK falls back to kind 3
 * when the host set none.
 */
package app.host

import app.platform.compat.PlatformShim

open class AdHostConfig(kind: Int) : PlatformShim(kind) {
    fun currentTime(): Long = currentTimeMillis()
}
