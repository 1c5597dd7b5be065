/*
 * The ad mediation's state: the configuration it was started with (the ad network adapters by
 * name), the callback waiting for the end of initialisation, and the launch seed and the count of
 * launches that day, which the application keeps in preferences. Initialisation loads the ad
 * positions (those saved from the last mediation/positions answer, else the asset file), sets up
 * the adapters of the networks they name, takes this launch's positions from the endpoint and
 * then reports done; the ad networks themselves are stand-ins that answer no fill.
 */
package mediation

import adconfig.InitializationConfiguration
import android.content.Context
import app.ads2.AdManager
import app.ads2.AdPositionManager
import com.google.gson.Gson
import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdsPositionResult
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.readInternalFileAsString
import com.teltavik.reader.main.application.AppConfigProvider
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
        val context = context ?: return
        val sdk = AdManager.instance ?: AdManager(context)
        val manager = AdPositionManager(context)
        AdPositionManager.config = AppConfigProvider(3)
        manager.sessionId = seed
        manager.positionLimit = count
        manager.adapterConfigs = configuration.adapters
        val saved = runCatching { context.readInternalFileAsString("ads_position_json_file") }.getOrNull()
        val json = saved ?: context.assets.open(configuration.configFileName!!).bufferedReader().use { it.readText() }
        usePositions(Gson().fromJson(json, BlAdsPositionResult::class.java), manager, sdk)
        manager.loadSdkAsync()
        manager.fetchPositions(seed)?.let { usePositions(it, manager, sdk); manager.loadSdkAsync() }
        synchronized(lock) {
            configuration.adapters?.let { adapters.putAll(it) }
            initialized = true
        }
        callback?.onInitialized(VERSION)
    }

    /** Groups the positions by pid for the requests and keeps the networks they name for the adapters. */
    private fun usePositions(result: BlAdsPositionResult, manager: AdPositionManager, sdk: AdManager) {
        manager.prefs.loadedSlots = result.unionAppids
        manager.prefs.groupSlots(result.positions.orEmpty())
        sdk.settings.value = manager.prefs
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
