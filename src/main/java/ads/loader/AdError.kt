package ads.loader

/** The error a network adapter reports to its listener is AdError2. */
typealias AdError = AdError2
