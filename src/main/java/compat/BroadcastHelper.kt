/*
 * Broadcasts with BroadcastOptions (API 34+): the receiver is told who sent the broadcast.
 */
package compat

import android.app.BroadcastOptions
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.annotation.RequiresApi

@RequiresApi(34)
object BroadcastHelper {
    @JvmStatic
    fun prepareOptions(options: BroadcastOptions): BroadcastOptions = options.setShareIdentityEnabled(true)

    @JvmStatic
    fun sendBroadcast(context: Context, intent: Intent, options: Bundle) {
        context.sendBroadcast(intent, null, options)
    }
}
