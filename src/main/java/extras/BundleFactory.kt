/*
 * Builds a Bundle from key-value pairs.
 */
package extras

import android.os.Bundle
import androidx.core.os.bundleOf

object BundleFactory {
    @JvmStatic
    fun fromPairs(vararg pairs: Pair<String, Any?>): Bundle = bundleOf(*pairs)
}
