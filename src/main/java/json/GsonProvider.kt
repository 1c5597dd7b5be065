/*
 * One shared Gson for turning objects into JSON.
 */
package json

import com.google.gson.Gson

object GsonProvider {
    private val shared: Gson by lazy { Gson() }

    @JvmStatic
    fun get(): Gson = shared

    @JvmStatic
    fun getGson(): Gson = shared
}
