/*
 * An ad request as the slot listeners report it: the requested ad id and tag, when the request
 * started and the longest time it may take, both in milliseconds.
 */
package ads.request

interface BlAdRequest {
    val adId: String?
    val adTag: String?
    val requestTime: Long
    val offsetTime: Long
}
