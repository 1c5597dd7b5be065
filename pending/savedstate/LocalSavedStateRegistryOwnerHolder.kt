/*
 * Resolves the saved-state registry owner composition local once, by reflection, when the object
 * loads, so this works with or without the UI module on the classpath.
 */
package savedstate

import androidx.compose.runtime.e2_2
import androidx.compose.runtime.q3_2

import defaults.DefaultValueFactory

import registry.StateRegistryOwner

object LocalSavedStateRegistryOwnerHolder {
    @JvmField
    val localSavedStateRegistryOwner: e2_2

    init {
        val result = runCatching {
            val classLoader = StateRegistryOwner::class.java.classLoader!!
            val method = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                .getMethod("getLocalSavedStateRegistryOwner")
            // A deprecated getter is not used; the local then falls back to its own default.
            if (method.annotations.any { it is Deprecated }) null else method.invoke(null) as? e2_2
        }
        // Any thrown error, or a result of another type, leaves null here and yields a fresh local
        // from DefaultValueFactory(5).
        localSavedStateRegistryOwner = result.getOrNull() ?: q3_2(DefaultValueFactory(5))
    }
}
