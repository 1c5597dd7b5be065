package app.ads2

import ad.cache.AdSlotHolder

/** The shared ad pools by request key, as callers name them: hands on to the pool functions of AdCacheKt.kt. */
object AdCache {
    fun putAd(key: String, ad: AdSlotHolder?, placement: String?) = app.ads2.putAd(key, ad, placement)

    fun takeAds(key: String, need: Int?, threshold: Int?): ArrayList<AdSlotHolder>? = app.ads2.takeAds(key, need, threshold)
}
