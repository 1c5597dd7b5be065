package app.ads2

/** The ad settings AdManager publishes are the positions and slots grouped by pid (AdSlotRegistry). */
typealias AdSettings = AdSlotRegistry
