/*
 * How an ad request ended for the debug listener: still requesting, no request parameters, or no
 * ad in the response.
 */
package app.ads2

enum class LoadState {
    REQUESTING,
    REQUEST_PARAMS_EMPTY,
    RESPONSE_FAILED
}
