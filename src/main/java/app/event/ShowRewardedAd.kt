/*
 * Event holding just a key, so copy can only replace that key.
 */
package app.event

data class ShowRewardedAd(val key: String) : DramaEvent
