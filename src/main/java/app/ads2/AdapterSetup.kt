/*
 * Sets up one ad network adapter when the ad SDK starts: initialises it with the host's init
 * config and suspends until the adapter reports how its initialisation went; a started adapter
 * joins the providers that requests ask.
 */
package app.ads2

import adconfig.AdInitConfig
import ads.loader.AdCallback
import ads.loader.AdProviderBase
import ads.loader.InitStatus
import com.teltavik.reader.libraries.admediation.impl.sdk.utils.BlLogger
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun AdProviderBase.setupAdapter(name: String, slotIds: Map<*, *>?, manager: AdPositionManager): InitStatus? {
    BlLogger.d { "{ad provider} init $name, slots ${slotIds?.size ?: 0}" }
    return suspendCancellableCoroutine { cont ->
        initialize(AdInitConfig(), null, object : AdCallback {
            override fun onInitResult(status: InitStatus?) {
                // An adapter that started is one of the networks the requests ask.
                if (status == InitStatus.INITIALIZED_SUCCESS) manager.cache.observers.add(this@setupAdapter)
                if (cont.isActive) cont.resume(status)
            }
        })
    }
}
