package adunion

/** The request engine's name for an adapter that loads banners: ads.loader.BannerAdLoader. */
typealias BannerAdUnion = ads.loader.BannerAdLoader
