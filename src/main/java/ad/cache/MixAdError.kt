/*
 * An error of the ad mediation layer (load or display failure); printed with its details.
 */
package ad.cache

interface MixAdError
