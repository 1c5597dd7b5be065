package params

/** What a network adapter is initialised with: the same class as adconfig.AdInitConfig. */
typealias AdInitConfig = adconfig.AdInitConfig
