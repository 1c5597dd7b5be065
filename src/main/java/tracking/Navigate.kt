/*
 * The app's ad-event tracker (which knows the deeplink attribution the install came with); made on
 * first use.
 */
package tracking

import app.billing.AdEventTracker

object Navigate {

    @JvmStatic
    fun getInstance(): AdEventTracker =
        AdEventTracker.instance ?: synchronized(this) {
            AdEventTracker.instance ?: AdEventTracker().also { AdEventTracker.instance = it }
        }
}
