/*
 * Not part of Compose: the login screen's watch on Facebook's current access token under this
 * name. It registers b (a com.facebook.internal.d_2 receiver) with c (the app's
 * LocalBroadcastManager) for the SDK's token-changed broadcast; a is true while registered, and the
 * screen unregisters it and clears a when it goes.
 */
package androidx.compose.runtime

import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.facebook.AccessTokenManager
import com.teltavik.reader.main.mvvm.login.activity.BlLoginActivity

class e1_2(activity: BlLoginActivity) {
    @JvmField
    var a = false

    @JvmField
    val b: Any = com.facebook.internal.d_2(activity)

    @JvmField
    val c: Any = LocalBroadcastManager.getInstance(activity)

    init {
        (c as LocalBroadcastManager).registerReceiver(b as com.facebook.internal.d_2, IntentFilter(AccessTokenManager.ACTION_CURRENT_ACCESS_TOKEN_CHANGED))
        a = true
    }
}
