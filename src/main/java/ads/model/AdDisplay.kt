package ads.model

import ad.cache.AdSlotHolder

/** What a network adapter shows: the loaded slot holder. */
class AdDisplay(val mixAd: AdSlotHolder?)
