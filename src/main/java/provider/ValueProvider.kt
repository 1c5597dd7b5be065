package provider

import key.DataKey
import java.io.File

/** Gives the cache directory kept for a data key, or null when there is none. */
interface ValueProvider {
    fun getCacheDir(key: DataKey?): File?
}
