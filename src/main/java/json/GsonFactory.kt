/*
 * The app's default Gson (dates as "yyyy-MM-dd HH:mm:ss"): the one NavHelper builds.
 */
package json

import app.zenvitra.NavHelper
import com.google.gson.Gson

object GsonFactory {
    @JvmStatic
    fun createDefaultGson(): Gson = NavHelper.createDefaultGson()
}
