/*
 * Whether the login screen offers Facebook login to a signed-in user: on when the Facebook SDK is
 * set up in this run. loader.refresh() reads that again.
 */
package social

import com.facebook.FacebookSdk

object FacebookLoginSwitch {
    private var enabled = false

    class Loader {
        fun refresh() {
            enabled = FacebookSdk.isInitialized()
        }
    }

    val loader = Loader()

    fun isEnabled(): Boolean = enabled
}
