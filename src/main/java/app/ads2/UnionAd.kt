package app.ads2

import adsettings.AdSettings

/** The request engine's shared state: the host settings, if any, and whether the ad SDKs have been set up. */
object UnionAd {
    @JvmField
    var settings: AdSettings? = null

    val isInitialized: Boolean
        get() = AdPositionManager.initialized
}
