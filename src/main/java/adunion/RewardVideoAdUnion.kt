package adunion

/** The request engine's name for an adapter that loads rewarded videos: ads.loader.RewardedAdLoader. */
typealias RewardVideoAdUnion = ads.loader.RewardedAdLoader
