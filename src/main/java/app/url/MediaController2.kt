/*
 * Builds the address of a web page the app opens (drama content, level rights, feedback): base URL
 * and path, then the page's own parameters and, when a ConfigHolder is given, the common request
 * parameters, as a URL-encoded query. Null values and unnamed parameters are left out.
 */
package app.url

import app.config.ConfigHolder
import java.net.URLEncoder

class MediaController2(private val baseUrl: String, private val path: String) {
    private val params = LinkedHashMap<String, String>()
    private var config: ConfigHolder? = null

    fun addParam(value: Any?, name: String) {
        if (name.isEmpty() || value == null) return
        params[name] = if (value is Boolean) (if (value) "1" else "0") else value.toString()
    }

    fun setParams(values: Map<String, Any?>) {
        for ((name, value) in values) addParam(value, name)
    }

    fun setConfig(config: ConfigHolder) {
        this.config = config
    }

    fun applyFlags(config: ConfigHolder) = setConfig(config)

    fun build(): String {
        val all = LinkedHashMap<String, String>(params)
        config?.buildCommonParams(true)?.forEach { (k, v) -> all.putIfAbsent(k, v) }
        val sep = if (baseUrl.endsWith("/") || path.startsWith("/") || path.isEmpty()) "" else "/"
        val url = StringBuilder(baseUrl).append(sep).append(path)
        if (all.isNotEmpty()) {
            url.append(if ('?' in path) '&' else '?')
            url.append(all.entries.joinToString("&") { (k, v) ->
                URLEncoder.encode(k, "UTF-8") + "=" + URLEncoder.encode(v, "UTF-8")
            })
        }
        return url.toString()
    }
}
