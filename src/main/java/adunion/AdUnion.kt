package adunion

/** The request engine's name for every network adapter: ads.loader.AdProviderBase. */
typealias AdUnion = ads.loader.AdProviderBase
