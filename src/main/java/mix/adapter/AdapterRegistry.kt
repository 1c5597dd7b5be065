/*
 * Builds ad provider instances by reflection from a map of keys to classes and caches them in the
 * registry's shared concurrent map. A key already in the cache is not instantiated again, so
 * repeat calls reuse earlier providers.
 */
package mix.adapter

import app.ads2.AdManager
import ads.loader.AdProviderBase
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArraySet

class AdapterRegistry(@JvmField val sdk: AdManager) {
    @JvmField
    val tag = AdapterRegistry::class.java.simpleName

    /**
     * Filled by loadAdapters and handed back to callers as this live map, not a copy.
     */
    @JvmField
    val adapters = ConcurrentHashMap<String, AdProviderBase>()

    @JvmField
    val observers = CopyOnWriteArraySet<Any>()

    /**
     * A null filter admits every key, while a non-null one skips any key it lacks, so an empty
     * filter loads nothing. A null contents map returns the cache unchanged.
     */
    fun loadAdapters(filter: Map<String, String>?, contents: Map<String, Class<*>?>?): ConcurrentHashMap<String, AdProviderBase> {
        val newAdapters = HashMap<String, AdProviderBase>()
        val currentAdapters = adapters

        contents?.forEach { entry ->
            val key = entry.key
            val clazz = entry.value
            var provider:AdProviderBase? = null

            // 不在过滤表中的就不要加载了
            if (filter != null && !filter.containsKey(key)) {
                BlLogger.d({ "{ad provider} filter $key" })
                return@forEach
            }

            if (!currentAdapters.containsKey(key)) {
                try {

                    // A provider class needs a public constructor taking the AdManager and the
                    // key. A null class yields a null provider, and nothing is cached for that
                    // key.
                    val constructor = clazz?.getConstructor(AdManager::class.java, String::class.java)
                    provider = constructor?.newInstance(sdk, key) as AdProviderBase?
                    provider?.let {
                        currentAdapters[key] = it
                        BlLogger.d({ "{ad provider} instantiation successful $clazz" }, tag)
                    }
                } catch (e: Exception) {
                    // Any reflection or constructor failure is only logged and that key is
                    // skipped, so one bad class does not stop the rest from loading.
                    BlLogger.d({ "{ad provider} error $clazz => $e" })
                }
            }

            provider?.let {
                newAdapters[key] = it
            }
        }

        return currentAdapters
    }
}
