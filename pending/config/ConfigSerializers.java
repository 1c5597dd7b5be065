/*
 * Exposes the ConfigData serializer, always returning the single shared ConfigSerializer.INSTANCE.
 */
package config;

import kotlinx.serialization.KSerializer;

public final class ConfigSerializers {
    public final KSerializer<ConfigData> serializer() {
        return ConfigSerializer.INSTANCE;
    }
}
