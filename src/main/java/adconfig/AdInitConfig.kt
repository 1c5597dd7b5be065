package adconfig

/** What a network adapter is initialised with; the adapters read nothing from it yet. */
class AdInitConfig
