package config

/** The one shared configuration snapshot handed to the SDK setup. */
class ConfigSnapshot private constructor() {
    companion object {
        private val INSTANCE = ConfigSnapshot()

        @JvmStatic
        fun getInstance(): ConfigSnapshot = INSTANCE
    }
}
