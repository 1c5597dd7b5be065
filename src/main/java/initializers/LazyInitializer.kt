/*
 * Reads one of the ad text block lists from the host's ad config when first needed: 23 the blocked
 * app names, 24 the blocked package names, 25 the app's own keywords. With no config set, kind 3's
 * empty lists apply.
 */
package initializers

import app.ads2.AdPositionManager
import app.platform.compat.PlatformShim

class LazyInitializer(val kind: Int) : () -> List<String>? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): List<String>? {
        val config = AdPositionManager.config ?: PlatformShim(3)
        return when (kind) {
            23 -> config.getListItems()
            24 -> config.getEmptyList()
            else -> config.getPendingItems()
        } as List<String>?
    }
}
