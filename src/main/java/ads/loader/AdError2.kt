/*
 * Defines the ad error type and a shared set of predefined errors. Each error carries a code and
 * message plus optional domain, a nested cause, and the union and slot it came from. The no-fill
 * flag is worked out once, in the constructor, from the code and the cause chain. copyWith carries
 * the flag over rather than recomputing it.
 */
package ads.loader

import mix.adapter.BaseError

/**
 * isNoFillCause defaults to true only for code 204 whose cause, if any, is itself a no-fill; for
 * example, 204 wrapping NO_FILL is true, while 204 wrapping a -5206 cause is false.
 */
class AdError2(
    code: Int,
    message: String,
    val domain: String? = null,
    val cause: AdError2? = null,
    val union: String? = null,
    val slotId: String? = null,
    val isNoFillCause: Boolean = code == 204 && (cause == null || cause.isNoFillCause)
) : BaseError(code, message) {


    /**
     * Keeps code, message, domain, cause and the no-fill flag as they are and replaces only union
     * and slot id.
     */
    fun copyWith(union: String?, slot: String?): AdError2 = AdError2(
        code, message, domain, cause, union, slot, isNoFillCause
    )

    /**
     * The cause is printed through its own toString, so a chain of causes shows up nested in
     * brackets.
     */
    override fun toString(): String {
        return "${super.toString()} [domain=$domain, union=$union, slotId=$slotId, cause=$cause]"
    }

    companion object {

        /**
         * Code 204 with no cause, so its isNoFillCause is true.
         */
        @JvmField
        val NO_FILL = AdError2(204, "No Fill")

        @JvmField
        val NO_AD_SLOT = AdError2(209, "No Ad Slot")


        @JvmField
        val UNSPECIFIED_ERROR = AdError2(-5200, "Unspecified Error")

        // Error codes that are constructed but not exposed
        init {
            AdError2(-5201, "Invalid Load State")
        }

        @JvmField
        val INVALID_CONFIGURATION = AdError2(-5202, "Invalid Configuration")

        init {
            AdError2(-5203, "Bad Request")
        }

        @JvmField
        val NOT_INITIALIZED = AdError2(-5204, "Not Initialized")

        init {
            AdError2(-5205, "Ad Not Ready")
        }

        @JvmField
        val REQUEST_TIMED_OUT = AdError2(-5206, "Request Timed Out")

        init {
            AdError2(-5207, "No Connection")
            AdError2(-5208, "Server Error")
        }

        @JvmField
        val INTERNAL_ERROR = AdError2(-5209, "Internal Error")

        init {
            AdError2(-5210, "Signal Collection Timed Out")
            AdError2(-5211, "Signal Collection Not Supported")
            AdError2(-5212, "WebView Error")
            AdError2(-5213, "Ad Expired")
            AdError2(-5214, "Ad Frequency Capped")
            AdError2(-5215, "not support device")
            AdError2(-5216, "network is not wifi")
        }

        @JvmField
        val RENDER_TIMEOUT = AdError2(-5224, "Ad render timeout")

        @JvmField
        val RENDER_FAILED = AdError2(-5225, "Ad render failed")

        init {
            AdError2(-5302, "Reward Error")
            AdError2(-5400, "Missing Native Ad Assets")
        }

        @JvmField
        val MISSING_ACTIVITY = AdError2(-5601, "Missing Activity")
        @JvmField
        val DISPLAY_FAILED = AdError2(-4205, "Ad Display Failed")
        @JvmField val AD_DISPLAY_FAILED = DISPLAY_FAILED
        @JvmField val adDisplayFailed = DISPLAY_FAILED
        @JvmField val showFailed = DISPLAY_FAILED
        @JvmField val invalidConfiguration = INVALID_CONFIGURATION
        @JvmField val missingActivity = MISSING_ACTIVITY
        @JvmField val internalError = INTERNAL_ERROR
        @JvmField val noFill = NO_FILL
        @JvmField val requestTimedOut = REQUEST_TIMED_OUT
        @JvmField val unspecifiedError = UNSPECIFIED_ERROR
    }
}
