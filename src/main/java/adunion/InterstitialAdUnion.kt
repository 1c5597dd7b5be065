package adunion

/** The request engine's name for an adapter that loads interstitials: ads.loader.InterstitialAdLoader. */
typealias InterstitialAdUnion = ads.loader.InterstitialAdLoader
