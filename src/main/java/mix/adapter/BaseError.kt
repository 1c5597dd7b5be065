/*
 * Base for ad errors, holding a code and message and printed as bracketed text.
 */
package mix.adapter

import ad.cache.MixAdError

abstract class BaseError(@JvmField val code: Int, @JvmField val message: String) : MixAdError {
    override fun toString(): String = "[code=$code, message=\"$message\"]"
}
