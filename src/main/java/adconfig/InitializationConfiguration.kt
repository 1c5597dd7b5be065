package adconfig

/** What the ad mediation is started with: the network adapter classes by name and the asset file of its default positions. */
class InitializationConfiguration {
    var adapters: Map<String, Class<*>>? = null

    var configFileName: String? = null
}
