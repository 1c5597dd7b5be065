package params

/** One load request handed to a network adapter: the same class as ads.model.AdRequest2. */
typealias AdRequest2 = ads.model.AdRequest2
