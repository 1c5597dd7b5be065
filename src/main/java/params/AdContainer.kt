package params

/** Where a network adapter binds a loaded ad: the same class as ads.model.AdContainer. */
typealias AdContainer = ads.model.AdContainer
