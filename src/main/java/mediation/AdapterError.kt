/*
 * The fixed errors the mediation adapters report: an ad that could not be shown, and a request whose
 * configuration (ids, context, views) is incomplete.
 */
package mediation

import ads.loader.AdError2

object AdapterError {

    @JvmField
    val SHOW_FAILED: AdError2 = AdError2.DISPLAY_FAILED

    @JvmField
    val invalidConfiguration: AdError2 = AdError2.INVALID_CONFIGURATION
}
