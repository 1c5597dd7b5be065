package ads.model

import com.teltavik.reader.libraries.admediation.impl.sdk.ads.BlAdSlot

/** One load request handed to a network adapter: the ad place and the slot to load. */
class AdRequest2(val pid: String?, val adSlot: BlAdSlot?) {
    val placementId: String? get() = pid
}
