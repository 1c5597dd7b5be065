/*
 * The ad mediation's state: the configuration it was started with (the ad network adapters by
 * name), the callback waiting for the end of initialisation, and the launch seed and the count of
 * launches that day, which the application keeps in preferences. Initialisation registers the
 * configured adapters and then reports done; the ad networks themselves are stand-ins that answer
 * no fill.
 */
package mediation

import adconfig.InitializationConfiguration
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

class MediationCore {

    @JvmField
    val lock = Any()

    @JvmField
    var configuration: InitializationConfiguration? = null

    @JvmField
    var callback: InitializationCallback? = null

    /** The seed of this launch; 0 until it is read or made. */
    @JvmField
    var seed = 0L

    /** Launches today; -1 until it is read from preferences. */
    @JvmField
    var count = -1

    @JvmField
    var scope: CoroutineScope? = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /** The configured adapter classes by network name, once initialised. */
    @JvmField
    val adapters = LinkedHashMap<String, Class<*>>()

    suspend fun initializeAdapters(configuration: InitializationConfiguration) {
        synchronized(lock) {
            configuration.adapters?.let { adapters.putAll(it) }
            initialized = true
        }
        callback?.onInitialized(VERSION)
    }

    companion object {
        const val VERSION = "1.0"

        @JvmField
        var initialized = false

        @JvmField
        var seedProvider: SeedProvider? = null

        @JvmField
        var context: Context? = null
    }
}
