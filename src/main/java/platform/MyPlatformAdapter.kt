/*
 * TheRouter's default navigation callback: a route that resolves to no page is logged.
 */
package platform

import android.util.Log
import com.therouter.router.Navigator
import com.therouter.router.interceptor.NavigationCallback

class MyPlatformAdapter : NavigationCallback() {

    override fun onLost(navigator: Navigator, requestCode: Int) {
        Log.w("TheRouter", "no page for " + navigator.url)
    }
}
