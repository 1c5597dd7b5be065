package adunion

/** The request engine's name for an adapter that loads native ads: ads.loader.NativeAdLoader. */
typealias NativeAdUnion = ads.loader.NativeAdLoader
