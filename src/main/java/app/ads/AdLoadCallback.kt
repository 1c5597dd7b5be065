/*
 * Connects a load request started by AdLoader2.loadAndShow to the loader: kind 0 receives the
 * delivered ads and shows one at once, while kind 1 receives load-state updates.
 */
package app.ads

import android.app.Activity
import ad.cache.AdSlotHolder
import app.adlog.AdLogMessage
import app.ads2.AdManager
import app.ads2.LoadState
import app.host.AdHostConfig
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import java.lang.ref.WeakReference
import kotlin.jvm.functions.Function1

class AdLoadCallback(
    val activityRef: WeakReference<*>,
    val loader: AdLoader2,
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val ads = value as List<AdSlotHolder>
                val config = AdManager.config ?: AdHostConfig(3)
                // Both kinds call showMessage with false, after loadAndShow may have called it
                // with true before loading; the activity may already be collected, so null can be
                // passed.
                config.showMessage(activityRef.get() as Activity?, "", false)
                // pendingAds must be set before showAd, which reads them through hasReadyAds; any
                // deferred show is dropped because this call shows the ad itself.
                loader.pendingAds = ads
                loader.pendingAction = null
                AdLoader2.showAd(loader, activityRef.get() as Activity?)
            }
            else -> {
                val state = value as LoadState
                val config = AdManager.config ?: AdHostConfig(3)
                config.showMessage(activityRef.get() as Activity?, "", false)
                // While the request is still REQUESTING, a show is left on the loader for a later
                // delivery to run.
                if (state == LoadState.REQUESTING) {
                    BlLogger.d(AdLogMessage(14))
                    // show the ad once the running request delivers it
                    loader.pendingAction = AdDeferredAction(0, loader, activityRef)
                } else {
                    loader.pendingAction = null
                }
            }
        }
        return Unit
    }
}
