/*
 * The host clock the ad SDK reads when the host set none: AdClock(3) is app.host.AdHostConfig of kind 3.
 */
package clock

typealias AdClock = app.host.AdHostConfig
