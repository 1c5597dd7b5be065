/*
 * The query parameters every API request carries (app id, device, OS, network, version,
 * channel: the map lazyConfig builds), sorted for signing; with the user asked for, the signed-in
 * user's id is added as uid, and its token.
 */
package app.config

import com.teltavik.reader.main.di.AppProvider
import java.util.TreeMap

class ConfigHolder {
    var lazyConfig: Lazy<Any?>? = null

    fun buildCommonParams(withUser: Boolean): TreeMap<String, String> {
        val params = TreeMap<String, String>()
        (lazyConfig?.value as Map<*, *>?)?.forEach { (key, value) ->
            if (key != null && value != null) params[key.toString()] = value.toString()
        }
        if (withUser) {
            val uid = AppProvider.getUserManager().getUserId()?.toString()
            if (!uid.isNullOrEmpty()) params["uid"] = uid
            AppProvider.getUserManager().getUser()?.token?.let { params["token"] = it }
        }
        return params
    }
}
