/*
 * Removes events from a mutable list when their e value appears in a set of deprecated names,
 * which loadDeprecatedEvents fills from a JSON string taken from the settings object returned by
 * z_2.k. Each top-level JSON key is an event name: a true is_deprecated_event flag adds that name
 * to the set, and any other entry becomes a DeprecatedEventRule holding its deprecated_param list.
 * Filtering does nothing until filterEnabled is set, and names are only present after loading.
 * Both methods check FensaTix first and record thrown errors there rather than propagating
 * them.
 */
package analytics.events

import app.fensatix.FensaTix
import com.facebook.appevents.f_2
import com.facebook.internal.k0_2
import com.facebook.internal.z_2
import com.facebook.u_2
import org.json.JSONArray
import org.json.JSONObject

/**
 * Filters deprecated events based on SDK-provided rules.
 */
object DeprecatedEventFilter {
    /**
     * Read on every removeDeprecatedEvents call; while it is false the list is left untouched.
     */
    @JvmField
    var filterEnabled = false
    private val deprecatedEvents = ArrayList<DeprecatedEventRule>()
    /**
     * Matching is exact string equality, and an event whose e is null is never removed.
     */
    private val deprecatedEventNames = HashSet<String>()

    /**
     * Removes deprecated events from the provided list.
     * Mutates the list in-place by removing entries identified as deprecated.
     */
    @JvmStatic
    fun removeDeprecatedEvents(events: MutableList<f_2>) {
        if (FensaTix.isCrashed(DeprecatedEventFilter::class.java)) return
        try {
            if (!filterEnabled) return
            // Removal goes through the iterator so the list can shrink mid-loop without a
            // ConcurrentModificationException.
            val iterator = events.iterator()
            while (iterator.hasNext()) {
                val event = iterator.next()
                val name = event.e
                if (name != null && deprecatedEventNames.contains(name)) {
                    iterator.remove()
                }
            }
        } catch (th: Throwable) {
            FensaTix.recordCrash(DeprecatedEventFilter::class.java, th)
        }
    }

    /**
     * Loads deprecated events rules from SDK configuration.
     */
    @Synchronized
    fun loadDeprecatedEvents() {
        if (FensaTix.isCrashed(this)) return
        try {
            // A null settings result ends loading with both collections unchanged.
            val settings = z_2.k(u_2.b(), false) ?: return
            val jsonString = settings.n
            if (!jsonString.isNullOrEmpty()) {
                val jsonObject = JSONObject(jsonString)
                deprecatedEvents.clear()

                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val eventName = keys.next()
                    // A key whose value is not a JSON object makes getJSONObject throw
                    // JSONException, and the Exception catch then skips every remaining key.
                    val configJson = jsonObject.getJSONObject(eventName) ?: continue
                    // optBoolean gives false when the flag is absent, so such entries become rules
                    // rather than names.
                    if (configJson.optBoolean("is_deprecated_event")) {
                        deprecatedEventNames.add(eventName)
                    } else {
                        val paramsJson: JSONArray? = configJson.optJSONArray("deprecated_param")
                        var deprecatedParams: List<String> = ArrayList()
                        val rule = DeprecatedEventRule().apply {
                            this.eventName = eventName
                            this.deprecateParams = deprecatedParams
                        }
                        // Without a deprecated_param array, the rule keeps its empty list.
                        if (paramsJson != null) {
                            deprecatedParams = k0_2.f(paramsJson)
                            rule.deprecateParams = deprecatedParams
                        }
                        deprecatedEvents.add(rule)
                    }
                }
            }
        } catch (e: Exception) {
            // Exceptions while parsing the settings are ignored
        } catch (th: Throwable) {
            FensaTix.recordCrash(this, th)
        }
    }
}
