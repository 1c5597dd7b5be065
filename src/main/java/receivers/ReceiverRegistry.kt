/*
 * The broadcast receiver the ad manager registers, and whether it is registered, so it is
 * unregistered once only.
 */
package receivers

import android.content.BroadcastReceiver

object ReceiverRegistry {

    @JvmStatic
    var registered = false

    @JvmStatic
    var receiver: BroadcastReceiver? = null
}
