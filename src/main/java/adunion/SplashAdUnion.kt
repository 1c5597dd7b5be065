package adunion

/** The request engine's name for an adapter that loads app-open (splash) ads: ads.loader.AppOpenAdLoader. */
typealias SplashAdUnion = ads.loader.AppOpenAdLoader
